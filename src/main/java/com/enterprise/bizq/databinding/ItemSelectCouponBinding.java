/*
 * Binds the item_select_coupon layout, whose FrameLayout root holds a ConstraintLayout, a
 * background ImageView, a MaterialRadioButton and six TextViews. Callers use an inflate overload,
 * or call bind on a view that is already inflated; either way, bind resolves the nine children in
 * a fixed order. It returns one object whose public fields stay fixed for its lifetime, and
 * getRoot returns the FrameLayout to add to a container.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemSelectCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MaterialRadioButton rbItem;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ItemSelectCouponBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBackground,
      @NonNull MaterialRadioButton rbItem, @NonNull TextView tvMinAmount, @NonNull TextView tvNum,
      @NonNull TextView tvRedeem, @NonNull TextView tvRemark, @NonNull TextView tvTypeValue,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBackground = ivBackground;
    this.rbItem = rbItem;
    this.tvMinAmount = tvMinAmount;
    this.tvNum = tvNum;
    this.tvRedeem = tvRedeem;
    this.tvRemark = tvRemark;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below does the attaching and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_select_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCouponBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nine nested ifs: any null lookup breaks out with id still set
    // to that view, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rb_item;
      // The declared type must match the layout's widget; findChildViewById returns it unchecked,
      // so a different widget here fails with ClassCastException.
      MaterialRadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Casting rootView to FrameLayout assumes bind is given this layout's root; a view of
      // another type throws ClassCastException.
      return new ItemSelectCouponBinding((FrameLayout) rootView, constraintLayout, ivBackground,
          rbItem, tvMinAmount, tvNum, tvRedeem, tvRemark, tvTypeValue, tvValue);
    }
    // getResourceName turns the int id into its package:type/entry form for the message, for
    // example the tv_redeem id when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
