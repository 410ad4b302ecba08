/*
 * Keeps references to eight views of the activity_person_info layout, plus its LinearLayout root:
 * four LinearLayouts under click_* IDs, one RoundedImageView and three TextViews. inflate builds
 * the layout and hands it to bind, which resolves each ID in field order and throws on the first
 * miss, naming that ID. A returned binding therefore has every field set. The fields are final, so
 * it never changes which views it points to.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Created only through bind, since the constructor is private; getRoot is the method that
 * ViewBinding requires.
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickAddress;

  @NonNull
  public final LinearLayout clickHeader;

  @NonNull
  public final LinearLayout clickMobile;

  @NonNull
  public final LinearLayout clickNickname;

  /**
   * Typed as RoundedImageView, so the layout's view under person_info_photo_image must be that
   * class or one of its subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView personInfoPhotoImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  /**
   * Four parameters are LinearLayouts and three are TextViews, so a reordered call in bind would
   * still compile; the order must match the field list.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickAddress, @NonNull LinearLayout clickHeader,
      @NonNull LinearLayout clickMobile, @NonNull LinearLayout clickNickname,
      @NonNull RoundedImageView personInfoPhotoImage, @NonNull TextView tvAddress,
      @NonNull TextView tvMobile, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clickAddress = clickAddress;
    this.clickHeader = clickHeader;
    this.clickMobile = clickMobile;
    this.clickNickname = clickNickname;
    this.personInfoPhotoImage = personInfoPhotoImage;
    this.tvAddress = tvAddress;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Adding to it is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the lookup. If click_mobile and tv_nickname are both
    // missing, the loop stops at click_mobile, so only that one is reported.
    missingId: {
      id = R.id.click_address;
      LinearLayout clickAddress = rootView.findViewById(id);
      if (clickAddress == null) {
        break missingId;
      }

      id = R.id.click_header;
      LinearLayout clickHeader = rootView.findViewById(id);
      if (clickHeader == null) {
        break missingId;
      }

      id = R.id.click_mobile;
      LinearLayout clickMobile = rootView.findViewById(id);
      if (clickMobile == null) {
        break missingId;
      }

      id = R.id.click_nickname;
      LinearLayout clickNickname = rootView.findViewById(id);
      if (clickNickname == null) {
        break missingId;
      }

      // The assignment casts the found view to RoundedImageView, so a wrong view class fails here
      // rather than coming back as null.
      id = R.id.person_info_photo_image;
      RoundedImageView personInfoPhotoImage = rootView.findViewById(id);
      if (personInfoPhotoImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the view given to bind to
      // be a LinearLayout itself.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, clickAddress, clickHeader,
          clickMobile, clickNickname, personInfoPhotoImage, tvAddress, tvMobile, tvNickname);
    }
    // Turns the failed ID into a name such as one ending in id/click_mobile, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
