/*
 * Binds one bank row layout whose root ConstraintLayout is also exposed as bankCL, alongside an
 * image, a label and a SwitchCompat found by id. inflate builds the row from
 * R.layout.adapter_bank_item and delegates to bind. bind fails with a NullPointerException naming
 * the first missing child.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterBankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: findChildViewById never matches the root itself, so bind takes this
   * by casting the root.
   */
  @NonNull
  public final ConstraintLayout bankCL;

  @NonNull
  public final ImageView bankIV;

  @NonNull
  public final TextView bankTV;

  @NonNull
  public final SwitchCompat switchIV;

  private AdapterBankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankCL, @NonNull ImageView bankIV, @NonNull TextView bankTV,
      @NonNull SwitchCompat switchIV) {
    this.rootView = rootView;
    this.bankCL = bankCL;
    this.bankIV = bankIV;
    this.bankTV = bankTV;
    this.switchIV = switchIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching, when requested, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child exists.
      ConstraintLayout bankCL = (ConstraintLayout) rootView;

      id = R.id.bankIV;
      ImageView bankIV = ViewBindings.findChildViewById(rootView, R.id.bankIV);
      if (bankIV == null) {
        break missingId;
      }

      id = R.id.bankTV;
      TextView bankTV = ViewBindings.findChildViewById(rootView, R.id.bankTV);
      if (bankTV == null) {
        break missingId;
      }

      id = R.id.switchIV;
      SwitchCompat switchIV = ViewBindings.findChildViewById(rootView, R.id.switchIV);
      if (switchIV == null) {
        break missingId;
      }

      return new AdapterBankItemBinding((ConstraintLayout) rootView, bankCL, bankIV, bankTV,
          switchIV);
    }
    // Only reached after a break. For example, when bankIV and bankTV are found but switchIV is
    // not, id is R.id.switchIV and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
