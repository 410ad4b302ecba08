/*
 * Gives typed access to the ten views of the address-choosing map layout. Either inflate overload
 * builds the layout and hands its root to bind. bind looks up each view by id in a fixed order. It
 * stops at the first absent view and throws with that id's resource name; otherwise it builds an
 * instance holding all ten. Every field is set once by the private constructor, so bind is the
 * only way to get an instance.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.dorromex.product.R;

public final class ActivityMapChooseAddress1Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivIconLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  private ActivityMapChooseAddress1Binding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etSearch, @NonNull ImageView ivIconLocation, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llAddressInfo, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddressTip,
      @NonNull TextView tvCancel, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etSearch = etSearch;
    this.ivIconLocation = ivIconLocation;
    this.ivLocation = ivLocation;
    this.llAddressInfo = llAddressInfo;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.tvAddressTip = tvAddressTip;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapChooseAddress1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_width and
    // layout_height attributes are dropped and whatever container it joins later supplies
    // defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapChooseAddress1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching here lets the inflater build the root's layout params
    // from the parent while still returning the root; attaching inside inflate would return the
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_map_choose_address1, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapChooseAddress1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first absent view in this order decides the message: if et_search and tv_city are both
    // missing, id still holds the et_search value when the block is left.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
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

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = rootView.findViewById(id);
      if (tvAddressTip == null) {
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

      return new ActivityMapChooseAddress1Binding((LinearLayout) rootView, btnOk, etSearch,
          ivIconLocation, ivLocation, llAddressInfo, mapView, recyclerView, tvAddressTip, tvCancel,
          tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
