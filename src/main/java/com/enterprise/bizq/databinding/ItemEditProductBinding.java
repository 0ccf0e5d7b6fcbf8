/*
 * Wraps the inflated product-edit row, a ConstraintLayout holding color, cost and stock fields,
 * two image views, three linear layouts, a price list and a stock label, so callers reach each
 * child through a typed field. Both inflate overloads funnel into bind, which looks up every child
 * by id once and builds the instance through the private constructor; bind alone can also wrap a
 * view inflated elsewhere. A missing child stops construction with an exception, so any instance
 * that exists has all eleven references set.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemEditProductBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; its type
   * is ConstraintLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView edtColor;

  @NonNull
  public final EditText edtCost;

  @NonNull
  public final EditText edtStock;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSpec;

  @NonNull
  public final LinearLayout linearLayout28;

  @NonNull
  public final LinearLayout lyAuxImport;

  @NonNull
  public final LinearLayout lyStockManage;

  @NonNull
  public final RecyclerView rcvPrices;

  @NonNull
  public final TextView tvStockManage;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemEditProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView edtColor,
      @NonNull EditText edtCost, @NonNull EditText edtStock, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSpec, @NonNull LinearLayout linearLayout28,
      @NonNull LinearLayout lyAuxImport, @NonNull LinearLayout lyStockManage,
      @NonNull RecyclerView rcvPrices, @NonNull TextView tvStockManage) {
    this.rootView = rootView;
    this.edtColor = edtColor;
    this.edtCost = edtCost;
    this.edtStock = edtStock;
    this.ivDelete = ivDelete;
    this.ivSpec = ivSpec;
    this.linearLayout28 = linearLayout28;
    this.lyAuxImport = lyAuxImport;
    this.lyStockManage = lyStockManage;
    this.rcvPrices = rcvPrices;
    this.tvStockManage = tvStockManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned row is detached and gets no layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new row, and bind needs the row itself; attaching is done by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtColor;
      // Ids are checked in this fixed order and the block exits at the first miss, so if both
      // edtCost and ivSpec were absent the message would name edtCost.
      TextView edtColor = ViewBindings.findChildViewById(rootView, id);
      if (edtColor == null) {
        break missingId;
      }

      id = R.id.edtCost;
      EditText edtCost = ViewBindings.findChildViewById(rootView, id);
      if (edtCost == null) {
        break missingId;
      }

      id = R.id.edtStock;
      EditText edtStock = ViewBindings.findChildViewById(rootView, id);
      if (edtStock == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSpec;
      ImageView ivSpec = ViewBindings.findChildViewById(rootView, id);
      if (ivSpec == null) {
        break missingId;
      }

      id = R.id.linearLayout28;
      LinearLayout linearLayout28 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout28 == null) {
        break missingId;
      }

      id = R.id.ly_aux_import;
      LinearLayout lyAuxImport = ViewBindings.findChildViewById(rootView, id);
      if (lyAuxImport == null) {
        break missingId;
      }

      id = R.id.ly_stock_manage;
      LinearLayout lyStockManage = ViewBindings.findChildViewById(rootView, id);
      if (lyStockManage == null) {
        break missingId;
      }

      id = R.id.rcv_prices;
      RecyclerView rcvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrices == null) {
        break missingId;
      }

      id = R.id.tv_stock_manage;
      TextView tvStockManage = ViewBindings.findChildViewById(rootView, id);
      if (tvStockManage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all children are found.
      return new ItemEditProductBinding((ConstraintLayout) rootView, edtColor, edtCost, edtStock,
          ivDelete, ivSpec, linearLayout28, lyAuxImport, lyStockManage, rcvPrices, tvStockManage);
    }
    // getResourceName turns the int id into its readable resource name for the message; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
