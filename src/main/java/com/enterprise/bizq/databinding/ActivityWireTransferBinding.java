/*
 * Binds the wire-transfer screen layout. The static factories either inflate
 * R.layout.activity_wire_transfer or take an existing view tree, then look up each required child
 * by id. The views go to a private constructor that stores them in public final fields. Calls run
 * from inflate to bind to the constructor, and bind is the only path to a new instance, so no
 * field is null once an object exists. A missing child stops the lookups at the first absent id
 * and is reported as a NullPointerException naming that id. The included title bar is bound
 * through TitleBarBackBinding.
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

public final class ActivityWireTransferBinding implements ViewBinding {
  /**
   * Top of the tree passed to bind, cast to ConstraintLayout; set once and handed out by getRoot.
   */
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

  @NonNull
  public final TextView bankTimeET;

  @NonNull
  public final EditText bankValidityET;

  @NonNull
  public final TextView bankValidityTV;

  @NonNull
  public final Button confirm;

  /**
   * Holds the binding built from the view with id include, not that view itself, so the title
   * bar's inner views are reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just copies them and checks nothing itself.
   */
  private ActivityWireTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bankAccount1ET, @NonNull EditText bankAccount2ET,
      @NonNull TextView bankAccount2TV, @NonNull EditText bankAccount3ET,
      @NonNull EditText bankAccount4ET, @NonNull EditText bankAccount5ET,
      @NonNull TextView bankAccountTV, @NonNull TextView bankAddress2TV,
      @NonNull EditText bankAddressET, @NonNull TextView bankAddressTV,
      @NonNull TextView bankBeneficiary2TV, @NonNull EditText bankBeneficiaryET,
      @NonNull TextView bankBeneficiaryTV, @NonNull TextView bankName2TV,
      @NonNull EditText bankNameET, @NonNull TextView bankNameTV, @NonNull EditText bankSwiftET,
      @NonNull TextView bankSwiftTV, @NonNull TextView bankTimeET, @NonNull EditText bankValidityET,
      @NonNull TextView bankValidityTV, @NonNull Button confirm,
      @NonNull TitleBarBackBinding include) {
    this.rootView = rootView;
    this.bankAccount1ET = bankAccount1ET;
    this.bankAccount2ET = bankAccount2ET;
    this.bankAccount2TV = bankAccount2TV;
    this.bankAccount3ET = bankAccount3ET;
    this.bankAccount4ET = bankAccount4ET;
    this.bankAccount5ET = bankAccount5ET;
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
    this.confirm = confirm;
    this.include = include;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the layout tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build
   * LayoutParams from and the root is attached nowhere.
   */
  @NonNull
  public static ActivityWireTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWireTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without attaching. Attaching by hand keeps the returned view the layout root; LayoutInflater
    // returns parent itself when it attaches.
    View root = inflater.inflate(R.layout.activity_wire_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Looks up the 23 children in a fixed order, setting id before each lookup, so the first null
   * lookup leaves the block with that view's id. For example, if bankAccount1ET and bankAccount2ET
   * exist but bankAccount2TV does not, the break happens with id equal to R.id.bankAccount2TV, and
   * later views are never searched.
   */
  @NonNull
  public static ActivityWireTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bankAccount1ET;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id.
      EditText bankAccount1ET = ViewBindings.findChildViewById(rootView, R.id.bankAccount1ET);
      if (bankAccount1ET == null) {
        break missingId;
      }

      id = R.id.bankAccount2ET;
      EditText bankAccount2ET = ViewBindings.findChildViewById(rootView, R.id.bankAccount2ET);
      if (bankAccount2ET == null) {
        break missingId;
      }

      id = R.id.bankAccount2TV;
      TextView bankAccount2TV = ViewBindings.findChildViewById(rootView, R.id.bankAccount2TV);
      if (bankAccount2TV == null) {
        break missingId;
      }

      id = R.id.bankAccount3ET;
      EditText bankAccount3ET = ViewBindings.findChildViewById(rootView, R.id.bankAccount3ET);
      if (bankAccount3ET == null) {
        break missingId;
      }

      id = R.id.bankAccount4ET;
      EditText bankAccount4ET = ViewBindings.findChildViewById(rootView, R.id.bankAccount4ET);
      if (bankAccount4ET == null) {
        break missingId;
      }

      id = R.id.bankAccount5ET;
      EditText bankAccount5ET = ViewBindings.findChildViewById(rootView, R.id.bankAccount5ET);
      if (bankAccount5ET == null) {
        break missingId;
      }

      id = R.id.bankAccountTV;
      TextView bankAccountTV = ViewBindings.findChildViewById(rootView, R.id.bankAccountTV);
      if (bankAccountTV == null) {
        break missingId;
      }

      id = R.id.bankAddress2TV;
      TextView bankAddress2TV = ViewBindings.findChildViewById(rootView, R.id.bankAddress2TV);
      if (bankAddress2TV == null) {
        break missingId;
      }

      id = R.id.bankAddressET;
      EditText bankAddressET = ViewBindings.findChildViewById(rootView, R.id.bankAddressET);
      if (bankAddressET == null) {
        break missingId;
      }

      id = R.id.bankAddressTV;
      TextView bankAddressTV = ViewBindings.findChildViewById(rootView, R.id.bankAddressTV);
      if (bankAddressTV == null) {
        break missingId;
      }

      id = R.id.bankBeneficiary2TV;
      TextView bankBeneficiary2TV = ViewBindings.findChildViewById(rootView,
          R.id.bankBeneficiary2TV);
      if (bankBeneficiary2TV == null) {
        break missingId;
      }

      id = R.id.bankBeneficiaryET;
      EditText bankBeneficiaryET = ViewBindings.findChildViewById(rootView,
          R.id.bankBeneficiaryET);
      if (bankBeneficiaryET == null) {
        break missingId;
      }

      id = R.id.bankBeneficiaryTV;
      TextView bankBeneficiaryTV = ViewBindings.findChildViewById(rootView,
          R.id.bankBeneficiaryTV);
      if (bankBeneficiaryTV == null) {
        break missingId;
      }

      id = R.id.bankName2TV;
      TextView bankName2TV = ViewBindings.findChildViewById(rootView, R.id.bankName2TV);
      if (bankName2TV == null) {
        break missingId;
      }

      id = R.id.bankNameET;
      EditText bankNameET = ViewBindings.findChildViewById(rootView, R.id.bankNameET);
      if (bankNameET == null) {
        break missingId;
      }

      id = R.id.bankNameTV;
      TextView bankNameTV = ViewBindings.findChildViewById(rootView, R.id.bankNameTV);
      if (bankNameTV == null) {
        break missingId;
      }

      id = R.id.bankSwiftET;
      EditText bankSwiftET = ViewBindings.findChildViewById(rootView, R.id.bankSwiftET);
      if (bankSwiftET == null) {
        break missingId;
      }

      id = R.id.bankSwiftTV;
      TextView bankSwiftTV = ViewBindings.findChildViewById(rootView, R.id.bankSwiftTV);
      if (bankSwiftTV == null) {
        break missingId;
      }

      id = R.id.bankTimeET;
      TextView bankTimeET = ViewBindings.findChildViewById(rootView, R.id.bankTimeET);
      if (bankTimeET == null) {
        break missingId;
      }

      id = R.id.bankValidityET;
      EditText bankValidityET = ViewBindings.findChildViewById(rootView, R.id.bankValidityET);
      if (bankValidityET == null) {
        break missingId;
      }

      id = R.id.bankValidityTV;
      TextView bankValidityTV = ViewBindings.findChildViewById(rootView, R.id.bankValidityTV);
      if (bankValidityTV == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout's root is fetched as a plain View, because only its presence is
      // checked here; its inner views are left to TitleBarBackBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, R.id.include);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      // Reached only when all 23 lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise, after the children have been
      // checked.
      return new ActivityWireTransferBinding((ConstraintLayout) rootView, bankAccount1ET,
          bankAccount2ET, bankAccount2TV, bankAccount3ET, bankAccount4ET, bankAccount5ET,
          bankAccountTV, bankAddress2TV, bankAddressET, bankAddressTV, bankBeneficiary2TV,
          bankBeneficiaryET, bankBeneficiaryTV, bankName2TV, bankNameET, bankNameTV, bankSwiftET,
          bankSwiftTV, bankTimeET, bankValidityET, bankValidityTV, confirm, binding_include);
    }
    // Runs only after a break, so id holds the id of a lookup that returned null; getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
