/*
 * Binds the activity_gongren_detail layout, whose root is a ConstraintLayout, to eight required
 * children. Among them is a RoundedImageView from the roundedimageview library and a nested
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which checks each child
 * in turn and stops at the first one missing. The resulting object holds final references for
 * direct use by the caller.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityGongrenDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RoundedImageView imageHeader;

  /**
   * Declared as a ConstraintLayout. findViewById's generic result is cast at the assignment in
   * bind, so a different widget under ll_navigation throws ClassCastException there instead of
   * yielding null.
   */
  @NonNull
  public final ConstraintLayout llNavigation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private ActivityGongrenDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBack, @NonNull RoundedImageView imageHeader,
      @NonNull ConstraintLayout llNavigation, @NonNull TextView tvAddress,
      @NonNull TextView tvContent, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageHeader = imageHeader;
    this.llNavigation = llNavigation;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGongrenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGongrenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root itself, which bind
    // then searches and casts.
    View root = inflater.inflate(R.layout.activity_gongren_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGongrenDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each null check breaks here to reach the exception below, with id holding the
    // last ID tried.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_header;
      // The view under image_header must be a RoundedImageView or a subclass of it, because the
      // assignment casts the lookup result to that type.
      RoundedImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      ConstraintLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast still requires the layout's
      // top element to be a ConstraintLayout.
      return new ActivityGongrenDetailBinding((ConstraintLayout) rootView, imageBack, imageHeader,
          llNavigation, tvAddress, tvContent, tvPrice, tvTitle, tvUnit);
    }
    // Reports the first missing view by resource name; any views checked after it are not
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
