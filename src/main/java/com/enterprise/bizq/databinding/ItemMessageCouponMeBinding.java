/*
 * Wraps the views of the item_message_coupon_me layout: a card with a background image and several
 * text fields, a reply container, two guidelines and a ProgressBar. Both inflate overloads build
 * the layout and pass its root to bind. bind finds each required child in a fixed order and passes
 * them to the private constructor, which only stores them. The children match the coupon-friend
 * item except that ivLoading takes the place of the avatar. Nothing changes after construction. A
 * missing child makes bind throw a NullPointerException naming its id, so a binding is never
 * returned with a field left unset.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageCouponMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContent;

  /**
   * Guidelines are required like the visible views: bind fails if either one is missing.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView ivBackground;

  /**
   * A ProgressBar despite the iv prefix used by the ImageView field above it.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * Same object as rootView; bind gets it by cast, not lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  private ItemMessageCouponMeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContent,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull ImageView ivBackground, @NonNull ProgressBar ivLoading,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvInvalid, @NonNull TextView tvLimitTime, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.ivBackground = ivBackground;
    this.ivLoading = ivLoading;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvInvalid = tvInvalid;
    this.tvLimitTime = tvLimitTime;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so the root can be used without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCouponMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCouponMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the layout's own root comes back; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_message_coupon_me, parent, false);
    if (attachToParent) {
      // Manual attach; a true attachToParent with a null parent throws a NullPointerException on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCouponMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id and then searches, and any null breaks straight to the throw after this
    // block, so exactly one id is reported: the first missing one in the written order. With
    // ivBackground missing, iv_loading and every later view are never searched.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // The ProgressBar type comes from the variable, so a view with this id of another class
      // fails with ClassCastException, not the missing-view message.
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind gets a view that is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups found views; rootView is passed twice, as the private
      // root and as the public root field.
      return new ItemMessageCouponMeBinding((RelativeLayout) rootView, cvContent, guideline16,
          guideline17, ivBackground, ivLoading, replyLayout, root, tvDate, tvInvalid, tvLimitTime,
          tvName, tvRemark, tvTypeValue, tvValue);
    }
    // Turns the int id into its "package:id/name" resource name; a missing tv_limit_time ends as
    // "Missing required view with ID: ...:id/tv_limit_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
