/*
 * Binds the item_order_list_item layout: a ConstraintLayout root with ten children, which are five
 * TextViews used as plain text, three more TextViews, an ImageView and a RoundedImageView. Callers
 * obtain an instance only through inflate or bind, because the constructor is private. bind
 * performs all ten id lookups up front and stores them as final fields, so later access is a plain
 * field read. A layout missing any one child makes bind throw instead of returning.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemOrderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field is public and final, set once in the constructor from bind's lookups and
   * never reassigned.
   */
  @NonNull
  public final TextView clickButtonCenter;

  @NonNull
  public final TextView clickButtonLeft;

  @NonNull
  public final TextView clickButtonRight;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final RoundedImageView rivSkill;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSkillName;

  @NonNull
  public final TextView tvTime;

  private ItemOrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickButtonCenter, @NonNull TextView clickButtonLeft,
      @NonNull TextView clickButtonRight, @NonNull ImageView ivChat,
      @NonNull RoundedImageView rivSkill, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPrice, @NonNull TextView tvSkillName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clickButtonCenter = clickButtonCenter;
    this.clickButtonLeft = clickButtonLeft;
    this.clickButtonRight = clickButtonRight;
    this.ivChat = ivChat;
    this.rivSkill = rivSkill;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvSkillName = tvSkillName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_* attributes are ignored until the row is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally so the returned view is the layout root that bind casts. The
    // parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.item_order_list_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ten lookups run in declaration order and stop at the first failure. If rivSkill, the fifth,
    // is absent, id stays R.id.rivSkill and the five later ids are never checked.
    missingId: {
      id = R.id.click_button_center;
      TextView clickButtonCenter = rootView.findViewById(id);
      if (clickButtonCenter == null) {
        break missingId;
      }

      id = R.id.click_button_left;
      TextView clickButtonLeft = rootView.findViewById(id);
      if (clickButtonLeft == null) {
        break missingId;
      }

      id = R.id.click_button_right;
      TextView clickButtonRight = rootView.findViewById(id);
      if (clickButtonRight == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.rivSkill;
      RoundedImageView rivSkill = rootView.findViewById(id);
      if (rivSkill == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSkillName;
      TextView tvSkillName = rootView.findViewById(id);
      if (tvSkillName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemOrderListItemBinding((ConstraintLayout) rootView, clickButtonCenter,
          clickButtonLeft, clickButtonRight, ivChat, rivSkill, tvOrderNum, tvOrderStatus, tvPrice,
          tvSkillName, tvTime);
    }
    // Turns the numeric id into its resource name so the failure points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
