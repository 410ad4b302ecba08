/*
 * Binds the activity_login layout to eleven required children under a LinearLayout root: two
 * EditTexts, a CheckBox, three ImageViews and five TextViews. inflate builds the tree and bind
 * resolves the children by ID in declaration order, then hands them to the private constructor. An
 * instance exists only when every view was found. After that, the caller reads the public fields
 * and uses getRoot as the content view.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name copies its ID, IvDouyinLogin, exactly, capital letter included. bind looks it
   * up by that exact ID.
   */
  @NonNull
  public final ImageView IvDouyinLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView forgetPswTv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView tvBanquan;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYisi;

  /**
   * Parameter order follows the lookup order in bind. Several parameters share a type, so a
   * reordering mistake would not be caught at compile time.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvDouyinLogin,
      @NonNull CheckBox checkbox, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull TextView forgetPswTv, @NonNull ImageView ivSelect, @NonNull ImageView ivWechatLogin,
      @NonNull TextView registerTv, @NonNull TextView tvBanquan, @NonNull TextView tvSubmit,
      @NonNull TextView tvYisi) {
    this.rootView = rootView;
    this.IvDouyinLogin = IvDouyinLogin;
    this.checkbox = checkbox;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.forgetPswTv = forgetPswTv;
    this.ivSelect = ivSelect;
    this.ivWechatLogin = ivWechatLogin;
    this.registerTv = registerTv;
    this.tvBanquan = tvBanquan;
    this.tvSubmit = tvSubmit;
    this.tvYisi = tvYisi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching or returning the parent, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only on request, and then needs parent to be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Eleven lookups run in order. The first that returns null breaks out of this block, so no
    // later view is checked.
    missingId: {
      id = R.id.IvDouyinLogin;
      ImageView IvDouyinLogin = rootView.findViewById(id);
      if (IvDouyinLogin == null) {
        break missingId;
      }

      // The view under the checkbox ID must be a CheckBox or a subclass of it; any other type
      // throws ClassCastException at this assignment rather than breaking out.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.forget_psw_tv;
      TextView forgetPswTv = rootView.findViewById(id);
      if (forgetPswTv == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivWechatLogin;
      ImageView ivWechatLogin = rootView.findViewById(id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = rootView.findViewById(id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.tv_banquan;
      TextView tvBanquan = rootView.findViewById(id);
      if (tvBanquan == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_yisi;
      TextView tvYisi = rootView.findViewById(id);
      if (tvYisi == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast then requires the layout's top element
      // to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, IvDouyinLogin, checkbox, etMobile,
          etPassword, forgetPswTv, ivSelect, ivWechatLogin, registerTv, tvBanquan, tvSubmit, tvYisi);
    }
    // Converts the failing ID to its resource name for the exception message. If register_tv were
    // the first missing view, its name would appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
