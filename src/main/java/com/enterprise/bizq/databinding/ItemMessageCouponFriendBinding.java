/*
 * Wraps the views of the item_message_coupon_friend layout: an avatar, a card with a background
 * image and several text fields, plus a reply container. Both inflate overloads build the layout
 * and pass its root to bind. bind finds each required child in a fixed order and passes them to
 * the private constructor, which only stores them. Two Guideline views are found and held like any
 * other child, so a layout that lacks them fails bind as well. Any child that cannot be found
 * stops bind with a NullPointerException naming its id, so callers either get every field filled
 * or no binding at all.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageCouponFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Card container found below the root like the other children.
   */
  @NonNull
  public final CardView cvContent;

  /**
   * Guideline views are held here too, so bind requires them to exist below the root just like the
   * visible views.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * The same object as rootView, cast in bind rather than searched for, so it cannot be the
   * reported missing view.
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

  private ItemMessageCouponFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContent, @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvInvalid, @NonNull TextView tvLimitTime, @NonNull TextView tvName,
      @NonNull TextView tvRemark, @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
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
   * RelativeLayout return type narrows ViewBinding's View, so callers using the root need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCouponFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without a parent's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCouponFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so the inflater returns the layout's own root, not the
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_message_coupon_friend, parent, false);
    if (attachToParent) {
      // Attached by hand only when asked; a true attachToParent with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCouponFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup assigns id first, and any null breaks to the throw after this block, so the
    // first absent view in the written order is reported and the remaining ones are skipped; if
    // cv_content and tv_value were both absent, only cv_content would be named.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.guideline16;
      // The result type is inferred from the variable, so a view under this id that is not a
      // Guideline fails with ClassCastException instead of the missing-view message.
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id is spelled ivBackground, unlike the snake_case ids around it, so renaming either
      // form in the layout breaks this lookup.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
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

      // Reached only after all thirteen lookups returned views; rootView is passed both as the
      // private root and as the public root field.
      return new ItemMessageCouponFriendBinding((RelativeLayout) rootView, cvContent, guideline16,
          guideline17, ivAvatar, ivBackground, replyLayout, root, tvDate, tvInvalid, tvLimitTime,
          tvName, tvRemark, tvTypeValue, tvValue);
    }
    // getResourceName maps the int id to its "package:id/name" text, so a missing tv_remark gives
    // "Missing required view with ID: ...:id/tv_remark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
