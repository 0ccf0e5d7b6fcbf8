/*
 * Inflates R.layout.activity_vedit_check_order and binds its required child views to typed, final
 * fields set once in the private constructor. Both inflate overloads hand the root to bind, which
 * fetches each child by id in a fixed order and throws on the first one it cannot find. The
 * included title bar under R.id.include28 is not stored as a View; it is passed to
 * TitleBarBackBinding.bind, and that nested binding is what the include28 field holds. The root
 * ConstraintLayout is returned by getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVeditCheckOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include28;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyTotal;

  @NonNull
  public final TextView tvSerialNum;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSpu;

  @NonNull
  public final Button tvUndo;

  private ActivityVeditCheckOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include28, @NonNull ImageView ivSku,
      @NonNull LinearLayout linearLayout15, @NonNull TextView sku, @NonNull TextView textView,
      @NonNull Button tvConfirm, @NonNull TextView tvMinbuy, @NonNull TextView tvMinus,
      @NonNull TextView tvNum, @NonNull TextView tvPlus, @NonNull TextView tvQty,
      @NonNull TextView tvQtyTotal, @NonNull TextView tvSerialNum, @NonNull TextView tvSku,
      @NonNull TextView tvSpu, @NonNull Button tvUndo) {
    this.rootView = rootView;
    this.include28 = include28;
    this.ivSku = ivSku;
    this.linearLayout15 = linearLayout15;
    this.sku = sku;
    this.textView = textView;
    this.tvConfirm = tvConfirm;
    this.tvMinbuy = tvMinbuy;
    this.tvMinus = tvMinus;
    this.tvNum = tvNum;
    this.tvPlus = tvPlus;
    this.tvQty = tvQty;
    this.tvQtyTotal = tvQtyTotal;
    this.tvSerialNum = tvSerialNum;
    this.tvSku = tvSku;
    this.tvSpu = tvSpu;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeditCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is built without layout params from a
    // container and is not added to any view; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeditCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the parent only supplies layout params for
    // the root. When the flag is true the root is added by addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_vedit_check_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeditCheckOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include28;
      View include28 = ViewBindings.findChildViewById(rootView, id);
      if (include28 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include28 = TitleBarBackBinding.bind(include28);

      // Each step sets id before its lookup, so after a break id names the view that was missing.
      // For example, if ivSku is absent, id holds R.id.ivSku when the block is left and the
      // message below names that resource.
      id = R.id.ivSku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The resource id here is tv_minbuy while the field is tvMinbuy, and likewise tv_sku feeds
      // tvSku, so search the layout by the underscore name when editing it.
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

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvQtyTotal;
      TextView tvQtyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTotal == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvSpu;
      TextView tvSpu = ViewBindings.findChildViewById(rootView, id);
      if (tvSpu == null) {
        break missingId;
      }

      id = R.id.tvUndo;
      Button tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast needs the layout root to be a
      // ConstraintLayout, and the include is passed as its nested binding rather than the raw
      // view.
      return new ActivityVeditCheckOrderBinding((ConstraintLayout) rootView, binding_include28,
          ivSku, linearLayout15, sku, textView, tvConfirm, tvMinbuy, tvMinus, tvNum, tvPlus, tvQty,
          tvQtyTotal, tvSerialNum, tvSku, tvSpu, tvUndo);
    }
    // getResourceName turns the numeric id left by the failed step into a readable resource name
    // for the message. Only the first missing view in lookup order is reported, even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
