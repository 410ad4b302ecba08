/*
 * Holds typed references to the nine child views of one chat row and to its LinearLayout root.
 * Either inflate overload builds the view tree and passes it to bind, and bind can also be called
 * on a tree that already exists. bind looks each child up by id once, so the object keeps fixed
 * references. If any view is missing it throws rather than return a partial binding.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageLeft;

  @NonNull
  public final LinearLayout llChatLeft;

  @NonNull
  public final LinearLayout llChatRight;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivAvatarLeft;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvSendTime;

  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageLeft, @NonNull LinearLayout llChatLeft,
      @NonNull LinearLayout llChatRight, @NonNull RoundedImageView rivAvatar,
      @NonNull RoundedImageView rivAvatarLeft, @NonNull TextView tvContent,
      @NonNull TextView tvContentLeft, @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageLeft = ivImageLeft;
    this.llChatLeft = llChatLeft;
    this.llChatRight = llChatRight;
    this.rivAvatar = rivAvatar;
    this.rivAvatarLeft = rivAvatarLeft;
    this.tvContent = tvContent;
    this.tvContentLeft = tvContentLeft;
    this.tvSendTime = tvSendTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater ignores the layout_* attributes on the root element, and
   * the row gets default params until it is added somewhere.
   */
  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies matching layout params. The
    // returned view stays the row root that bind needs, rather than the parent that inflating with
    // true would return.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if ivImage and
    // ivImageLeft are found but llChatLeft is not, id stays R.id.llChatLeft and the six later ids
    // are never checked.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageLeft;
      ImageView ivImageLeft = rootView.findViewById(id);
      if (ivImageLeft == null) {
        break missingId;
      }

      id = R.id.llChatLeft;
      LinearLayout llChatLeft = rootView.findViewById(id);
      if (llChatLeft == null) {
        break missingId;
      }

      id = R.id.llChatRight;
      LinearLayout llChatRight = rootView.findViewById(id);
      if (llChatRight == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivAvatarLeft;
      RoundedImageView rivAvatarLeft = rootView.findViewById(id);
      if (rivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentLeft;
      TextView tvContentLeft = rootView.findViewById(id);
      if (tvContentLeft == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ItemChatBinding((LinearLayout) rootView, ivImage, ivImageLeft, llChatLeft,
          llChatRight, rivAvatar, rivAvatarLeft, tvContent, tvContentLeft, tvSendTime);
    }
    // Converts the int id to its full resource name, so the message names the missing view instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
