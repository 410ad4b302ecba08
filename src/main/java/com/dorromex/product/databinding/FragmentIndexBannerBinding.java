/*
 * Holds typed references for the fragment_index_banner layout, whose root is a RelativeLayout. The
 * inflate overloads build the layout and pass it to bind, which looks up one child by id and
 * throws with the missing view's resource name if it is absent.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentIndexBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageThumb;

  @NonNull
  public final RelativeLayout relContent;

  private FragmentIndexBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageThumb, @NonNull RelativeLayout relContent) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.relContent = relContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is always the inflated RelativeLayout, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_index_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only image_thumb can be missing, so id is set once and any failure names it.
    missingId: {
      id = R.id.image_thumb;
      RoundedImageView imageThumb = rootView.findViewById(id);
      if (imageThumb == null) {
        break missingId;
      }

      // No lookup is needed here: relContent is the root view itself, so relContent and getRoot
      // return the same object.
      RelativeLayout relContent = (RelativeLayout) rootView;

      return new FragmentIndexBannerBinding((RelativeLayout) rootView, imageThumb, relContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
