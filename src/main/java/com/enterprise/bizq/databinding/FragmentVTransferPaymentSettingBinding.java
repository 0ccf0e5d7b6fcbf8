/*
 * Holds typed references to the views of the fragment_v_transfer_payment_setting layout, whose
 * root is a ConstraintLayout. The views are EditText fields paired with TextView labels, one
 * Button and one more TextView. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up twenty-four ids in a fixed order and constructs the instance
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVTransferPaymentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bankAccount1ET;

  @NonNull
  public final EditText bankAccount2ET;

  @NonNull
  public final TextView bankAccount2TV;

  @NonNull
  public final EditText bankAccount3ET;

  @NonNull
  public final EditText bankAccount4ET;

  @NonNull
  public final EditText bankAccount5ET;

  @NonNull
  public final TextView bankAccountSwiftTV;

  @NonNull
  public final TextView bankAccountTV;

  @NonNull
  public final TextView bankAddress2TV;

  @NonNull
  public final EditText bankAddressET;

  @NonNull
  public final TextView bankAddressTV;

  @NonNull
  public final TextView bankBeneficiary2TV;

  @NonNull
  public final EditText bankBeneficiaryET;

  @NonNull
  public final TextView bankBeneficiaryTV;

  @NonNull
  public final TextView bankName2TV;

  @NonNull
  public final EditText bankNameET;

  @NonNull
  public final TextView bankNameTV;

  @NonNull
  public final EditText bankSwiftET;

  @NonNull
  public final TextView bankSwiftTV;

  /**
   * Declared as TextView, not EditText, so code using this field sees only TextView methods
   * without a cast; an EditText in the layout would still fit this type.
   */
  @NonNull
  public final TextView bankTimeET;

  @NonNull
  public final EditText bankValidityET;

  @NonNull
  public final TextView bankValidityTV;

  /**
   * A view with this id that is not a Button makes the lookup in bind throw ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvTimeLimitMust;

  /**
   * Private, so every instance comes out of bind with all twenty-four views present.
   */
  private FragmentVTransferPaymentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bankAccount1ET, @NonNull EditText bankAccount2ET,
      @NonNull TextView bankAccount2TV, @NonNull EditText bankAccount3ET,
      @NonNull EditText bankAccount4ET, @NonNull EditText bankAccount5ET,
      @NonNull TextView bankAccountSwiftTV, @NonNull TextView bankAccountTV,
      @NonNull TextView bankAddress2TV, @NonNull EditText bankAddressET,
      @NonNull TextView bankAddressTV, @NonNull TextView bankBeneficiary2TV,
      @NonNull EditText bankBeneficiaryET, @NonNull TextView bankBeneficiaryTV,
      @NonNull TextView bankName2TV, @NonNull EditText bankNameET, @NonNull TextView bankNameTV,
      @NonNull EditText bankSwiftET, @NonNull TextView bankSwiftTV, @NonNull TextView bankTimeET,
      @NonNull EditText bankValidityET, @NonNull TextView bankValidityTV, @NonNull Button btnConfirm,
      @NonNull TextView tvTimeLimitMust) {
    this.rootView = rootView;
    this.bankAccount1ET = bankAccount1ET;
    this.bankAccount2ET = bankAccount2ET;
    this.bankAccount2TV = bankAccount2TV;
    this.bankAccount3ET = bankAccount3ET;
    this.bankAccount4ET = bankAccount4ET;
    this.bankAccount5ET = bankAccount5ET;
    this.bankAccountSwiftTV = bankAccountSwiftTV;
    this.bankAccountTV = bankAccountTV;
    this.bankAddress2TV = bankAddress2TV;
    this.bankAddressET = bankAddressET;
    this.bankAddressTV = bankAddressTV;
    this.bankBeneficiary2TV = bankBeneficiary2TV;
    this.bankBeneficiaryET = bankBeneficiaryET;
    this.bankBeneficiaryTV = bankBeneficiaryTV;
    this.bankName2TV = bankName2TV;
    this.bankNameET = bankNameET;
    this.bankNameTV = bankNameTV;
    this.bankSwiftET = bankSwiftET;
    this.bankSwiftTV = bankSwiftTV;
    this.bankTimeET = bankTimeET;
    this.bankValidityET = bankValidityET;
    this.bankValidityTV = bankValidityTV;
    this.btnConfirm = btnConfirm;
    this.tvTimeLimitMust = tvTimeLimitMust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVTransferPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVTransferPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asked to attach; the add happens
    // just below instead.
    View root = inflater.inflate(R.layout.fragment_v_transfer_payment_setting, parent, false);
    if (attachToParent) {
      // parent is dereferenced, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    // Runs after any add, so when bind throws, the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVTransferPaymentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block is the only way to reach the code after it, so that code
    // always runs with id set to the lookup that failed.
    missingId: {
      id = R.id.bankAccount1ET;
      // findChildViewById returns the result cast to the declared type, so a view with the right
      // id but an unrelated type throws ClassCastException instead of being treated as missing.
      EditText bankAccount1ET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount1ET == null) {
        break missingId;
      }

      id = R.id.bankAccount2ET;
      EditText bankAccount2ET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount2ET == null) {
        break missingId;
      }

      id = R.id.bankAccount2TV;
      TextView bankAccount2TV = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount2TV == null) {
        break missingId;
      }

      id = R.id.bankAccount3ET;
      EditText bankAccount3ET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount3ET == null) {
        break missingId;
      }

      id = R.id.bankAccount4ET;
      EditText bankAccount4ET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount4ET == null) {
        break missingId;
      }

      id = R.id.bankAccount5ET;
      EditText bankAccount5ET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount5ET == null) {
        break missingId;
      }

      id = R.id.bankAccountSwiftTV;
      TextView bankAccountSwiftTV = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountSwiftTV == null) {
        break missingId;
      }

      id = R.id.bankAccountTV;
      TextView bankAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountTV == null) {
        break missingId;
      }

      id = R.id.bankAddress2TV;
      TextView bankAddress2TV = ViewBindings.findChildViewById(rootView, id);
      if (bankAddress2TV == null) {
        break missingId;
      }

      id = R.id.bankAddressET;
      EditText bankAddressET = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressET == null) {
        break missingId;
      }

      id = R.id.bankAddressTV;
      TextView bankAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressTV == null) {
        break missingId;
      }

      id = R.id.bankBeneficiary2TV;
      TextView bankBeneficiary2TV = ViewBindings.findChildViewById(rootView, id);
      if (bankBeneficiary2TV == null) {
        break missingId;
      }

      id = R.id.bankBeneficiaryET;
      EditText bankBeneficiaryET = ViewBindings.findChildViewById(rootView, id);
      if (bankBeneficiaryET == null) {
        break missingId;
      }

      id = R.id.bankBeneficiaryTV;
      TextView bankBeneficiaryTV = ViewBindings.findChildViewById(rootView, id);
      if (bankBeneficiaryTV == null) {
        break missingId;
      }

      id = R.id.bankName2TV;
      TextView bankName2TV = ViewBindings.findChildViewById(rootView, id);
      if (bankName2TV == null) {
        break missingId;
      }

      id = R.id.bankNameET;
      EditText bankNameET = ViewBindings.findChildViewById(rootView, id);
      if (bankNameET == null) {
        break missingId;
      }

      id = R.id.bankNameTV;
      TextView bankNameTV = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTV == null) {
        break missingId;
      }

      id = R.id.bankSwiftET;
      EditText bankSwiftET = ViewBindings.findChildViewById(rootView, id);
      if (bankSwiftET == null) {
        break missingId;
      }

      id = R.id.bankSwiftTV;
      TextView bankSwiftTV = ViewBindings.findChildViewById(rootView, id);
      if (bankSwiftTV == null) {
        break missingId;
      }

      id = R.id.bankTimeET;
      // Looked up as a TextView, matching the field type.
      TextView bankTimeET = ViewBindings.findChildViewById(rootView, id);
      if (bankTimeET == null) {
        break missingId;
      }

      id = R.id.bankValidityET;
      EditText bankValidityET = ViewBindings.findChildViewById(rootView, id);
      if (bankValidityET == null) {
        break missingId;
      }

      id = R.id.bankValidityTV;
      TextView bankValidityTV = ViewBindings.findChildViewById(rootView, id);
      if (bankValidityTV == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // The result is cast to Button here; see the field for what happens on another view type.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvTimeLimitMust;
      TextView tvTimeLimitMust = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitMust == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentVTransferPaymentSettingBinding((ConstraintLayout) rootView, bankAccount1ET,
          bankAccount2ET, bankAccount2TV, bankAccount3ET, bankAccount4ET, bankAccount5ET,
          bankAccountSwiftTV, bankAccountTV, bankAddress2TV, bankAddressET, bankAddressTV,
          bankBeneficiary2TV, bankBeneficiaryET, bankBeneficiaryTV, bankName2TV, bankNameET,
          bankNameTV, bankSwiftET, bankSwiftTV, bankTimeET, bankValidityET, bankValidityTV,
          btnConfirm, tvTimeLimitMust);
    }
    // getResourceName gives package:type/entry, so a missing btnConfirm produces a message ending
    // in id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller can never hold a
    // binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
