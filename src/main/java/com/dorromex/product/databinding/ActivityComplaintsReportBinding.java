/*
 * Binds the complaints-report layout, giving typed fields for its EditText, its RecyclerView and
 * its commit TextView under a LinearLayout root. The one-argument inflate calls the three-argument
 * form with no parent. That form inflates R.layout.activity_complaints_report and calls bind,
 * which resolves the three ids in turn and throws with the resource name of the first one absent.
 * Once built, the instance only hands out these references and its root.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;

public final class ActivityComplaintsReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommit;

  private ActivityComplaintsReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards means the inflater returns
    // the layout's own root rather than parent, so bind always gets the view it expects.
    View root = inflater.inflate(R.layout.activity_complaints_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintsReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // findViewById returns the first match it meets in the tree, so if the layout held two views
      // with this id only that first one would be bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      return new ActivityComplaintsReportBinding((LinearLayout) rootView, etContent, recyclerView,
          tvCommit);
    }
    // Runs only after a break, with id naming the lookup that failed; the resulting
    // NullPointerException message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
