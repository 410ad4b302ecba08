/*
 * Holds typed references to the views of the fragment_mine layout, which has a LinearLayout root.
 * The inflate overloads build the layout and hand the root to bind, while bind alone wraps an
 * existing tree. bind looks up twelve required views in a fixed order, stops at the first missing
 * one and throws with its resource name. Otherwise it passes all twelve to the private
 * constructor, so every public field of a built instance is non-null.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clickNews;

  @NonNull
  public final LinearLayout clickPersonInfo;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * Typed as LinearLayout, like the other tv fields here except tvName and tvPhone, which are
   * TextViews; bind casts the found view to this type.
   */
  @NonNull
  public final LinearLayout tvGerenziliao;

  @NonNull
  public final LinearLayout tvKefuzhongxin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout tvShezhi;

  @NonNull
  public final LinearLayout tvTuichudenglu;

  @NonNull
  public final LinearLayout tvWodedingdan;

  @NonNull
  public final LinearLayout tvYouhuiquan;

  /**
   * Typed as plain View, so any widget with this id satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View viewNews;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clickNews, @NonNull LinearLayout clickPersonInfo,
      @NonNull RoundedImageView rivAvatar, @NonNull LinearLayout tvGerenziliao,
      @NonNull LinearLayout tvKefuzhongxin, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull LinearLayout tvShezhi, @NonNull LinearLayout tvTuichudenglu,
      @NonNull LinearLayout tvWodedingdan, @NonNull LinearLayout tvYouhuiquan,
      @NonNull View viewNews) {
    this.rootView = rootView;
    this.clickNews = clickNews;
    this.clickPersonInfo = clickPersonInfo;
    this.rivAvatar = rivAvatar;
    this.tvGerenziliao = tvGerenziliao;
    this.tvKefuzhongxin = tvKefuzhongxin;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvShezhi = tvShezhi;
    this.tvTuichudenglu = tvTuichudenglu;
    this.tvWodedingdan = tvWodedingdan;
    this.tvYouhuiquan = tvYouhuiquan;
    this.viewNews = viewNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Attaching, if requested,
    // happens below, and the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first absent view. With
    // click_news present but click_person_info missing, the message names click_person_info and
    // nothing after it is looked up.
    missingId: {
      id = R.id.click_news;
      // The lookup result is cast to ConstraintLayout on assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      ConstraintLayout clickNews = rootView.findViewById(id);
      if (clickNews == null) {
        break missingId;
      }

      id = R.id.click_person_info;
      LinearLayout clickPersonInfo = rootView.findViewById(id);
      if (clickPersonInfo == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gerenziliao;
      LinearLayout tvGerenziliao = rootView.findViewById(id);
      if (tvGerenziliao == null) {
        break missingId;
      }

      id = R.id.tv_kefuzhongxin;
      LinearLayout tvKefuzhongxin = rootView.findViewById(id);
      if (tvKefuzhongxin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_shezhi;
      LinearLayout tvShezhi = rootView.findViewById(id);
      if (tvShezhi == null) {
        break missingId;
      }

      id = R.id.tv_tuichudenglu;
      LinearLayout tvTuichudenglu = rootView.findViewById(id);
      if (tvTuichudenglu == null) {
        break missingId;
      }

      id = R.id.tv_wodedingdan;
      LinearLayout tvWodedingdan = rootView.findViewById(id);
      if (tvWodedingdan == null) {
        break missingId;
      }

      id = R.id.tv_youhuiquan;
      LinearLayout tvYouhuiquan = rootView.findViewById(id);
      if (tvYouhuiquan == null) {
        break missingId;
      }

      id = R.id.viewNews;
      View viewNews = rootView.findViewById(id);
      if (viewNews == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the bound tree has a root
      // of another class.
      return new FragmentMineBinding((LinearLayout) rootView, clickNews, clickPersonInfo, rivAvatar,
          tvGerenziliao, tvKefuzhongxin, tvName, tvPhone, tvShezhi, tvTuichudenglu, tvWodedingdan,
          tvYouhuiquan, viewNews);
    }
    // Only reached through a break; getResourceName gives the readable package:type/entry name of
    // the absent view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
