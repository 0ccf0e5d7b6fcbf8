/*
 * Binds the item_sku_detail_order layout: a LinearLayout root with an ImageView, a RecyclerView
 * and four TextViews (tvName, tvQty, tvSerialNum, tvTotal). Both inflate paths hand the tree to
 * bind. bind looks up the six children in field order and throws a NullPointerException naming the
 * first missing id. Only after all six are found does the private constructor store them.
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

public final class ItemSkuDetailOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot(); typed LinearLayout, so callers need no cast to use layout-specific
   * methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RecyclerView rcvSkus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSerialNum;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameter order matches the lookup order in bind.
   */
  private ItemSkuDetailOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull RecyclerView rcvSkus, @NonNull TextView tvName, @NonNull TextView tvQty,
      @NonNull TextView tvSerialNum, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.rcvSkus = rcvSkus;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvSerialNum = tvSerialNum;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; if the root should sit in a parent, the caller has to add getRoot() to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView call below, not by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sku_detail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuDetailOrderBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Every id in this layout is camelCase (ivProduct, rcvSkus, and so on). R.id.tvName
      // here and tv_name in other layouts are distinct ids.
      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rcvSkus;
      RecyclerView rcvSkus = ViewBindings.findChildViewById(rootView, id);
      if (rcvSkus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      // tvTotal is the last lookup, so reaching the constructor means all six ids resolved.
      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that root type; a mismatch throws ClassCastException even
      // after every lookup has passed.
      return new ItemSkuDetailOrderBinding((LinearLayout) rootView, ivProduct, rcvSkus, tvName,
          tvQty, tvSerialNum, tvTotal);
    }
    // id still holds the value set before the failing lookup. For example, if tvQty is absent,
    // ivProduct, rcvSkus and tvName were already found and the message names tvQty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
