/*
 * Binds the item_address_field_invoice layout, whose LinearLayout root holds a switch, a title
 * TextView, and company name and tax id fields, each with a frame, a TextInputLayout and a
 * TextInputEditText. Both inflate overloads reach bind, which resolves eight child ids in a fixed
 * order. The first id that yields null ends the labeled block, and its resource name goes into the
 * thrown NullPointerException; only when all eight are found is the root cast to LinearLayout and
 * the binding built. Unlike several sibling bindings, no field here is the root itself.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemAddressFieldInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtFieldCompanyName;

  @NonNull
  public final TextInputEditText edtFieldTaxId;

  @NonNull
  public final FrameLayout frCompanyName;

  @NonNull
  public final FrameLayout frTaxId;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextInputLayout tilFieldCompanyName;

  @NonNull
  public final TextInputLayout tilFieldTaxId;

  @NonNull
  public final TextView tvTitle;

  private ItemAddressFieldInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edtFieldCompanyName, @NonNull TextInputEditText edtFieldTaxId,
      @NonNull FrameLayout frCompanyName, @NonNull FrameLayout frTaxId,
      @NonNull SwitchCompat switchView, @NonNull TextInputLayout tilFieldCompanyName,
      @NonNull TextInputLayout tilFieldTaxId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtFieldCompanyName = edtFieldCompanyName;
    this.edtFieldTaxId = edtFieldTaxId;
    this.frCompanyName = frCompanyName;
    this.frTaxId = frTaxId;
    this.switchView = switchView;
    this.tilFieldCompanyName = tilFieldCompanyName;
    this.tilFieldTaxId = tilFieldTaxId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFieldInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFieldInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to inflate; the view is added to parent afterwards only when
    // it is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_field_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFieldInvoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The company name editor is checked first; if every child is missing, the message names
      // edt_field_company_name alone.
      id = R.id.edt_field_company_name;
      TextInputEditText edtFieldCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtFieldCompanyName == null) {
        break missingId;
      }

      id = R.id.edt_field_tax_id;
      TextInputEditText edtFieldTaxId = ViewBindings.findChildViewById(rootView, id);
      if (edtFieldTaxId == null) {
        break missingId;
      }

      // The frames are looked up separately from the text fields, so a layout that has the fields
      // but lacks a frame still fails.
      id = R.id.fr_company_name;
      FrameLayout frCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (frCompanyName == null) {
        break missingId;
      }

      id = R.id.fr_tax_id;
      FrameLayout frTaxId = ViewBindings.findChildViewById(rootView, id);
      if (frTaxId == null) {
        break missingId;
      }

      // Uses the same R.id.switchView constant as the boolean field layout, since R ids are shared
      // across all layouts of the app.
      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The TextInputLayouts come after the editors in lookup order, so an editor present without
      // its layout reports til_field_company_name or til_field_tax_id.
      id = R.id.til_field_company_name;
      TextInputLayout tilFieldCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldCompanyName == null) {
        break missingId;
      }

      id = R.id.til_field_tax_id;
      TextInputLayout tilFieldTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldTaxId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all eight lookups pass; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemAddressFieldInvoiceBinding((LinearLayout) rootView, edtFieldCompanyName,
          edtFieldTaxId, frCompanyName, frTaxId, switchView, tilFieldCompanyName, tilFieldTaxId,
          tvTitle);
    }
    // id holds the value from the last assignment before the break, that is, the lookup that
    // returned null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
