/*
 * Holds typed references to the views of the activity_pay layout so callers use fields instead of
 * repeated id lookups. Instances are created in one of two ways: inflate builds the layout and
 * passes its root to bind, or a caller passes an already inflated root straight to bind. bind
 * finds each of the seventeen required children by resource id and wraps the included title bar in
 * its own TitleBarBackBinding. It calls the private constructor only when every lookup succeeded,
 * so each field is non-null and never reassigned afterwards.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final EditText edtPayment;

  /**
   * This is the binding of the included title bar, not a View; that layout's children are reached
   * through its own fields.
   */
  @NonNull
  public final TitleBarBackBinding include30;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNameShop;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvPaidTitle;

  @NonNull
  public final TextView tvPendingPayment;

  @NonNull
  public final TextView tvPendingTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ActivityPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnEdit, @NonNull EditText edtPayment,
      @NonNull TitleBarBackBinding include30, @NonNull ImageView ivLogo, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPaid, @NonNull RecyclerView rcvHistory, @NonNull TextView tvDate,
      @NonNull TextView tvNameShop, @NonNull TextView tvPaid, @NonNull TextView tvPaidTitle,
      @NonNull TextView tvPendingPayment, @NonNull TextView tvPendingTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnEdit = btnEdit;
    this.edtPayment = edtPayment;
    this.include30 = include30;
    this.ivLogo = ivLogo;
    this.ivOrder = ivOrder;
    this.ivPaid = ivPaid;
    this.rcvHistory = rcvHistory;
    this.tvDate = tvDate;
    this.tvNameShop = tvNameShop;
    this.tvPaid = tvPaid;
    this.tvPaidTitle = tvPaidTitle;
    this.tvPendingPayment = tvPendingPayment;
    this.tvPendingTitle = tvPendingTitle;
    this.tvTotal = tvTotal;
    this.tvTotalTitle = tvTotalTitle;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root gets no container layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so a non-null parent still supplies
   * layout params but the view is not yet added. Passing attachToParent true with a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // Adding the view here rather than through the inflater keeps root pointing at the layout's
    // own top view; an attaching inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; no partial binding is ever returned.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block while id still holds the id that failed,
    // and the lines after the block turn that id into a name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.edtPayment;
      EditText edtPayment = ViewBindings.findChildViewById(rootView, id);
      if (edtPayment == null) {
        break missingId;
      }

      // The include is first found as a plain View, because its binding can only be built from
      // that view.
      id = R.id.include30;
      View include30 = ViewBindings.findChildViewById(rootView, id);
      if (include30 == null) {
        break missingId;
      }
      // If include30 is missing, execution has already left the block, so the lookups from ivLogo
      // onward never run.
      TitleBarBackBinding binding_include30 = TitleBarBackBinding.bind(include30);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNameShop;
      TextView tvNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShop == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase, so a failure here reports
      // tv_paid_title, not tvPaidTitle.
      id = R.id.tv_paid_title;
      TextView tvPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTitle == null) {
        break missingId;
      }

      id = R.id.tvPendingPayment;
      TextView tvPendingPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPayment == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ActivityPayBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, btnEdit,
          edtPayment, binding_include30, ivLogo, ivOrder, ivPaid, rcvHistory, tvDate, tvNameShop,
          tvPaid, tvPaidTitle, tvPendingPayment, tvPendingTitle, tvTotal, tvTotalTitle);
    }
    // getResourceName returns the package-qualified package:type/entry form, so the message names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
