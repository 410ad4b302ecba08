/*
 * Gives typed access to the sixteen views of the address layout, which adds et_name, et_phone,
 * et_address_remark, tv_address and tv_poi to the views the map search layout has. inflate builds
 * the layout without attaching it, attaches it only on request, then passes the root to bind. bind
 * checks the ids one by one in the order below and throws a NullPointerException naming the first
 * id it cannot find, so a partly matching layout never yields an instance with null fields.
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

public final class ActivityMapChooseAddressBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind stores the very view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etAddressRemark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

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
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvPoi;

  /**
   * Private so that instances come only from bind, after every one of the sixteen lookups has
   * returned a non-null view.
   */
  private ActivityMapChooseAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etAddressRemark, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etSearch, @NonNull ImageView ivIconLocation, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llAddressInfo, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTip, @NonNull TextView tvCancel, @NonNull TextView tvCity,
      @NonNull TextView tvPoi) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAddressRemark = etAddressRemark;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSearch = etSearch;
    this.ivIconLocation = ivIconLocation;
    this.ivLocation = ivLocation;
    this.llAddressInfo = llAddressInfo;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvAddressTip = tvAddressTip;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvPoi = tvPoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, but bind accepts any view, so calling bind on another
    // layout's root fails at the first id that layout lacks.
    View root = inflater.inflate(R.layout.activity_map_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapChooseAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // findViewById searches the root and all its descendants, so a view is found however deeply
    // the layout nests it; with duplicate ids the first match in that walk wins.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_address_remark;
      EditText etAddressRemark = rootView.findViewById(id);
      if (etAddressRemark == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_poi;
      TextView tvPoi = rootView.findViewById(id);
      if (tvPoi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here even after all sixteen views were found.
      return new ActivityMapChooseAddressBinding((LinearLayout) rootView, btnOk, etAddressRemark,
          etName, etPhone, etSearch, ivIconLocation, ivLocation, llAddressInfo, mapView,
          recyclerView, tvAddress, tvAddressTip, tvCancel, tvCity, tvPoi);
    }
    // getResourceName yields the full package:type/entry name for the id left by the break, so the
    // message points at the missing entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
