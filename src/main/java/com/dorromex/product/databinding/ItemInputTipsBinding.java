/*
 * Binds the item_input_tips layout, whose root is a ConstraintLayout holding one ImageView and two
 * TextViews. inflate builds the tree and always defers to bind. bind resolves each child by id
 * once, so callers get fixed typed references or an exception naming the first id that is absent.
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

public final class ItemInputTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPoi;

  private ItemInputTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconLocation, @NonNull TextView tvAddress, @NonNull TextView tvPoi) {
    this.rootView = rootView;
    this.ivIconLocation = ivIconLocation;
    this.tvAddress = tvAddress;
    this.tvPoi = tvPoi;
  }

  /**
   * Typed as ConstraintLayout, so callers can use the root's own API without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the inflated layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_input_tips, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If iv_icon_location is absent, id keeps that value and neither tv_address nor tv_poi is
    // looked up.
    missingId: {
      id = R.id.iv_icon_location;
      ImageView ivIconLocation = rootView.findViewById(id);
      if (ivIconLocation == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_poi;
      TextView tvPoi = rootView.findViewById(id);
      if (tvPoi == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root. A root of any other class throws
      // ClassCastException even when all three children were found.
      return new ItemInputTipsBinding((ConstraintLayout) rootView, ivIconLocation, tvAddress,
          tvPoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
