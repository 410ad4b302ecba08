/*
 * Binds the activity_ewaifeiyong layout to typed fields. Either inflate method builds the view
 * tree and hands its root to bind. bind looks up ten required child views by ID and passes them,
 * with the root, to the private constructor. Because the constructor is private, bind is the only
 * way to get an instance, so every field is set once and is never null afterwards. Callers use
 * getRoot as the screen's content view and read the public fields directly; the class keeps no
 * other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

public final class ActivityEwaifeiyongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivOfflinePayments;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llOfflinePayments;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPay;

  /**
   * Arguments arrive in the order bind finds them. Swapping two views of the same type here would
   * still compile but would bind the wrong widgets.
   */
  private ActivityEwaifeiyongBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etMoney, @NonNull ImageView ivAlipay, @NonNull ImageView ivOfflinePayments,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llOfflinePayments, @NonNull LinearLayout llWechat,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etMoney = etMoney;
    this.ivAlipay = ivAlipay;
    this.ivOfflinePayments = ivOfflinePayments;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llOfflinePayments = llOfflinePayments;
    this.llWechat = llWechat;
    this.recyclerView = recyclerView;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEwaifeiyongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEwaifeiyongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. A given parent only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_ewaifeiyong, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent: if attachToParent is true and parent is null, this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwaifeiyongBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path,
    // with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_offline_payments;
      ImageView ivOfflinePayments = rootView.findViewById(id);
      if (ivOfflinePayments == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_offline_payments;
      LinearLayout llOfflinePayments = rootView.findViewById(id);
      if (llOfflinePayments == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, even
      // when all ten children were found.
      return new ActivityEwaifeiyongBinding((LinearLayout) rootView, etContent, etMoney, ivAlipay,
          ivOfflinePayments, ivWechat, llAlipay, llOfflinePayments, llWechat, recyclerView, tvPay);
    }
    // Turns the numeric ID into its resource name so the message names the view. For example, a
    // missing et_money is reported by its full resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
