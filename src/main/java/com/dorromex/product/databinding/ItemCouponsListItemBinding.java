/*
 * Binds one item_coupons_list_item row, made of a LinearLayout root and five TextViews. The
 * inflate overloads build the row and hand it to bind. bind finds every TextView by id once and
 * either returns a binding that holds all five or throws, naming the first one that is absent.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

public final class ItemCouponsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLingqu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private ItemCouponsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLingqu,
      @NonNull TextView tvName, @NonNull TextView tvNote, @NonNull TextView tvPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvLingqu = tvLingqu;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With a null parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the row's own root,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_coupons_list_item, parent, false);
    // Requires a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checked in the order tv_lingqu, tvName, tv_note, tv_price, tvTime. If both tv_note and
    // tvTime are absent, only tv_note is named, because the block exits there.
    missingId: {
      id = R.id.tv_lingqu;
      TextView tvLingqu = rootView.findViewById(id);
      if (tvLingqu == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemCouponsListItemBinding((LinearLayout) rootView, tvLingqu, tvName, tvNote,
          tvPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
