/*
 * Binds one payment-method row whose ConstraintLayout root is also exposed as bankCL, together
 * with an icon, a name label, a tip label and a CheckBox. inflate builds the tree from
 * R.layout.adapter_pay_methods_item and then calls bind. bind checks the four children in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterPayMethodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root is taken by cast because findChildViewById only searches its
   * descendants.
   */
  @NonNull
  public final ConstraintLayout bankCL;

  @NonNull
  public final ImageView bankIV;

  @NonNull
  public final TextView bankTV;

  @NonNull
  public final TextView bankTipTV;

  @NonNull
  public final CheckBox checkCB;

  private AdapterPayMethodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankCL, @NonNull ImageView bankIV, @NonNull TextView bankTV,
      @NonNull TextView bankTipTV, @NonNull CheckBox checkCB) {
    this.rootView = rootView;
    this.bankCL = bankCL;
    this.bankIV = bankIV;
    this.bankTV = bankTV;
    this.bankTipTV = bankTipTV;
    this.checkCB = checkCB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPayMethodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPayMethodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done separately by addView and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.adapter_pay_methods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPayMethodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any child lookup.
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

      id = R.id.bankTipTV;
      TextView bankTipTV = ViewBindings.findChildViewById(rootView, R.id.bankTipTV);
      if (bankTipTV == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so a view under this id that
      // is not a CheckBox throws ClassCastException at this assignment.
      id = R.id.checkCB;
      CheckBox checkCB = ViewBindings.findChildViewById(rootView, R.id.checkCB);
      if (checkCB == null) {
        break missingId;
      }

      return new AdapterPayMethodsItemBinding((ConstraintLayout) rootView, bankCL, bankIV, bankTV,
          bankTipTV, checkCB);
    }
    // Reached only after a break, with id naming the first of bankIV, bankTV, bankTipTV and
    // checkCB that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
