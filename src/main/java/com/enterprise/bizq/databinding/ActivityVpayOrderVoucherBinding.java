/*
 * Binds the activity_vpay_order_voucher layout, with a ConstraintLayout root, to typed fields. The
 * fields are an included title bar, four TextViews and a Button. inflate creates the tree and
 * hands the root to bind, which resolves six ids in a fixed order. bind builds one immutable
 * binding only if all six are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVpayOrderVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include27;

  @NonNull
  public final TextView tipTV;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPay;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Declared as Button, so the element under R.id.tvPay must be a Button or a subclass. The
   * generic lookup's cast otherwise throws ClassCastException in bind.
   */
  @NonNull
  public final Button tvPay;

  private ActivityVpayOrderVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include27, @NonNull TextView tipTV, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountPay, @NonNull TextView tvDiscount, @NonNull Button tvPay) {
    this.rootView = rootView;
    this.include27 = include27;
    this.tipTV = tipTV;
    this.tvAmount = tvAmount;
    this.tvAmountPay = tvAmountPay;
    this.tvDiscount = tvDiscount;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpayOrderVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpayOrderVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vpay_order_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpayOrderVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include27;
      // The include's root is found as a plain View and passed straight to the nested bind; only
      // the resulting binding is stored.
      View include27 = ViewBindings.findChildViewById(rootView, id);
      if (include27 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include27 = TitleBarBackBinding.bind(include27);

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountPay;
      TextView tvAmountPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPay == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPay;
      Button tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivityVpayOrderVoucherBinding((ConstraintLayout) rootView, binding_include27,
          tipTV, tvAmount, tvAmountPay, tvDiscount, tvPay);
    }
    // Example: with tvAmount present but tvAmountPay absent, id holds R.id.tvAmountPay here, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
