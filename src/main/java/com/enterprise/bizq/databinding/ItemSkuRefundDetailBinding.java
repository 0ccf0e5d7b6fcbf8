/*
 * Binds the item_sku_refund_detail layout, rooted at a ConstraintLayout, to six typed child
 * fields. Inflation goes through bind, which fetches each child by id, stops at the first one
 * missing and reports it by resource name. When all six are present, bind hands them to the
 * private constructor.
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

public final class ItemSkuRefundDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout lyQty;

  @NonNull
  public final TextView tvAmoun;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvUnit;

  private ItemSkuRefundDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSku,
      @NonNull LinearLayout lyQty, @NonNull TextView tvAmoun, @NonNull TextView tvName,
      @NonNull TextView tvQty, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivSku = ivSku;
    this.lyQty = lyQty;
    this.tvAmoun = tvAmoun;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvUnit = tvUnit;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use constraint-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, and the inflater never attaches the view.
    // Attaching happens by hand only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sku_refund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in the order iv_sku, ly_qty, tv_amoun, tv_name, tv_qty, tv_unit, and the
   * first lookup that returns null decides which id the message names.
   */
  @NonNull
  public static ItemSkuRefundDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.ly_qty;
      LinearLayout lyQty = ViewBindings.findChildViewById(rootView, id);
      if (lyQty == null) {
        break missingId;
      }

      id = R.id.tv_amoun;
      TextView tvAmoun = ViewBindings.findChildViewById(rootView, id);
      if (tvAmoun == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // This cast ties the binding to a ConstraintLayout root. A root of another type raises
      // ClassCastException after all the lookups have passed.
      return new ItemSkuRefundDetailBinding((ConstraintLayout) rootView, ivSku, lyQty, tvAmoun,
          tvName, tvQty, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
