/*
 * Wraps the coupon post item layout, whose root is a ConstraintLayout, in one object exposing ten
 * public final views. Nine of them are children found by id. The tenth, constraintParent, is the
 * root view itself, so it and getRoot return the same object. Both inflate overloads end in bind,
 * which checks each child in a fixed order and throws on the first one missing, so an existing
 * instance has no null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCouponPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same cast root that becomes rootView, so it is never a separate view from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView viewBackground;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * constraintParent.
   */
  private ItemCouponPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull ImageView ivBackground,
      @NonNull LinearLayout linearLayout9, @NonNull TextView tvLimitTime,
      @NonNull TextView tvMinAmount, @NonNull TextView tvRedeem, @NonNull TextView tvRemark,
      @NonNull TextView tvTypeValue, @NonNull TextView tvValue, @NonNull ImageView viewBackground) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.ivBackground = ivBackground;
    this.linearLayout9 = linearLayout9;
    this.tvLimitTime = tvLimitTime;
    this.tvMinAmount = tvMinAmount;
    this.tvRedeem = tvRedeem;
    this.tvRemark = tvRemark;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, while parent, when given, still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_coupon_post, parent, false);
    // Needs a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponPostBinding bind(@NonNull View rootView) {
    // Declared outside the block so it still names the failing lookup once control breaks out.
    int id;
    missingId: {
      // The root view itself is the constraint parent.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before id is ever set.
      id = R.id.iv_background;
      // Each lookup ends the block on null; if tv_remark is missing, id stays R.id.tv_remark and
      // the lookups after it are skipped.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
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

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemCouponPostBinding((ConstraintLayout) rootView, constraintParent, ivBackground,
          linearLayout9, tvLimitTime, tvMinAmount, tvRedeem, tvRemark, tvTypeValue, tvValue,
          viewBackground);
    }
    // Reached only through a break; the id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
