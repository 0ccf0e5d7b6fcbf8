/*
 * Gives typed access to the item_manage_sku layout: a ConstraintLayout root and fifteen required
 * child views held in final fields, so callers read them directly instead of searching the tree.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves every child
 * by ID and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. An instance stays tied to the one
 * tree it was built from.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemManageSkuBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as ConstraintLayout so callers get layout-specific
   * methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAd;

  @NonNull
  public final View divider20;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView tvAlertStock;

  @NonNull
  public final TextView tvCommision;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMi2buy;

  @NonNull
  public final TextView tvMin2buy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRelatedOrders;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSkuMain;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStock;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemManageSkuBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAd,
      @NonNull View divider20, @NonNull ImageView ivSku, @NonNull TextView textView40,
      @NonNull TextView tvAlertStock, @NonNull TextView tvCommision, @NonNull TextView tvDiscount,
      @NonNull TextView tvMi2buy, @NonNull TextView tvMin2buy, @NonNull TextView tvPrice,
      @NonNull TextView tvRelatedOrders, @NonNull TextView tvSku, @NonNull TextView tvSkuMain,
      @NonNull TextView tvStatus, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.cbAd = cbAd;
    this.divider20 = divider20;
    this.ivSku = ivSku;
    this.textView40 = textView40;
    this.tvAlertStock = tvAlertStock;
    this.tvCommision = tvCommision;
    this.tvDiscount = tvDiscount;
    this.tvMi2buy = tvMi2buy;
    this.tvMin2buy = tvMin2buy;
    this.tvPrice = tvPrice;
    this.tvRelatedOrders = tvRelatedOrders;
    this.tvSku = tvSku;
    this.tvSkuMain = tvSkuMain;
    this.tvStatus = tvStatus;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from any container and is attached
    // nowhere, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the returned view
    // is the item root rather than parent; a non-null parent still supplies the layout params for
    // the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_manage_sku, parent, false);
    // Attaching is done by hand before binding, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageSkuBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order and stop at the first null, so only one
      // absent view is reported: if both tv_price and tv_stock are absent, the break happens with
      // id still equal to R.id.tv_price and tv_stock is never checked.
      id = R.id.cb_ad;
      CheckBox cbAd = ViewBindings.findChildViewById(rootView, id);
      if (cbAd == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.tv_alert_stock;
      TextView tvAlertStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertStock == null) {
        break missingId;
      }

      id = R.id.tv_commision;
      TextView tvCommision = ViewBindings.findChildViewById(rootView, id);
      if (tvCommision == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_mi2buy;
      TextView tvMi2buy = ViewBindings.findChildViewById(rootView, id);
      if (tvMi2buy == null) {
        break missingId;
      }

      id = R.id.tv_min2buy;
      TextView tvMin2buy = ViewBindings.findChildViewById(rootView, id);
      if (tvMin2buy == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_related_orders;
      TextView tvRelatedOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedOrders == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_sku_main;
      TextView tvSkuMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuMain == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout, and any other root type fails here with ClassCastException rather than
      // through the missing-ID path.
      return new ItemManageSkuBinding((ConstraintLayout) rootView, cbAd, divider20, ivSku,
          textView40, tvAlertStock, tvCommision, tvDiscount, tvMi2buy, tvMin2buy, tvPrice,
          tvRelatedOrders, tvSku, tvSkuMain, tvStatus, tvStock);
    }
    // Only reachable through a break; converts the numeric id into its resource name so the
    // message identifies the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
