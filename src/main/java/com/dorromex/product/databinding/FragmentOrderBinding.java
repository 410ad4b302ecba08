/*
 * Holds typed references for the fragment_order layout: its LinearLayout root, a ViewPager and an
 * XTabLayout. The inflate overloads build the layout and pass the root to bind, which looks up
 * both children by id and throws with the resource name of the first one missing.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.dorromex.product.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XTabLayout xtablayout;

  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull XTabLayout xtablayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.xtablayout = xtablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated layout, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // viewPager is checked first, so if both views are absent the error names viewPager. id is
    // reassigned before each lookup, so the break always reports the view that failed.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.xtablayout;
      XTabLayout xtablayout = rootView.findViewById(id);
      if (xtablayout == null) {
        break missingId;
      }

      return new FragmentOrderBinding((LinearLayout) rootView, viewPager, xtablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
