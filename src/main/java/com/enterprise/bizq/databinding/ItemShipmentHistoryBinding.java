/*
 * Binds the item_shipment_history layout, a LinearLayout row holding eighteen child views: a
 * MaterialCheckBox, three ImageViews, three LinearLayouts, a RecyclerView, six TextViews and four
 * plain Views. Both inflate overloads end in bind. bind looks up all eighteen ids in field order
 * and throws a NullPointerException naming the first one that is missing. Only after every lookup
 * succeeds does the private constructor store the views, so a binding object never has an unset
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemShipmentHistoryBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, exposed through getRoot(); unlike the public fields it is not
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbItem;

  @NonNull
  public final ImageView ivNewOrder;

  @NonNull
  public final ImageView ivShopSeller;

  @NonNull
  public final ImageView ivTransport;

  @NonNull
  public final LinearLayout lyShopSeller;

  @NonNull
  public final LinearLayout lyStatusOrder;

  @NonNull
  public final LinearLayout lyTransport;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvManifest;

  @NonNull
  public final TextView tvNameShopSeller;

  @NonNull
  public final TextView tvNumShipment;

  @NonNull
  public final TextView tvShipmentStatus;

  @NonNull
  public final TextView tvTransport;

  @NonNull
  public final View view10;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View viewClick;

  /**
   * Takes the views in the same order bind finds them. Adding a view to the layout means adding a
   * field, a parameter here and a lookup in bind.
   */
  private ItemShipmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbItem, @NonNull ImageView ivNewOrder,
      @NonNull ImageView ivShopSeller, @NonNull ImageView ivTransport,
      @NonNull LinearLayout lyShopSeller, @NonNull LinearLayout lyStatusOrder,
      @NonNull LinearLayout lyTransport, @NonNull RecyclerView rcvProducts, @NonNull TextView tvDate,
      @NonNull TextView tvManifest, @NonNull TextView tvNameShopSeller,
      @NonNull TextView tvNumShipment, @NonNull TextView tvShipmentStatus,
      @NonNull TextView tvTransport, @NonNull View view10, @NonNull View view12,
      @NonNull View view13, @NonNull View viewClick) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivNewOrder = ivNewOrder;
    this.ivShopSeller = ivShopSeller;
    this.ivTransport = ivTransport;
    this.lyShopSeller = lyShopSeller;
    this.lyStatusOrder = lyStatusOrder;
    this.lyTransport = lyTransport;
    this.rcvProducts = rcvProducts;
    this.tvDate = tvDate;
    this.tvManifest = tvManifest;
    this.tvNameShopSeller = tvNameShopSeller;
    this.tvNumShipment = tvNumShipment;
    this.tvShipmentStatus = tvShipmentStatus;
    this.tvTransport = tvTransport;
    this.view10 = view10;
    this.view12 = view12;
    this.view13 = view13;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated on its own and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShipmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; the addView below attaches the root instead,
    // before bind runs. With attachToParent true, a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_shipment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShipmentHistoryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both tv_date and view_click are absent, the
      // exception names tv_date because it is checked first.
      id = R.id.cb_item;
      MaterialCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.iv_new_order;
      ImageView ivNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivNewOrder == null) {
        break missingId;
      }

      id = R.id.iv_shop_seller;
      ImageView ivShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivShopSeller == null) {
        break missingId;
      }

      id = R.id.iv_transport;
      ImageView ivTransport = ViewBindings.findChildViewById(rootView, id);
      if (ivTransport == null) {
        break missingId;
      }

      id = R.id.ly_shop_seller;
      LinearLayout lyShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (lyShopSeller == null) {
        break missingId;
      }

      id = R.id.ly_status_order;
      LinearLayout lyStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (lyStatusOrder == null) {
        break missingId;
      }

      id = R.id.ly_transport;
      LinearLayout lyTransport = ViewBindings.findChildViewById(rootView, id);
      if (lyTransport == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_manifest;
      TextView tvManifest = ViewBindings.findChildViewById(rootView, id);
      if (tvManifest == null) {
        break missingId;
      }

      id = R.id.tv_name_shop_seller;
      TextView tvNameShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShopSeller == null) {
        break missingId;
      }

      id = R.id.tv_num_shipment;
      TextView tvNumShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumShipment == null) {
        break missingId;
      }

      // Unlike its snake_case neighbours this id is camelCase, so the layout must declare exactly
      // tvShipmentStatus for the lookup to succeed.
      id = R.id.tvShipmentStatus;
      TextView tvShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentStatus == null) {
        break missingId;
      }

      id = R.id.tv_transport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // view_click is the last check; getting past it means all eighteen views are present.
      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root class throws
      // ClassCastException rather than the missing-view exception.
      return new ItemShipmentHistoryBinding((LinearLayout) rootView, cbItem, ivNewOrder,
          ivShopSeller, ivTransport, lyShopSeller, lyStatusOrder, lyTransport, rcvProducts, tvDate,
          tvManifest, tvNameShopSeller, tvNumShipment, tvShipmentStatus, tvTransport, view10, view12,
          view13, viewClick);
    }
    // getResourceName turns the numeric id into its package:id/name string so the message names
    // the view. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
