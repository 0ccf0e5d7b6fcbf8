/*
 * Binds the item_detail_merchant layout to eight typed views under a ConstraintLayout root: a
 * check box, an image, a TriangleLabelView from the jp.shts library and five text views. The
 * inflate overloads create the tree and pass it to bind, which looks the children up in field
 * order and builds the binding only when every one was found. Callers then reach each view through
 * its public final field without further lookups.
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

import jp.shts.android.library.TriangleLabelView;

public final class ItemDetailMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivProduct;

  /**
   * triangleLabel uses the library's own view class, so the layout must declare that exact type at
   * triangle_label or the cast on lookup fails.
   */
  @NonNull
  public final TriangleLabelView triangleLabel;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSerialNum;

  @NonNull
  public final TextView tvTag;

  /**
   * Reachable only through bind, so every argument has already been checked for null; the five
   * TextView parameters share a type, so their order must match the constructor call in bind.
   */
  private ItemDetailMerchantBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivProduct, @NonNull TriangleLabelView triangleLabel,
      @NonNull TextView tvMinbuy, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSerialNum, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivProduct = ivProduct;
    this.triangleLabel = triangleLabel;
    this.tvMinbuy = tvMinbuy;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSerialNum = tvSerialNum;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailMerchantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With id set before each lookup, a break leaves the failed view's id in place; e.g. if
    // tv_minbuy is missing, cb_select, iv_product and triangle_label pass and the exception names
    // tv_minbuy.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.triangle_label;
      TriangleLabelView triangleLabel = ViewBindings.findChildViewById(rootView, id);
      if (triangleLabel == null) {
        break missingId;
      }

      id = R.id.tv_minbuy;
      TextView tvMinbuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMinbuy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_serial_num;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemDetailMerchantBinding((ConstraintLayout) rootView, cbSelect, ivProduct,
          triangleLabel, tvMinbuy, tvName, tvPrice, tvSerialNum, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
