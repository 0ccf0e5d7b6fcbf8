/*
 * Binds the item_select_voucher layout: a FrameLayout root over a ConstraintLayout, a Guideline, a
 * background ImageView, a MaterialCheckBox and five TextViews. Inflating by either overload leads
 * to bind, which finds the ten children in declaration order and builds the binding only if all
 * are present. Otherwise it names the first absent id in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemSelectVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MaterialCheckBox rbItem;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  /**
   * Private and called only from bind, so every field it sets is already known to be non-null.
   */
  private ItemSelectVoucherBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivBackground, @NonNull MaterialCheckBox rbItem,
      @NonNull TextView tvMinAmount, @NonNull TextView tvNum, @NonNull TextView tvRedeem,
      @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.rbItem = rbItem;
    this.tvMinAmount = tvMinAmount;
    this.tvNum = tvNum;
    this.tvRedeem = tvRedeem;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView afterwards still lets parent supply layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_select_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id and then looks up the view. The first null breaks out of the block, so
    // id then names exactly that view: for example rb_item, when the checkbox is absent but
    // constraintLayout, guideline and iv_background were found.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up like any visible child, so a layout without it fails binding
      // just as a missing TextView would.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rb_item;
      // rbItem is typed MaterialCheckBox here; the declared type must match the layout's widget,
      // or this assignment throws ClassCastException.
      MaterialCheckBox rbItem = ViewBindings.findChildViewById(rootView, id);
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

      // The FrameLayout cast means rootView must be this layout's root type, so passing another
      // kind of view throws ClassCastException.
      return new ItemSelectVoucherBinding((FrameLayout) rootView, constraintLayout, guideline,
          ivBackground, rbItem, tvMinAmount, tvNum, tvRedeem, tvTypeValue, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
