/*
 * Binds the confirm-order layout: twenty-six child views under a LinearLayout root, namely one
 * CheckBox, four EditTexts, one RoundedImageView, six LinearLayouts and fourteen TextViews.
 * Creation runs through inflate, which builds R.layout.activity_confirm_order, into bind, which
 * resolves each id in declaration order and throws on the first one absent. bind may also be
 * called directly on an existing tree. The resulting object exposes the found views as public
 * final fields and the root through getRoot, and keeps no other state.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Cannot be subclassed or constructed directly. An instance exists only if bind found all
 * twenty-six views, so code holding one need not null-check any field.
 */
public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etAdditionalDemand;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etOrderRemark;

  @NonNull
  public final EditText etWeight;

  /**
   * Typed as RoundedImageView from the com.makeramen.roundedimageview library, so the layout must
   * declare that class, or a subclass of it, for image_header.
   */
  @NonNull
  public final RoundedImageView imageHeader;

  @NonNull
  public final LinearLayout llChooseAddress;

  @NonNull
  public final LinearLayout llChooseCoupon;

  @NonNull
  public final LinearLayout llChooseEndTime;

  @NonNull
  public final LinearLayout llChooseStartTime;

  @NonNull
  public final LinearLayout llShowAddress;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMingxi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvYonggongdizhi;

  @NonNull
  public final TextView tvYonggongxuqiu;

  /**
   * Takes the root followed by the children in the same order bind looks them up. In this long
   * positional list, swapping two arguments of the same type, such as two TextViews, would still
   * compile but bind the wrong views.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText etAdditionalDemand, @NonNull EditText etAddressDetail,
      @NonNull EditText etOrderRemark, @NonNull EditText etWeight,
      @NonNull RoundedImageView imageHeader, @NonNull LinearLayout llChooseAddress,
      @NonNull LinearLayout llChooseCoupon, @NonNull LinearLayout llChooseEndTime,
      @NonNull LinearLayout llChooseStartTime, @NonNull LinearLayout llShowAddress,
      @NonNull LinearLayout llWeight, @NonNull TextView tvAddress, @NonNull TextView tvAgreement,
      @NonNull TextView tvConfirm, @NonNull TextView tvCoupon, @NonNull TextView tvEndTime,
      @NonNull TextView tvMingxi, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvPrice, @NonNull TextView tvStartTime, @NonNull TextView tvUnit,
      @NonNull TextView tvUnit1, @NonNull TextView tvYonggongdizhi,
      @NonNull TextView tvYonggongxuqiu) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etAdditionalDemand = etAdditionalDemand;
    this.etAddressDetail = etAddressDetail;
    this.etOrderRemark = etOrderRemark;
    this.etWeight = etWeight;
    this.imageHeader = imageHeader;
    this.llChooseAddress = llChooseAddress;
    this.llChooseCoupon = llChooseCoupon;
    this.llChooseEndTime = llChooseEndTime;
    this.llChooseStartTime = llChooseStartTime;
    this.llShowAddress = llShowAddress;
    this.llWeight = llWeight;
    this.tvAddress = tvAddress;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvCoupon = tvCoupon;
    this.tvEndTime = tvEndTime;
    this.tvMingxi = tvMingxi;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvStartTime = tvStartTime;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
    this.tvYonggongdizhi = tvYonggongdizhi;
    this.tvYonggongxuqiu = tvYonggongxuqiu;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java's
   * covariant return rule permits.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch below is never
    // taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is decided below, so the returned View is
    // the layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      // Adding after inflation appends the root to the end of parent's children. A null parent
      // combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any break skips the return at its end and falls through to the throw below,
    // so a single exit handles all twenty-six failure points.
    missingId: {
      id = R.id.checkbox;
      // findViewById is generic, so this assignment casts the found view to CheckBox. A view of
      // another type with this id throws ClassCastException instead of breaking out.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_additional_demand;
      EditText etAdditionalDemand = rootView.findViewById(id);
      if (etAdditionalDemand == null) {
        break missingId;
      }

      id = R.id.et_address_detail;
      EditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_order_remark;
      EditText etOrderRemark = rootView.findViewById(id);
      if (etOrderRemark == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.image_header;
      // This lookup succeeds only if the view with id image_header is a RoundedImageView or a
      // subclass of it, since the assignment casts to that type.
      RoundedImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.ll_choose_address;
      LinearLayout llChooseAddress = rootView.findViewById(id);
      if (llChooseAddress == null) {
        break missingId;
      }

      id = R.id.ll_choose_coupon;
      LinearLayout llChooseCoupon = rootView.findViewById(id);
      if (llChooseCoupon == null) {
        break missingId;
      }

      id = R.id.ll_choose_end_time;
      LinearLayout llChooseEndTime = rootView.findViewById(id);
      if (llChooseEndTime == null) {
        break missingId;
      }

      id = R.id.ll_choose_start_time;
      LinearLayout llChooseStartTime = rootView.findViewById(id);
      if (llChooseStartTime == null) {
        break missingId;
      }

      id = R.id.ll_show_address;
      LinearLayout llShowAddress = rootView.findViewById(id);
      if (llShowAddress == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_mingxi;
      TextView tvMingxi = rootView.findViewById(id);
      if (tvMingxi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = rootView.findViewById(id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_yonggongdizhi;
      TextView tvYonggongdizhi = rootView.findViewById(id);
      if (tvYonggongdizhi == null) {
        break missingId;
      }

      id = R.id.tv_yonggongxuqiu;
      TextView tvYonggongxuqiu = rootView.findViewById(id);
      if (tvYonggongxuqiu == null) {
        break missingId;
      }

      // All lookups passed. The unchecked cast of rootView means bind also requires the given root
      // to be a LinearLayout.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, checkbox, etAdditionalDemand,
          etAddressDetail, etOrderRemark, etWeight, imageHeader, llChooseAddress, llChooseCoupon,
          llChooseEndTime, llChooseStartTime, llShowAddress, llWeight, tvAddress, tvAgreement,
          tvConfirm, tvCoupon, tvEndTime, tvMingxi, tvName, tvPhone, tvPrice, tvStartTime, tvUnit,
          tvUnit1, tvYonggongdizhi, tvYonggongxuqiu);
    }
    // Uses the last id assigned, so when several views are missing the message names only the
    // earliest in lookup order, for example et_weight before tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, with the resource name appended to the fixed prefix by
    // concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
