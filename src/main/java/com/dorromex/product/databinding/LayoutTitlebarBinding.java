/*
 * Gives typed, final access to seven views of one inflated layout plus its LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up six children by id in a fixed
 * order, stops at the first absent one and reports it in a NullPointerException, and otherwise
 * builds the instance. The lin field is not looked up at all; it is the root itself.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

public final class LayoutTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headBackLy;

  @NonNull
  public final TextView headTitleTv;

  @NonNull
  public final ImageView imRight;

  /**
   * Same object as rootView, set from the cast root in bind rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final View navigationLine;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvRight;

  private LayoutTitlebarBinding(@NonNull LinearLayout rootView, @NonNull ImageView headBackLy,
      @NonNull TextView headTitleTv, @NonNull ImageView imRight, @NonNull LinearLayout lin,
      @NonNull View navigationLine, @NonNull RelativeLayout toolbar, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.headBackLy = headBackLy;
    this.headTitleTv = headTitleTv;
    this.imRight = imRight;
    this.lin = lin;
    this.navigationLine = navigationLine;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters while the view is added
    // only when asked; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the first
    // missing view, and later views are never searched.
    missingId: {
      id = R.id.head_back_ly;
      ImageView headBackLy = rootView.findViewById(id);
      if (headBackLy == null) {
        break missingId;
      }

      id = R.id.head_title_tv;
      TextView headTitleTv = rootView.findViewById(id);
      if (headTitleTv == null) {
        break missingId;
      }

      id = R.id.im_right;
      ImageView imRight = rootView.findViewById(id);
      if (imRight == null) {
        break missingId;
      }

      // No lookup or null check here: the root view is reused, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.navigation_line;
      View navigationLine = rootView.findViewById(id);
      if (navigationLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutTitlebarBinding((LinearLayout) rootView, headBackLy, headTitleTv, imRight,
          lin, navigationLine, toolbar, tvRight);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException instead if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
