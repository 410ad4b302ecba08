/*
 * Gives typed access to the settings layout: eight LinearLayout rows whose ids start with click_
 * and two text views, tv_cache and tv_mobile. inflate builds activity_my_setting, adds it to the
 * parent only when asked, and hands the root to bind, which resolves the ten ids in a fixed order.
 * bind throws a NullPointerException naming the first id it cannot resolve; otherwise every field
 * is non-null and fixed for the instance's life.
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

public final class ActivityMySettingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it and the eight click_ fields are all LinearLayout,
   * but only this one is the layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickAboutUs;

  @NonNull
  public final LinearLayout clickClose;

  @NonNull
  public final LinearLayout clickQingchuhuancun;

  @NonNull
  public final LinearLayout clickXiugaidenglumima;

  @NonNull
  public final LinearLayout clickXiugaishoujihao;

  @NonNull
  public final LinearLayout clickXiugaizhifumima;

  @NonNull
  public final LinearLayout clickYinsi;

  @NonNull
  public final LinearLayout clickYonghuxieyi;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvMobile;

  /**
   * Arguments follow the order bind looks the views up in; the private constructor leaves bind as
   * the only way to build an instance.
   */
  private ActivityMySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickAboutUs, @NonNull LinearLayout clickClose,
      @NonNull LinearLayout clickQingchuhuancun, @NonNull LinearLayout clickXiugaidenglumima,
      @NonNull LinearLayout clickXiugaishoujihao, @NonNull LinearLayout clickXiugaizhifumima,
      @NonNull LinearLayout clickYinsi, @NonNull LinearLayout clickYonghuxieyi,
      @NonNull TextView tvCache, @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.clickAboutUs = clickAboutUs;
    this.clickClose = clickClose;
    this.clickQingchuhuancun = clickQingchuhuancun;
    this.clickXiugaidenglumima = clickXiugaidenglumima;
    this.clickXiugaishoujihao = clickXiugaishoujihao;
    this.clickXiugaizhifumima = clickXiugaizhifumima;
    this.clickYinsi = clickYinsi;
    this.clickYonghuxieyi = clickYonghuxieyi;
    this.tvCache = tvCache;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null and attachToParent is false, this behaves like the one-argument overload.
   */
  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately below, so bind receives the
    // layout root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ten lookups in field order; a layout that drops, say, click_yinsi but keeps the later views
    // still fails there, and the message names click_yinsi, not tv_cache or tv_mobile.
    missingId: {
      id = R.id.click_aboutUs;
      LinearLayout clickAboutUs = rootView.findViewById(id);
      if (clickAboutUs == null) {
        break missingId;
      }

      id = R.id.click_close;
      LinearLayout clickClose = rootView.findViewById(id);
      if (clickClose == null) {
        break missingId;
      }

      id = R.id.click_qingchuhuancun;
      LinearLayout clickQingchuhuancun = rootView.findViewById(id);
      if (clickQingchuhuancun == null) {
        break missingId;
      }

      id = R.id.click_xiugaidenglumima;
      LinearLayout clickXiugaidenglumima = rootView.findViewById(id);
      if (clickXiugaidenglumima == null) {
        break missingId;
      }

      id = R.id.click_xiugaishoujihao;
      LinearLayout clickXiugaishoujihao = rootView.findViewById(id);
      if (clickXiugaishoujihao == null) {
        break missingId;
      }

      id = R.id.click_xiugaizhifumima;
      LinearLayout clickXiugaizhifumima = rootView.findViewById(id);
      if (clickXiugaizhifumima == null) {
        break missingId;
      }

      id = R.id.click_yinsi;
      LinearLayout clickYinsi = rootView.findViewById(id);
      if (clickYinsi == null) {
        break missingId;
      }

      id = R.id.click_yonghuxieyi;
      LinearLayout clickYonghuxieyi = rootView.findViewById(id);
      if (clickYonghuxieyi == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here even though all ten views were found.
      return new ActivityMySettingBinding((LinearLayout) rootView, clickAboutUs, clickClose,
          clickQingchuhuancun, clickXiugaidenglumima, clickXiugaishoujihao, clickXiugaizhifumima,
          clickYinsi, clickYonghuxieyi, tvCache, tvMobile);
    }
    // id still holds the value from the failed lookup when control reaches here, which is why it
    // is declared outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
