/*
 * Binds the views of the item_sku_inner_detail_order layout, whose root is a LinearLayout, to
 * public final fields, one for each required child. The inflate overloads build the view tree and
 * pass it to bind. bind can also be called on a view inflated elsewhere. It looks up each required
 * child by id in a fixed order, then either passes all of them to the private constructor or
 * throws, naming the first id it could not find. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemSkuInnerDetailOrderBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frShipment;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout lyOperator;

  /**
   * This binding only stores the reference; the caller must set its adapter and layout manager
   * before it can show rows.
   */
  @NonNull
  public final RecyclerView rcvShipment;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBefore;

  @NonNull
  public final TextView tvPriceTxt;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyBefore;

  @NonNull
  public final TextView tvQtyTop;

  @NonNull
  public final TextView tvQtyTxt;

  @NonNull
  public final TextView tvSkuStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTxt;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private ItemSkuInnerDetailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frShipment, @NonNull ImageView ivSku, @NonNull LinearLayout lyOperator,
      @NonNull RecyclerView rcvShipment, @NonNull TextView tvMinbuy, @NonNull TextView tvMinus,
      @NonNull TextView tvName, @NonNull TextView tvNewPrice, @NonNull TextView tvNum,
      @NonNull TextView tvPlus, @NonNull TextView tvPrice, @NonNull TextView tvPriceBefore,
      @NonNull TextView tvPriceTxt, @NonNull TextView tvQty, @NonNull TextView tvQtyBefore,
      @NonNull TextView tvQtyTop, @NonNull TextView tvQtyTxt, @NonNull TextView tvSkuStatus,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalTxt) {
    this.rootView = rootView;
    this.frShipment = frShipment;
    this.ivSku = ivSku;
    this.lyOperator = lyOperator;
    this.rcvShipment = rcvShipment;
    this.tvMinbuy = tvMinbuy;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvNum = tvNum;
    this.tvPlus = tvPlus;
    this.tvPrice = tvPrice;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceTxt = tvPriceTxt;
    this.tvQty = tvQty;
    this.tvQtyBefore = tvQtyBefore;
    this.tvQtyTop = tvQtyTop;
    this.tvQtyTxt = tvQtyTxt;
    this.tvSkuStatus = tvSkuStatus;
    this.tvTotal = tvTotal;
    this.tvTotalTxt = tvTotalTxt;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams. Use
   * the three-argument overload when the row will sit inside a known container.
   */
  @NonNull
  public static ItemSkuInnerDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuInnerDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches by hand below. A non-null parent still lets the
    // inflater build LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.item_sku_inner_detail_order, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root instance that was just added to the parent, so the fields point
    // into the attached tree.
    return bind(root);
  }

  /**
   * The children are checked in the order written below. For example, if both tv_name and tv_total
   * are absent, the error names tv_name because its check runs earlier. Lookups search below
   * rootView, not the root view itself.
   */
  @NonNull
  public static ItemSkuInnerDetailOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fr_shipment;
      FrameLayout frShipment = ViewBindings.findChildViewById(rootView, id);
      if (frShipment == null) {
        break missingId;
      }

      // This lookup uses R.id.ivSku, so the layout must declare exactly that id.
      id = R.id.ivSku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.ly_operator;
      LinearLayout lyOperator = ViewBindings.findChildViewById(rootView, id);
      if (lyOperator == null) {
        break missingId;
      }

      id = R.id.rcv_shipment;
      RecyclerView rcvShipment = ViewBindings.findChildViewById(rootView, id);
      if (rcvShipment == null) {
        break missingId;
      }

      id = R.id.tv_minbuy;
      TextView tvMinbuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMinbuy == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_price;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_txt;
      TextView tvPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTxt == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_qty_before;
      TextView tvQtyBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyBefore == null) {
        break missingId;
      }

      id = R.id.tv_qty_top;
      TextView tvQtyTop = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTop == null) {
        break missingId;
      }

      id = R.id.tv_qty_txt;
      TextView tvQtyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTxt == null) {
        break missingId;
      }

      id = R.id.tv_sku_status;
      TextView tvSkuStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_txt;
      TextView tvTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A root of any other type fails
      // here with ClassCastException, even after every child was found.
      return new ItemSkuInnerDetailOrderBinding((LinearLayout) rootView, frShipment, ivSku,
          lyOperator, rcvShipment, tvMinbuy, tvMinus, tvName, tvNewPrice, tvNum, tvPlus, tvPrice,
          tvPriceBefore, tvPriceTxt, tvQty, tvQtyBefore, tvQtyTop, tvQtyTxt, tvSkuStatus, tvTotal,
          tvTotalTxt);
    }
    // This line is reached only through a break, because the block ends in a return, so id holds
    // the lookup that failed. getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
