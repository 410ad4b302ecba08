/*
 * Binds the activity_main layout: a LinearLayout root holding a container lin, three
 * NativeTabButton tabs and a ScrollViewPager. inflate builds the tree and bind finds all five
 * children by ID before calling the private constructor. The binding only stores references and
 * adds no behavior.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.dorromex.product.widget.NativeTabButton;
import com.dorromex.product.widget.ScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin;

  /**
   * The tabs are three separate fields, so adding a tab means adding a field, a constructor
   * parameter and a lookup in bind, kept in the same order.
   */
  @NonNull
  public final NativeTabButton tab0;

  @NonNull
  public final NativeTabButton tab1;

  @NonNull
  public final NativeTabButton tab2;

  @NonNull
  public final ScrollViewPager viewPage;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull NativeTabButton tab0, @NonNull NativeTabButton tab1, @NonNull NativeTabButton tab2,
      @NonNull ScrollViewPager viewPage) {
    this.rootView = rootView;
    this.lin = lin;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, and the parent is only
    // used for layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block, with id left at the ID that was not found.
    missingId: {
      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.tab0;
      NativeTabButton tab0 = rootView.findViewById(id);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tab1;
      NativeTabButton tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      NativeTabButton tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ScrollViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // Runs only when all five views were found. The cast requires the layout's top element to be
      // a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, lin, tab0, tab1, tab2, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, for example viewPage when
    // it alone is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
