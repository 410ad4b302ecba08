/*
 * Holds typed references to the views of the choose-address layout so screen code can reach them
 * without its own lookups. Callers get an instance from inflate, which builds
 * R.layout.activity_choose_address and passes it to bind, or from bind alone when the view tree
 * already exists. bind finds twelve child views by id under a LinearLayout root. It throws an
 * exception naming the first id it cannot find, so every public field is set and non-null once an
 * instance exists.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

/**
 * Fields are final and the only constructor is private, so the static factories below are the sole
 * way to get an instance, and its references never change afterwards.
 */
public final class ActivityChooseAddressBinding implements ViewBinding {
  /**
   * The top-level view of the layout, handed out by getRoot; bind fills it by casting the view it
   * is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLocationAddress;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivIconLocation;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llMapChooseAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCurrentAddressTip;

  @NonNull
  public final View viewLine;

  /**
   * Only stores views that bind has already checked; it does no lookups or null checks of its own.
   */
  private ActivityChooseAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLocationAddress, @NonNull EditText etSearch,
      @NonNull ImageView ivIconLocation, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llMapChooseAddress, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvCity, @NonNull TextView tvCurrentAddressTip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLocationAddress = clLocationAddress;
    this.etSearch = etSearch;
    this.ivIconLocation = ivIconLocation;
    this.llAddress = llAddress;
    this.llMapChooseAddress = llMapChooseAddress;
    this.recyclerView = recyclerView;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvCurrentAddressTip = tvCurrentAddressTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout gets no parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent without adding it. The inflater then returns the layout root itself, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_choose_address, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clLocationAddress;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth
      // under the root.
      ConstraintLayout clLocationAddress = rootView.findViewById(id);
      if (clLocationAddress == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_icon_location;
      ImageView ivIconLocation = rootView.findViewById(id);
      if (ivIconLocation == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llMapChooseAddress;
      LinearLayout llMapChooseAddress = rootView.findViewById(id);
      if (llMapChooseAddress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCurrentAddressTip;
      TextView tvCurrentAddressTip = rootView.findViewById(id);
      if (tvCurrentAddressTip == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityChooseAddressBinding((LinearLayout) rootView, clLocationAddress, etSearch,
          ivIconLocation, llAddress, llMapChooseAddress, recyclerView, tvAddressDetail,
          tvAddressTitle, tvCancel, tvCity, tvCurrentAddressTip, viewLine);
    }
    // id still holds the value set just before the failed lookup. For example, if only the cancel
    // view is absent, it holds R.id.tv_cancel, and getResourceName turns that into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
