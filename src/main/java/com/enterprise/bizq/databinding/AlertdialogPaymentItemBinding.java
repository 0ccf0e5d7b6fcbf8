/*
 * Gives typed access to the alertdialog_payment_item layout: two TextViews plus the root, exposed
 * both as rootView and as rootLayout. Standalone inflation and nesting inside
 * AlertdialogPaymentBinding both end in bind. bind casts the root, finds tvOrderId and then
 * tvPaid, and throws naming the first one missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AlertdialogPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id. It is the same object as rootView, so getRoot and rootLayout refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPaid;

  private AlertdialogPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvOrderId, @NonNull TextView tvPaid) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvOrderId = tvOrderId;
    this.tvPaid = tvPaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup. A non-ConstraintLayout root fails here with a ClassCastException,
      // before any check for a missing child.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      return new AlertdialogPaymentItemBinding((ConstraintLayout) rootView, rootLayout, tvOrderId,
          tvPaid);
    }
    // When both TextViews are missing, only tvOrderId is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
