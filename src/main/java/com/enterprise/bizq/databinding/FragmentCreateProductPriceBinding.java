/*
 * Binds the fragment_create_product_price layout: a root ConstraintLayout and twenty-one child
 * views (buttons, edit texts, frames, a guideline, text views and plain views), exposed as public
 * final fields. Control runs from inflate(inflater) through inflate(inflater, parent, attach) to
 * bind, which resolves every id in field order before the private constructor runs. If any id is
 * absent, bind throws a NullPointerException naming the first one. After construction the binding
 * only hands out the views it already holds.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * A view binding for the layout file {@code fragment_create_product_price.xml}.
 */
public final class FragmentCreateProductPriceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is assigned once in the constructor and is non-null, because bind refuses to
   * construct with any lookup missing.
   */
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText edtCost;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final EditText edtOriginPrice;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final FrameLayout frDiscount;

  @NonNull
  public final FrameLayout frOPrice;

  @NonNull
  public final FrameLayout frPrice;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final TextView tvIva;

  @NonNull
  public final TextView tvLessMax;

  @NonNull
  public final TextView tvLessMin;

  @NonNull
  public final TextView tvPlusMax;

  @NonNull
  public final TextView tvPlusMin;

  @NonNull
  public final TextView tvQtyMax;

  @NonNull
  public final TextView tvQtyMin;

  @NonNull
  public final TextView tvTitleIva;

  @NonNull
  public final View vDiscount;

  @NonNull
  public final View vOPrice;

  @NonNull
  public final View vPrice;

  /**
   * Private so instances come only from bind; the argument order matches the order bind passes
   * them, and swapping two views of the same type would still compile.
   */
  private FragmentCreateProductPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull EditText edtCost,
      @NonNull EditText edtDiscount, @NonNull EditText edtOriginPrice, @NonNull EditText edtPrice,
      @NonNull FrameLayout frDiscount, @NonNull FrameLayout frOPrice, @NonNull FrameLayout frPrice,
      @NonNull Guideline guideline18, @NonNull TextView tvIva, @NonNull TextView tvLessMax,
      @NonNull TextView tvLessMin, @NonNull TextView tvPlusMax, @NonNull TextView tvPlusMin,
      @NonNull TextView tvQtyMax, @NonNull TextView tvQtyMin, @NonNull TextView tvTitleIva,
      @NonNull View vDiscount, @NonNull View vOPrice, @NonNull View vPrice) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.edtCost = edtCost;
    this.edtDiscount = edtDiscount;
    this.edtOriginPrice = edtOriginPrice;
    this.edtPrice = edtPrice;
    this.frDiscount = frDiscount;
    this.frOPrice = frOPrice;
    this.frPrice = frPrice;
    this.guideline18 = guideline18;
    this.tvIva = tvIva;
    this.tvLessMax = tvLessMax;
    this.tvLessMin = tvLessMin;
    this.tvPlusMax = tvPlusMax;
    this.tvPlusMin = tvPlusMin;
    this.tvQtyMax = tvQtyMax;
    this.tvQtyMin = tvQtyMin;
    this.tvTitleIva = tvTitleIva;
    this.vDiscount = vDiscount;
    this.vOPrice = vOPrice;
    this.vPrice = vPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path that always returns the
    // layout's own root. Passing the parent still lets the inflater build matching layout params.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated from this layout by other means; it must be a ConstraintLayout
   * containing all twenty-one ids.
   */
  @NonNull
  public static FragmentCreateProductPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups search rootView's descendants, not rootView itself. Example: with both buttons
      // present but edtCost absent, id holds R.id.edtCost when the block is left, and edtDiscount
      // through vPrice are never searched.
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.edtCost;
      EditText edtCost = ViewBindings.findChildViewById(rootView, id);
      if (edtCost == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edtOriginPrice;
      EditText edtOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtOriginPrice == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.frDiscount;
      FrameLayout frDiscount = ViewBindings.findChildViewById(rootView, id);
      if (frDiscount == null) {
        break missingId;
      }

      id = R.id.frOPrice;
      FrameLayout frOPrice = ViewBindings.findChildViewById(rootView, id);
      if (frOPrice == null) {
        break missingId;
      }

      id = R.id.frPrice;
      FrameLayout frPrice = ViewBindings.findChildViewById(rootView, id);
      if (frPrice == null) {
        break missingId;
      }

      // guideline18 is checked like any other child; a layout without this guideline fails here
      // even though it draws nothing.
      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.tvIva;
      TextView tvIva = ViewBindings.findChildViewById(rootView, id);
      if (tvIva == null) {
        break missingId;
      }

      id = R.id.tvLessMax;
      TextView tvLessMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLessMax == null) {
        break missingId;
      }

      id = R.id.tvLessMin;
      TextView tvLessMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLessMin == null) {
        break missingId;
      }

      id = R.id.tvPlusMax;
      TextView tvPlusMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMax == null) {
        break missingId;
      }

      id = R.id.tvPlusMin;
      TextView tvPlusMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMin == null) {
        break missingId;
      }

      id = R.id.tvQtyMax;
      TextView tvQtyMax = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyMax == null) {
        break missingId;
      }

      id = R.id.tvQtyMin;
      TextView tvQtyMin = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyMin == null) {
        break missingId;
      }

      id = R.id.tvTitleIva;
      TextView tvTitleIva = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIva == null) {
        break missingId;
      }

      // The last three are typed as plain View, so any widget with these ids satisfies the lookup.
      id = R.id.vDiscount;
      View vDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vDiscount == null) {
        break missingId;
      }

      id = R.id.vOPrice;
      View vOPrice = ViewBindings.findChildViewById(rootView, id);
      if (vOPrice == null) {
        break missingId;
      }

      id = R.id.vPrice;
      View vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      // Only reached after all twenty-one checks passed; the ConstraintLayout cast comes last, so
      // a root of the wrong type surfaces as ClassCastException, not the missing-view message.
      return new FragmentCreateProductPriceBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          edtCost, edtDiscount, edtOriginPrice, edtPrice, frDiscount, frOPrice, frPrice, guideline18,
          tvIva, tvLessMax, tvLessMin, tvPlusMax, tvPlusMin, tvQtyMax, tvQtyMin, tvTitleIva,
          vDiscount, vOPrice, vPrice);
    }
    // Converts the failing numeric id into its package:type/name resource name, so the exception
    // text shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
