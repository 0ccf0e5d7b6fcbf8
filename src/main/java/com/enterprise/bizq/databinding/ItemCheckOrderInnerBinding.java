/*
 * Binds the views of the item_check_order_inner layout, whose root is an EasySwipeMenuLayout, to
 * typed public fields covering a checkbox, an image, two containers and many text views. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child id in a
 * fixed order, starting with cb_select, and throws a NullPointerException naming the first missing
 * one. The root is both the value getRoot returns and the easySwipe field, so code holding either
 * reference works on the same swipe layout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemCheckOrderInnerBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Holds the same object as rootView; it is filled from the root itself, not from a child lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout lyRecived;

  @NonNull
  public final RelativeLayout rlOut;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumRecived;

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
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTxt;

  /**
   * The swipe layout arrives twice, as rootView and as easySwipe, and bind passes the same
   * reference for both.
   */
  private ItemCheckOrderInnerBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull ImageView ivSku, @NonNull LinearLayout lyRecived, @NonNull RelativeLayout rlOut,
      @NonNull TextView tvEdit, @NonNull TextView tvMinbuy, @NonNull TextView tvName,
      @NonNull TextView tvNumRecived, @NonNull TextView tvPrice, @NonNull TextView tvPriceBefore,
      @NonNull TextView tvPriceTxt, @NonNull TextView tvQty, @NonNull TextView tvQtyBefore,
      @NonNull TextView tvQtyTop, @NonNull TextView tvQtyTxt, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalTxt) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.easySwipe = easySwipe;
    this.ivSku = ivSku;
    this.lyRecived = lyRecived;
    this.rlOut = rlOut;
    this.tvEdit = tvEdit;
    this.tvMinbuy = tvMinbuy;
    this.tvName = tvName;
    this.tvNumRecived = tvNumRecived;
    this.tvPrice = tvPrice;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceTxt = tvPriceTxt;
    this.tvQty = tvQty;
    this.tvQtyBefore = tvQtyBefore;
    this.tvQtyTop = tvQtyTop;
    this.tvQtyTxt = tvQtyTxt;
    this.tvTotal = tvTotal;
    this.tvTotalTxt = tvTotalTxt;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckOrderInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckOrderInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting it take layout params from the
    // parent; the branch below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_check_order_inner, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckOrderInnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared, so if several ids are missing, only
      // the first in this order is reported.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches below the root and would not
      // match the root itself, so the root is cast and reused. The cast runs after the cb_select
      // check. A non-swipe root therefore throws a ClassCastException here only if cb_select was
      // found; otherwise the missing-view exception comes first.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.ivSku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.ly_recived;
      LinearLayout lyRecived = ViewBindings.findChildViewById(rootView, id);
      if (lyRecived == null) {
        break missingId;
      }

      id = R.id.rl_out;
      RelativeLayout rlOut = ViewBindings.findChildViewById(rootView, id);
      if (rlOut == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      id = R.id.tv_num_recived;
      TextView tvNumRecived = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRecived == null) {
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

      // easySwipe goes in twice, once for getRoot and once for the public easySwipe field.
      return new ItemCheckOrderInnerBinding(easySwipe, cbSelect, easySwipe, ivSku, lyRecived,
          rlOut, tvEdit, tvMinbuy, tvName, tvNumRecived, tvPrice, tvPriceBefore, tvPriceTxt, tvQty,
          tvQtyBefore, tvQtyTop, tvQtyTxt, tvTotal, tvTotalTxt);
    }
    // getResourceName turns the numeric id of the first missing view into its full name in
    // package:id/name form, so the message shows a readable name such as the tv_qty entry, not a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
