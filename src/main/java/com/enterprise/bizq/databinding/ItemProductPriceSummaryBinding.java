/*
 * Binds the item_product_price_summary layout, base, tax and total text views placed against two
 * guidelines, to final fields. inflate creates the layout and passes its root to bind. bind reuses
 * the root itself as constraintParent, then looks up the guidelines and the three text views,
 * throwing on the first that is absent. The binding therefore holds the root twice, once privately
 * and once as the public constraintParent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemProductPriceSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, set in bind from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTotal;

  /**
   * Reachable only from bind, after every lookup has returned a view.
   */
  private ItemProductPriceSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull TextView tvBase, @NonNull TextView tvTax,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.tvBase = tvBase;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPriceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPriceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so the inflater returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_product_price_summary, parent, false);
    // The root is attached by hand only on request, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPriceSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The root is cast here, before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once rather than a missing-view error.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      // These ids use camel case, tvBase, tvTax and tvTotal, unlike the snake-case ids in the
      // layouts beside it.
      id = R.id.tvBase;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView and constraintParent are passed as the same object, so getRoot and
      // constraintParent return one view.
      return new ItemProductPriceSummaryBinding((ConstraintLayout) rootView, constraintParent,
          guideline12, guideline13, tvBase, tvTax, tvTotal);
    }
    // If tvTax is absent, id still equals R.id.tvTax and the thrown message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
