/*
 * Keeps direct references to the thirty views of the activity_order_detail layout, plus its
 * LinearLayout root, so callers can read and update them without repeated lookups. An instance
 * comes from inflate, which builds the layout and hands the new tree to bind, or from bind alone
 * on a view tree that already exists. bind looks up each ID in turn and throws on the first one it
 * cannot find, so a returned instance has every field filled. All fields are final and set once in
 * the private constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.dorromex.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorromex.product.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mufeng.ratingbar.ScaleRatingBar;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. The
 * constructor is private, so bind is the only way to create an instance.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to LinearLayout, so binding a tree
   * whose root is another type fails with a ClassCastException even when every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is non-null once an instance exists, because bind
   * throws instead of constructing with a missing view.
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
  public final LinearLayout llCustomComment;

  @NonNull
  public final LinearLayout llDestAddress;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llWorkerComment;

  @NonNull
  public final LinearLayout llWorkerInfo;

  /**
   * None of the RecyclerView fields gets an adapter or layout manager from this class; whoever
   * uses the binding must attach them before any rows can appear.
   */
  @NonNull
  public final RecyclerView orderInfoRecyclerView;

  @NonNull
  public final RoundedImageView rivWorkerAvatar;

  @NonNull
  public final RecyclerView rvCustomImage;

  @NonNull
  public final RecyclerView rvEWai;

  @NonNull
  public final RecyclerView rvWorkerImage;

  @NonNull
  public final ScaleRatingBar simpleRatingBarCustom;

  @NonNull
  public final ScaleRatingBar simpleRatingBarWorker;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCustomCommentContent;

  @NonNull
  public final TextView tvDestAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvWorkerCommentContent;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final TextView tvWorkerPhone;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickButtonCenter, @NonNull TextView clickButtonLeft,
      @NonNull TextView clickButtonRight, @NonNull ImageView ivChat,
      @NonNull LinearLayout llCustomComment, @NonNull LinearLayout llDestAddress,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llWorkerComment,
      @NonNull LinearLayout llWorkerInfo, @NonNull RecyclerView orderInfoRecyclerView,
      @NonNull RoundedImageView rivWorkerAvatar, @NonNull RecyclerView rvCustomImage,
      @NonNull RecyclerView rvEWai, @NonNull RecyclerView rvWorkerImage,
      @NonNull ScaleRatingBar simpleRatingBarCustom, @NonNull ScaleRatingBar simpleRatingBarWorker,
      @NonNull TextView tvAddress, @NonNull TextView tvCustomCommentContent,
      @NonNull TextView tvDestAddress, @NonNull TextView tvName, @NonNull TextView tvOrderMoney,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPhone, @NonNull TextView tvRemark,
      @NonNull TextView tvServiceContent, @NonNull TextView tvServiceTime,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvWorkerCommentContent,
      @NonNull TextView tvWorkerName, @NonNull TextView tvWorkerPhone) {
    this.rootView = rootView;
    this.clickButtonCenter = clickButtonCenter;
    this.clickButtonLeft = clickButtonLeft;
    this.clickButtonRight = clickButtonRight;
    this.ivChat = ivChat;
    this.llCustomComment = llCustomComment;
    this.llDestAddress = llDestAddress;
    this.llRemark = llRemark;
    this.llWorkerComment = llWorkerComment;
    this.llWorkerInfo = llWorkerInfo;
    this.orderInfoRecyclerView = orderInfoRecyclerView;
    this.rivWorkerAvatar = rivWorkerAvatar;
    this.rvCustomImage = rvCustomImage;
    this.rvEWai = rvEWai;
    this.rvWorkerImage = rvWorkerImage;
    this.simpleRatingBarCustom = simpleRatingBarCustom;
    this.simpleRatingBarWorker = simpleRatingBarWorker;
    this.tvAddress = tvAddress;
    this.tvCustomCommentContent = tvCustomCommentContent;
    this.tvDestAddress = tvDestAddress;
    this.tvName = tvName;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceTime = tvServiceTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvWorkerCommentContent = tvWorkerCommentContent;
    this.tvWorkerName = tvWorkerName;
    this.tvWorkerPhone = tvWorkerPhone;
  }

  /**
   * Returns the same LinearLayout that bind received; this is the view to place on screen, with
   * every field pointing into its subtree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater cannot build
   * parent-specific LayoutParams for the root, and nothing is attached.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams that suit
    // the parent's type, while attaching stays under this method's control. The returned view is
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated trees get the same ID checks as trees passed to
    // bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and can be turned into the error message.
    int id;
    // Each step stores its ID in id and then calls findViewById, which checks rootView itself and
    // then its descendants. The first null result breaks out of this block, skipping the
    // constructor call. Lookups run in field order, so if both click_button_center and tvName are
    // missing, only click_button_center is reported.
    missingId: {
      id = R.id.click_button_center;
      // findViewById is generic, so the result is cast to the declared type here. A view that has
      // the right ID but a different class throws ClassCastException at this line instead of
      // returning null.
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

      id = R.id.llCustomComment;
      LinearLayout llCustomComment = rootView.findViewById(id);
      if (llCustomComment == null) {
        break missingId;
      }

      id = R.id.llDestAddress;
      LinearLayout llDestAddress = rootView.findViewById(id);
      if (llDestAddress == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.llWorkerComment;
      LinearLayout llWorkerComment = rootView.findViewById(id);
      if (llWorkerComment == null) {
        break missingId;
      }

      id = R.id.llWorkerInfo;
      LinearLayout llWorkerInfo = rootView.findViewById(id);
      if (llWorkerInfo == null) {
        break missingId;
      }

      // This and the other snake_case IDs sit among camelCase ones; each string must match the
      // android:id in the layout exactly, or bind stops here.
      id = R.id.order_info_recycler_view;
      RecyclerView orderInfoRecyclerView = rootView.findViewById(id);
      if (orderInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.rivWorkerAvatar;
      RoundedImageView rivWorkerAvatar = rootView.findViewById(id);
      if (rivWorkerAvatar == null) {
        break missingId;
      }

      id = R.id.rvCustomImage;
      RecyclerView rvCustomImage = rootView.findViewById(id);
      if (rvCustomImage == null) {
        break missingId;
      }

      id = R.id.rvEWai;
      RecyclerView rvEWai = rootView.findViewById(id);
      if (rvEWai == null) {
        break missingId;
      }

      id = R.id.rvWorkerImage;
      RecyclerView rvWorkerImage = rootView.findViewById(id);
      if (rvWorkerImage == null) {
        break missingId;
      }

      id = R.id.simpleRatingBarCustom;
      ScaleRatingBar simpleRatingBarCustom = rootView.findViewById(id);
      if (simpleRatingBarCustom == null) {
        break missingId;
      }

      id = R.id.simpleRatingBarWorker;
      ScaleRatingBar simpleRatingBarWorker = rootView.findViewById(id);
      if (simpleRatingBarWorker == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomCommentContent;
      TextView tvCustomCommentContent = rootView.findViewById(id);
      if (tvCustomCommentContent == null) {
        break missingId;
      }

      id = R.id.tvDestAddress;
      TextView tvDestAddress = rootView.findViewById(id);
      if (tvDestAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderMoney;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvServiceContent;
      TextView tvServiceContent = rootView.findViewById(id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tvWorkerCommentContent;
      TextView tvWorkerCommentContent = rootView.findViewById(id);
      if (tvWorkerCommentContent == null) {
        break missingId;
      }

      id = R.id.tvWorkerName;
      TextView tvWorkerName = rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.tvWorkerPhone;
      TextView tvWorkerPhone = rootView.findViewById(id);
      if (tvWorkerPhone == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views. The cast also requires the
      // view given to bind to be a LinearLayout, not merely to contain one.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, clickButtonCenter,
          clickButtonLeft, clickButtonRight, ivChat, llCustomComment, llDestAddress, llRemark,
          llWorkerComment, llWorkerInfo, orderInfoRecyclerView, rivWorkerAvatar, rvCustomImage,
          rvEWai, rvWorkerImage, simpleRatingBarCustom, simpleRatingBarWorker, tvAddress,
          tvCustomCommentContent, tvDestAddress, tvName, tvOrderMoney, tvOrderStatus, tvPhone,
          tvRemark, tvServiceContent, tvServiceTime, tvTotalMoney, tvWorkerCommentContent,
          tvWorkerName, tvWorkerPhone);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name. For example, if
    // only tvName is missing, the message ends in id/tvName, which points straight at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever receives a partly filled
    // binding; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
