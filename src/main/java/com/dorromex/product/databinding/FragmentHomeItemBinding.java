/*
 * Holds typed references to the views of the fragment_home_item layout so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the layout and hands
 * its root to bind, while bind alone wraps a view tree that already exists. bind looks up thirteen
 * required views by id, stops at the first absent one and reports it by resource name. Otherwise
 * it passes every view to the private constructor, so a built instance never holds a null field.
 * getRoot returns the LinearLayout that was bound.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

public final class FragmentHomeItemBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RoundedImageView imageHeader;

  @NonNull
  public final LinearLayout llChooseAddress;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGongreDetail;

  @NonNull
  public final LinearLayout llXianzaiyongren;

  @NonNull
  public final LinearLayout llYuyue;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChooseAddress;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final XBanner xbanner;

  @NonNull
  public final XTabLayout xtablayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentHomeItemBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull RoundedImageView imageHeader, @NonNull LinearLayout llChooseAddress,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llGongreDetail,
      @NonNull LinearLayout llXianzaiyongren, @NonNull LinearLayout llYuyue,
      @NonNull TextView tvAddress, @NonNull TextView tvChooseAddress, @NonNull TextView tvPrice,
      @NonNull TextView tvUnit, @NonNull XBanner xbanner, @NonNull XTabLayout xtablayout) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.imageHeader = imageHeader;
    this.llChooseAddress = llChooseAddress;
    this.llContent = llContent;
    this.llGongreDetail = llGongreDetail;
    this.llXianzaiyongren = llXianzaiyongren;
    this.llYuyue = llYuyue;
    this.tvAddress = tvAddress;
    this.tvChooseAddress = tvChooseAddress;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.xbanner = xbanner;
    this.xtablayout = xtablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can build layout params that match the parent while
    // the view stays detached; the returned view is then always the inflated layout, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view. Views are checked in declaration order: if both tv_price and tv_unit
    // were absent, the message would name tv_price.
    missingId: {
      id = R.id.et_password;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type, so a view with the right id but another class throws ClassCastException instead of
      // the missing-view error.
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.image_header;
      RoundedImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.ll_choose_address;
      LinearLayout llChooseAddress = rootView.findViewById(id);
      if (llChooseAddress == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_gongre_detail;
      LinearLayout llGongreDetail = rootView.findViewById(id);
      if (llGongreDetail == null) {
        break missingId;
      }

      id = R.id.ll_xianzaiyongren;
      LinearLayout llXianzaiyongren = rootView.findViewById(id);
      if (llXianzaiyongren == null) {
        break missingId;
      }

      id = R.id.ll_yuyue;
      LinearLayout llYuyue = rootView.findViewById(id);
      if (llYuyue == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_choose_address;
      TextView tvChooseAddress = rootView.findViewById(id);
      if (tvChooseAddress == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = rootView.findViewById(id);
      if (xbanner == null) {
        break missingId;
      }

      id = R.id.xtablayout;
      XTabLayout xtablayout = rootView.findViewById(id);
      if (xtablayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root class fails with
      // ClassCastException here, after every child lookup has succeeded.
      return new FragmentHomeItemBinding((LinearLayout) rootView, etPassword, imageHeader,
          llChooseAddress, llContent, llGongreDetail, llXianzaiyongren, llYuyue, tvAddress,
          tvChooseAddress, tvPrice, tvUnit, xbanner, xtablayout);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
