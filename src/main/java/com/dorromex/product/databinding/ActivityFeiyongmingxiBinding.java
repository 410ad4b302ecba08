/*
 * Binds the activity_feiyongmingxi layout to four required TextViews under a LinearLayout root.
 * inflate creates the view tree and calls bind, which looks up each TextView by ID and builds the
 * binding only when all four are present. A successful call therefore yields fields that are never
 * null, and a failed lookup throws before any object exists.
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

public final class ActivityFeiyongmingxiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaseFee;

  @NonNull
  public final TextView tvCostExplain;

  @NonNull
  public final TextView tvFeeTotal;

  @NonNull
  public final TextView tvSkillTip;

  private ActivityFeiyongmingxiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBaseFee, @NonNull TextView tvCostExplain, @NonNull TextView tvFeeTotal,
      @NonNull TextView tvSkillTip) {
    this.rootView = rootView;
    this.tvBaseFee = tvBaseFee;
    this.tvCostExplain = tvCostExplain;
    this.tvFeeTotal = tvFeeTotal;
    this.tvSkillTip = tvSkillTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeiyongmingxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeiyongmingxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters: with attachToRoot true, the inflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_feiyongmingxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeiyongmingxiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are checked in this fixed order. If tv_baseFee and tv_skillTip are both missing, only
      // tv_baseFee appears in the exception.
      id = R.id.tv_baseFee;
      TextView tvBaseFee = rootView.findViewById(id);
      if (tvBaseFee == null) {
        break missingId;
      }

      id = R.id.tv_costExplain;
      TextView tvCostExplain = rootView.findViewById(id);
      if (tvCostExplain == null) {
        break missingId;
      }

      id = R.id.tvFeeTotal;
      TextView tvFeeTotal = rootView.findViewById(id);
      if (tvFeeTotal == null) {
        break missingId;
      }

      id = R.id.tv_skillTip;
      TextView tvSkillTip = rootView.findViewById(id);
      if (tvSkillTip == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new ActivityFeiyongmingxiBinding((LinearLayout) rootView, tvBaseFee, tvCostExplain,
          tvFeeTotal, tvSkillTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces a NullPointerException, so callers see one exception type
    // whichever view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
