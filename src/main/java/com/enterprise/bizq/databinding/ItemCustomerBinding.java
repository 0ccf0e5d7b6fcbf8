/*
 * Binds the item_customer layout to fifteen typed child views under a ConstraintLayout root: a
 * check box, a divider, four image views, three linear layouts and six text views. inflate builds
 * the tree, then bind finds each child in a fixed order and constructs the binding only after all
 * fifteen are present. The fields are public and final, so callers read views straight from the
 * binding; the binding holds no other state and makes no changes to the views.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * divider is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBtnLeft;

  @NonNull
  public final ImageView ivBtnRight;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout lyOrderInfo;

  @NonNull
  public final LinearLayout lyProfile;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLastOrderDate;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTotalAmountOrder;

  @NonNull
  public final TextView tvTotalQtyOrder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the argument order must match the call at the end of bind, since several parameters share a
   * type and a swap would still compile.
   */
  private ItemCustomerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull View divider, @NonNull ImageView ivBtnLeft, @NonNull ImageView ivBtnRight,
      @NonNull ImageView ivDelete, @NonNull ImageView ivProfile,
      @NonNull LinearLayout linearLayout21, @NonNull LinearLayout lyOrderInfo,
      @NonNull LinearLayout lyProfile, @NonNull TextView tvAddress, @NonNull TextView tvDiscount,
      @NonNull TextView tvLastOrderDate, @NonNull TextView tvProfile,
      @NonNull TextView tvTotalAmountOrder, @NonNull TextView tvTotalQtyOrder) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.ivBtnLeft = ivBtnLeft;
    this.ivBtnRight = ivBtnRight;
    this.ivDelete = ivDelete;
    this.ivProfile = ivProfile;
    this.linearLayout21 = linearLayout21;
    this.lyOrderInfo = lyOrderInfo;
    this.lyProfile = lyProfile;
    this.tvAddress = tvAddress;
    this.tvDiscount = tvDiscount;
    this.tvLastOrderDate = tvLastOrderDate;
    this.tvProfile = tvProfile;
    this.tvTotalAmountOrder = tvTotalAmountOrder;
    this.tvTotalQtyOrder = tvTotalQtyOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_ attributes are
    // dropped and the container assigns default params when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so a true value with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order; when several views are missing, only the first in this order
      // is named, e.g. if both iv_delete and tv_address are absent, the message names iv_delete.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_btn_left;
      ImageView ivBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLeft == null) {
        break missingId;
      }

      id = R.id.iv_btn_right;
      ImageView ivBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnRight == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // Each lookup casts to the declared type; a view with this id but of another class fails
      // with ClassCastException rather than the missing-view message.
      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.ly_order_info;
      LinearLayout lyOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderInfo == null) {
        break missingId;
      }

      id = R.id.ly_profile;
      LinearLayout lyProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyProfile == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_last_order_date;
      TextView tvLastOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_order;
      TextView tvTotalAmountOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountOrder == null) {
        break missingId;
      }

      id = R.id.tv_total_qty_order;
      TextView tvTotalQtyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQtyOrder == null) {
        break missingId;
      }

      // Every local here is non-null because each failed lookup breaks out of the block before
      // reaching this line.
      return new ItemCustomerBinding((ConstraintLayout) rootView, cbSelect, divider, ivBtnLeft,
          ivBtnRight, ivDelete, ivProfile, linearLayout21, lyOrderInfo, lyProfile, tvAddress,
          tvDiscount, tvLastOrderDate, tvProfile, tvTotalAmountOrder, tvTotalQtyOrder);
    }
    // getResourceName turns the int id into its package:id/name string, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
