/*
 * Wraps the refund-detail item layout, whose root is a ConstraintLayout, and holds typed
 * references to its frame, RecyclerView and four text views so callers need no id lookups of their
 * own. Both inflate overloads build the view tree and hand it to bind, which can also be called on
 * a view inflated elsewhere. bind resolves each required child in a fixed order and constructs the
 * instance only when all of them are found. A missing child ends binding with a
 * NullPointerException that names that id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemSpuRefundDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frTop;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSn;

  private ItemSpuRefundDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frTop, @NonNull RecyclerView rcvSku, @NonNull TextView tvAmount,
      @NonNull TextView tvName, @NonNull TextView tvQty, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.frTop = frTop;
    this.rcvSku = rcvSku;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpuRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpuRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and attach false, so it returns the
    // item root rather than the parent; attaching is done by addView below, which means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_spu_refund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpuRefundDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so one error path serves all six checks; for example, a layout lacking tv_qty
    // reaches the throw with id equal to R.id.tv_qty, and the message ends with that resource's
    // full name.
    missingId: {
      id = R.id.fr_top;
      FrameLayout frTop = ViewBindings.findChildViewById(rootView, id);
      if (frTop == null) {
        break missingId;
      }

      id = R.id.rcv_sku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views; the cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemSpuRefundDetailBinding((ConstraintLayout) rootView, frTop, rcvSku, tvAmount,
          tvName, tvQty, tvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/tv_sn" rather than showing a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
