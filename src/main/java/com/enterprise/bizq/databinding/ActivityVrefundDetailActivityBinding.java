/*
 * Binds the views of the activity_vrefund_detail_activity layout, which has a FrameLayout root, to
 * final fields. These are a CardView, a RecyclerView, ten TextViews, a plain View, and the
 * included title bar held as a TitleBarBackBinding. Both inflate methods create the tree and pass
 * it to bind. bind looks up each child by id in a fixed order, converts the included view with
 * TitleBarBackBinding.bind, and either returns a new binding or throws naming the first id that
 * was not found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVrefundDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSku;

  /**
   * The title bar, reached through its own binding. The field takes its name from the layout id
   * R.id.include that bind looks up.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundShipCost;

  @NonNull
  public final TextView tvReturnShipCost;

  @NonNull
  public final TextView tvTitleChargeReturnShipCost;

  @NonNull
  public final TextView tvTitleOnline;

  @NonNull
  public final TextView tvTitleRefundAmount;

  @NonNull
  public final TextView tvTitleRefundShipCost;

  @NonNull
  public final TextView tvTitleVoucher;

  @NonNull
  public final TextView tvVoucher;

  /**
   * Plain View type, so any view class under view_refund satisfies the lookup.
   */
  @NonNull
  public final View viewRefund;

  /**
   * Argument order must match the call at the end of bind. Most parameters are TextViews, so a
   * swap would still compile.
   */
  private ActivityVrefundDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardSku, @NonNull TitleBarBackBinding include,
      @NonNull RecyclerView rcvSku, @NonNull TextView tvOnline, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvRefundShipCost, @NonNull TextView tvReturnShipCost,
      @NonNull TextView tvTitleChargeReturnShipCost, @NonNull TextView tvTitleOnline,
      @NonNull TextView tvTitleRefundAmount, @NonNull TextView tvTitleRefundShipCost,
      @NonNull TextView tvTitleVoucher, @NonNull TextView tvVoucher, @NonNull View viewRefund) {
    this.rootView = rootView;
    this.cardSku = cardSku;
    this.include = include;
    this.rcvSku = rcvSku;
    this.tvOnline = tvOnline;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundShipCost = tvRefundShipCost;
    this.tvReturnShipCost = tvReturnShipCost;
    this.tvTitleChargeReturnShipCost = tvTitleChargeReturnShipCost;
    this.tvTitleOnline = tvTitleOnline;
    this.tvTitleRefundAmount = tvTitleRefundAmount;
    this.tvTitleRefundShipCost = tvTitleRefundShipCost;
    this.tvTitleVoucher = tvTitleVoucher;
    this.tvVoucher = tvVoucher;
    this.viewRefund = viewRefund;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrefundDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrefundDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind. When
    // attachToParent is true, addView attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_vrefund_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrefundDetailActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in place for the error message.
    int id;
    // Every lookup writes id first and then searches, so the missing-view path below reads
    // whichever id was written last.
    missingId: {
      id = R.id.cardSku;
      CardView cardSku = ViewBindings.findChildViewById(rootView, id);
      if (cardSku == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include's root is turned into a nested binding at once. The raw View is not kept; only
      // binding_include reaches the constructor.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // This layout mixes id styles. tv_refund_amount, the tv_title_ ids and view_refund are
      // snake_case, while the others are camelCase, and the field names are camelCase either way.
      // A rename in the layout changes only the matching R.id line.
      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvRefundShipCost;
      TextView tvRefundShipCost = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundShipCost == null) {
        break missingId;
      }

      id = R.id.tvReturnShipCost;
      TextView tvReturnShipCost = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnShipCost == null) {
        break missingId;
      }

      id = R.id.tv_title_charge_return_ship_cost;
      TextView tvTitleChargeReturnShipCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChargeReturnShipCost == null) {
        break missingId;
      }

      id = R.id.tv_title_online;
      TextView tvTitleOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnline == null) {
        break missingId;
      }

      id = R.id.tv_title_refund_amount;
      TextView tvTitleRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_refund_ship_cost;
      TextView tvTitleRefundShipCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRefundShipCost == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucher;
      TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      // This is the last of 14 child lookups.
      id = R.id.view_refund;
      View viewRefund = ViewBindings.findChildViewById(rootView, id);
      if (viewRefund == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all 14 lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ActivityVrefundDetailActivityBinding((FrameLayout) rootView, cardSku,
          binding_include, rcvSku, tvOnline, tvRefundAmount, tvRefundShipCost, tvReturnShipCost,
          tvTitleChargeReturnShipCost, tvTitleOnline, tvTitleRefundAmount, tvTitleRefundShipCost,
          tvTitleVoucher, tvVoucher, viewRefund);
    }
    // For example, a layout without tv_title_voucher reaches this line with id equal to
    // R.id.tv_title_voucher, and the message ends in "id/tv_title_voucher".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
