/*
 * View binding for a list item with an image RecyclerView and three text views. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent themselves when asked,
 * and then pass the root to bind. bind looks up every required view by ID and builds the binding
 * only if all of them are found; otherwise it throws and names the first missing ID.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

/**
 * Holds typed references to the views of R.layout.item_ewai_feiyong.
 */
public final class ItemEwaiFeiyongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEWaiImage;

  @NonNull
  public final TextView tvEWaiMoney;

  @NonNull
  public final TextView tvEWaiName;

  @NonNull
  public final TextView tvEWaiPayment;

  private ItemEwaiFeiyongBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEWaiImage,
      @NonNull TextView tvEWaiMoney, @NonNull TextView tvEWaiName, @NonNull TextView tvEWaiPayment) {
    this.rootView = rootView;
    this.rvEWaiImage = rvEWaiImage;
    this.tvEWaiMoney = tvEWaiMoney;
    this.tvEWaiName = tvEWaiName;
    this.tvEWaiPayment = tvEWaiPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEwaiFeiyongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEwaiFeiyongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ewai_feiyong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEwaiFeiyongBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the code below knows
    // which view was absent.
    missingId: {
      id = R.id.rvEWaiImage;
      RecyclerView rvEWaiImage = rootView.findViewById(id);
      if (rvEWaiImage == null) {
        break missingId;
      }

      id = R.id.tvEWaiMoney;
      TextView tvEWaiMoney = rootView.findViewById(id);
      if (tvEWaiMoney == null) {
        break missingId;
      }

      id = R.id.tvEWaiName;
      TextView tvEWaiName = rootView.findViewById(id);
      if (tvEWaiName == null) {
        break missingId;
      }

      id = R.id.tvEWaiPayment;
      TextView tvEWaiPayment = rootView.findViewById(id);
      if (tvEWaiPayment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ItemEwaiFeiyongBinding((LinearLayout) rootView, rvEWaiImage, tvEWaiMoney,
          tvEWaiName, tvEWaiPayment);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
