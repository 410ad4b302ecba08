/*
 * Gives typed access to four child views of the choose-city layout, two LinearLayouts and two
 * TextViews under a LinearLayout root. inflate builds R.layout.activity_choose_city and hands the
 * result to bind, and bind can also be called on a tree that already exists. bind checks the ids
 * in the order llChoose, llLocation, tvCity, tvLocationCity and throws a NullPointerException
 * naming the first one it misses, so a returned instance never holds a null view.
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

public final class ActivityChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocationCity;

  private ActivityChooseCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llLocation, @NonNull TextView tvCity,
      @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.llChoose = llChoose;
    this.llLocation = llLocation;
    this.tvCity = tvCity;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true the root is added
    // to parent just below, so parent must then not be null.
    View root = inflater.inflate(R.layout.activity_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llChoose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvLocationCity;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // The root is cast without a check, so bind fails with ClassCastException for a root of any
      // other type.
      return new ActivityChooseCityBinding((LinearLayout) rootView, llChoose, llLocation, tvCity,
          tvLocationCity);
    }
    // If both tvCity and tvLocationCity were missing, id would be R.id.tvCity here, since lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
