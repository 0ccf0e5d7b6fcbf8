/*
 * Wraps the coupon create-post item layout, a FrameLayout root, in one object whose public final
 * fields hold eleven child views, one of them a ConstraintLayout found by id. Both inflate
 * overloads end in bind, which looks each child up in a fixed order and only then calls the
 * private constructor. The first id missing from the layout makes bind throw, so an existing
 * instance never has a null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCouponCreatePostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by its own id, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only way to build an instance, always with views it has already
   * checked.
   */
  private ItemCouponCreatePostBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frAdd,
      @NonNull ImageView ivBackground, @NonNull ImageView ivShop, @NonNull TextView tvLimitTime,
      @NonNull TextView tvMinAmount, @NonNull TextView tvRedeem, @NonNull TextView tvRemark,
      @NonNull TextView tvShop, @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frAdd = frAdd;
    this.ivBackground = ivBackground;
    this.ivShop = ivShop;
    this.tvLimitTime = tvLimitTime;
    this.tvMinAmount = tvMinAmount;
    this.tvRedeem = tvRedeem;
    this.tvRemark = tvRemark;
    this.tvShop = tvShop;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and must be added to a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_coupon_create_post, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCreatePostBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value, the failing id, is still known after a
    // break.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // The first null result ends the block; for example, a missing iv_shop leaves id at
      // R.id.iv_shop and skips every lookup after it.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fr_add;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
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

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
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

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemCouponCreatePostBinding((FrameLayout) rootView, constraintLayout, frAdd,
          ivBackground, ivShop, tvLimitTime, tvMinAmount, tvRedeem, tvRemark, tvShop, tvTypeValue,
          tvValue);
    }
    // Reached only by a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
