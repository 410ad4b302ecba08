/*
 * Binds the item_photo layout: a LinearLayout root holding two ImageViews, a RoundedImageView and
 * a RelativeLayout. inflate builds the tree and passes it to bind, which finds the four children
 * by id and keeps them as final fields. bind throws, naming the first missing id, instead of
 * returning a partial binding.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imAddPhoto;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final RoundedImageView imPhoto;

  @NonNull
  public final RelativeLayout rlImage;

  private ItemPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imAddPhoto,
      @NonNull ImageView imDelete, @NonNull RoundedImageView imPhoto,
      @NonNull RelativeLayout rlImage) {
    this.rootView = rootView;
    this.imAddPhoto = imAddPhoto;
    this.imDelete = imDelete;
    this.imPhoto = imPhoto;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so root layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, keeping root equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked as im_add_photo, im_delete, im_photo, rl_image. If im_delete is absent, the message
    // names im_delete and the last two lookups are skipped.
    missingId: {
      id = R.id.im_add_photo;
      ImageView imAddPhoto = rootView.findViewById(id);
      if (imAddPhoto == null) {
        break missingId;
      }

      id = R.id.im_delete;
      ImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_photo;
      // The result is assigned to a RoundedImageView, so a view of another class under this id
      // fails with ClassCastException rather than reaching the null check.
      RoundedImageView imPhoto = rootView.findViewById(id);
      if (imPhoto == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemPhotoBinding((LinearLayout) rootView, imAddPhoto, imDelete, imPhoto, rlImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
