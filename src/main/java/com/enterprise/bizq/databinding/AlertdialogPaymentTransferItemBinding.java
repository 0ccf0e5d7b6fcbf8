/*
 * Gives typed access to the alertdialog_payment_transfer_item layout: eight TextViews set out as
 * four pairs of bank account, beneficiary, name and swift, each pair a label and its Content view.
 * The root is exposed as both rootView and rootLayout. inflate builds the tree and defers to bind,
 * which casts the root and checks each pair, the label first and then its Content, stopping at the
 * first missing view. AlertdialogPaymentBinding also calls bind directly on an included view, so
 * this class must bind correctly whether or not it did the inflating.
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

public final class AlertdialogPaymentTransferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root rather than looked up, so it equals getRoot() and cannot by itself cause a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankAccountContent;

  @NonNull
  public final TextView tvBankBeneficiary;

  @NonNull
  public final TextView tvBankBeneficiaryContent;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNameContent;

  @NonNull
  public final TextView tvBankSwift;

  @NonNull
  public final TextView tvBankSwiftContent;

  /**
   * Private, so bind is the only way to create an instance. Every field is therefore set from a
   * completed, fully checked lookup sequence.
   */
  private AlertdialogPaymentTransferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBankAccount,
      @NonNull TextView tvBankAccountContent, @NonNull TextView tvBankBeneficiary,
      @NonNull TextView tvBankBeneficiaryContent, @NonNull TextView tvBankName,
      @NonNull TextView tvBankNameContent, @NonNull TextView tvBankSwift,
      @NonNull TextView tvBankSwiftContent) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvBankAccount = tvBankAccount;
    this.tvBankAccountContent = tvBankAccountContent;
    this.tvBankBeneficiary = tvBankBeneficiary;
    this.tvBankBeneficiaryContent = tvBankBeneficiaryContent;
    this.tvBankName = tvBankName;
    this.tvBankNameContent = tvBankNameContent;
    this.tvBankSwift = tvBankSwift;
    this.tvBankSwiftContent = tvBankSwiftContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogPaymentTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When nested through AlertdialogPaymentBinding this path is not used. The parent layout
   * inflates the included view and passes it straight to bind.
   */
  @NonNull
  public static AlertdialogPaymentTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_payment_transfer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogPaymentTransferItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name the view that failed.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with a
      // ClassCastException instead of the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each pair is checked label first. If tvBankAccount is present but tvBankAccountContent is
      // not, the message names tvBankAccountContent, and the six later lookups never run.
      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tvBankAccountContent;
      TextView tvBankAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountContent == null) {
        break missingId;
      }

      id = R.id.tvBankBeneficiary;
      TextView tvBankBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBeneficiary == null) {
        break missingId;
      }

      id = R.id.tvBankBeneficiaryContent;
      TextView tvBankBeneficiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBeneficiaryContent == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBankNameContent;
      TextView tvBankNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameContent == null) {
        break missingId;
      }

      id = R.id.tvBankSwift;
      TextView tvBankSwift = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSwift == null) {
        break missingId;
      }

      // The last of the eight lookups. Passing it means every label and value TextView exists
      // under the root.
      id = R.id.tvBankSwiftContent;
      TextView tvBankSwiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSwiftContent == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rootLayout, so both fields reference
      // one ConstraintLayout.
      return new AlertdialogPaymentTransferItemBinding((ConstraintLayout) rootView, rootLayout,
          tvBankAccount, tvBankAccountContent, tvBankBeneficiary, tvBankBeneficiaryContent,
          tvBankName, tvBankNameContent, tvBankSwift, tvBankSwiftContent);
    }
    // getResourceName renders the failing id as package:type/entry. A missing tvBankSwift, for
    // example, gives a message ending in id/tvBankSwift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
