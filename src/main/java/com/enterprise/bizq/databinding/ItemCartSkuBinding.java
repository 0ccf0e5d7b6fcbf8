/*
 * Holds typed references to the views of the item_cart_sku layout, whose root is an
 * EasySwipeMenuLayout. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID and hands all of them to the private constructor. If any child is absent, bind
 * throws instead of returning a partly filled object, so every public field is non-null once an
 * instance exists. The fields are final and set once, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Instances come only from bind, since the constructor is private and bind is its one caller, so
 * the ID lookups happen once per view tree.
 */
public final class ItemCartSkuBinding implements ViewBinding {
  /**
   * This is the same object as easySwipe. It is kept separately so getRoot can return it with its
   * concrete type.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frLeft;

  @NonNull
  public final FrameLayout frRight;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout lyOperator;

  @NonNull
  public final TextView tvBookInfo;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTxt;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyTop;

  @NonNull
  public final TextView tvQtyTxt;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTxt;

  /**
   * Takes the views bind has already resolved, in field order. The arguments are stored as given
   * with no checks, so bind is responsible for passing only non-null views.
   */
  private ItemCartSkuBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CheckBox cbItem,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frLeft,
      @NonNull FrameLayout frRight, @NonNull ImageView ivDelete, @NonNull ImageView ivSku,
      @NonNull LinearLayout lyOperator, @NonNull TextView tvBookInfo, @NonNull TextView tvMinbuy,
      @NonNull TextView tvMinus, @NonNull TextView tvName, @NonNull TextView tvPlus,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTxt, @NonNull TextView tvQty,
      @NonNull TextView tvQtyTop, @NonNull TextView tvQtyTxt, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalTxt) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.easySwipe = easySwipe;
    this.frLeft = frLeft;
    this.frRight = frRight;
    this.ivDelete = ivDelete;
    this.ivSku = ivSku;
    this.lyOperator = lyOperator;
    this.tvBookInfo = tvBookInfo;
    this.tvMinbuy = tvMinbuy;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvPlus = tvPlus;
    this.tvPrice = tvPrice;
    this.tvPriceTxt = tvPriceTxt;
    this.tvQty = tvQty;
    this.tvQtyTop = tvQtyTop;
    this.tvQtyTxt = tvQtyTxt;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalTxt = tvTotalTxt;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the XML root are not turned into layout
    // parameters, and the caller must size and attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs. A given parent only supplies layout parameters here. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cart_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSkuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that was
    // not found. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so the error names only
      // that one. For example, if both fr_left and tv_qty are absent, the message names fr_left.
      id = R.id.cb_item;
      // findChildViewById searches the root's descendants, not the root itself.
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search never examines it. A root
      // of another type throws ClassCastException here, but only after cb_item was found.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_left;
      FrameLayout frLeft = ViewBindings.findChildViewById(rootView, id);
      if (frLeft == null) {
        break missingId;
      }

      id = R.id.fr_right;
      FrameLayout frRight = ViewBindings.findChildViewById(rootView, id);
      if (frRight == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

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

      id = R.id.tv_book_info;
      TextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // rootView and easySwipe are the same object, passed twice.
      return new ItemCartSkuBinding((EasySwipeMenuLayout) rootView, cbItem, easySwipe, frLeft,
          frRight, ivDelete, ivSku, lyOperator, tvBookInfo, tvMinbuy, tvMinus, tvName, tvPlus,
          tvPrice, tvPriceTxt, tvQty, tvQtyTop, tvQtyTxt, tvStatus, tvTotal, tvTotalTxt);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so no caller can see a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
