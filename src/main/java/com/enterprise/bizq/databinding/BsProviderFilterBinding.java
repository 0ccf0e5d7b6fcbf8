/*
 * Binds the bs_provider_filter layout, whose root is a ScrollView, to nineteen typed final fields:
 * two Buttons, six EditTexts in start/end pairs, a Guideline and ten TextViews. Both inflate
 * overloads create the view tree and pass it to bind. bind finds every child by id and calls the
 * private constructor only after all are found, so a returned binding never holds a null field.
 * bind can also be used on a tree inflated elsewhere, provided its root is a ScrollView that
 * contains each id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsProviderFilterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReset;

  /**
   * The EditText fields come in start/end pairs for discount, order number and turnover, and each
   * one is bound to the id of the same name.
   */
  @NonNull
  public final EditText edtDiscountEnd;

  @NonNull
  public final EditText edtDiscountStart;

  @NonNull
  public final EditText edtOrderNumEnd;

  @NonNull
  public final EditText edtOrderNumStart;

  @NonNull
  public final EditText edtTurnoverEnd;

  @NonNull
  public final EditText edtTurnoverStart;

  /**
   * A ConstraintLayout Guideline is still a View with an id, so it is required like the others:
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView tvClearCustomerDate;

  @NonNull
  public final TextView tvClearDiscount;

  @NonNull
  public final TextView tvClearOrderDate;

  @NonNull
  public final TextView tvClearOrderNum;

  @NonNull
  public final TextView tvClearTurnover;

  @NonNull
  public final TextView tvCustomerEnd;

  @NonNull
  public final TextView tvCustomerStart;

  /**
   * Bound to R.id.tv_exit, the only snake_case id in this layout, so the XML name and the field
   * name differ.
   */
  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvOrderDateEnd;

  @NonNull
  public final TextView tvOrderDateStart;

  /**
   * Called only from bind, after every lookup has succeeded; it stores each reference without
   * further checks.
   */
  private BsProviderFilterBinding(@NonNull ScrollView rootView, @NonNull Button btnAccept,
      @NonNull Button btnReset, @NonNull EditText edtDiscountEnd,
      @NonNull EditText edtDiscountStart, @NonNull EditText edtOrderNumEnd,
      @NonNull EditText edtOrderNumStart, @NonNull EditText edtTurnoverEnd,
      @NonNull EditText edtTurnoverStart, @NonNull Guideline guideline5,
      @NonNull TextView tvClearCustomerDate, @NonNull TextView tvClearDiscount,
      @NonNull TextView tvClearOrderDate, @NonNull TextView tvClearOrderNum,
      @NonNull TextView tvClearTurnover, @NonNull TextView tvCustomerEnd,
      @NonNull TextView tvCustomerStart, @NonNull TextView tvExit, @NonNull TextView tvOrderDateEnd,
      @NonNull TextView tvOrderDateStart) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReset = btnReset;
    this.edtDiscountEnd = edtDiscountEnd;
    this.edtDiscountStart = edtDiscountStart;
    this.edtOrderNumEnd = edtOrderNumEnd;
    this.edtOrderNumStart = edtOrderNumStart;
    this.edtTurnoverEnd = edtTurnoverEnd;
    this.edtTurnoverStart = edtTurnoverStart;
    this.guideline5 = guideline5;
    this.tvClearCustomerDate = tvClearCustomerDate;
    this.tvClearDiscount = tvClearDiscount;
    this.tvClearOrderDate = tvClearOrderDate;
    this.tvClearOrderNum = tvClearOrderNum;
    this.tvClearTurnover = tvClearTurnover;
    this.tvCustomerEnd = tvCustomerEnd;
    this.tvCustomerStart = tvCustomerStart;
    this.tvExit = tvExit;
    this.tvOrderDateEnd = tvOrderDateEnd;
    this.tvOrderDateStart = tvOrderDateStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProviderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProviderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, the inflater still uses it to
    // build layout params for root, and inflate returns the layout's own ScrollView rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bs_provider_filter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProviderFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, so control falls
    // to the error lines below.
    missingId: {
      // id is assigned before each lookup so that after a break it names exactly the view that was
      // absent; the lookups after it are not tried.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edtDiscountEnd;
      EditText edtDiscountEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscountEnd == null) {
        break missingId;
      }

      id = R.id.edtDiscountStart;
      EditText edtDiscountStart = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscountStart == null) {
        break missingId;
      }

      id = R.id.edtOrderNumEnd;
      EditText edtOrderNumEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNumEnd == null) {
        break missingId;
      }

      id = R.id.edtOrderNumStart;
      EditText edtOrderNumStart = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNumStart == null) {
        break missingId;
      }

      id = R.id.edtTurnoverEnd;
      EditText edtTurnoverEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtTurnoverEnd == null) {
        break missingId;
      }

      id = R.id.edtTurnoverStart;
      EditText edtTurnoverStart = ViewBindings.findChildViewById(rootView, id);
      if (edtTurnoverStart == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.tvClearCustomerDate;
      TextView tvClearCustomerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCustomerDate == null) {
        break missingId;
      }

      id = R.id.tvClearDiscount;
      TextView tvClearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvClearDiscount == null) {
        break missingId;
      }

      id = R.id.tvClearOrderDate;
      TextView tvClearOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClearOrderDate == null) {
        break missingId;
      }

      id = R.id.tvClearOrderNum;
      TextView tvClearOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClearOrderNum == null) {
        break missingId;
      }

      id = R.id.tvClearTurnover;
      TextView tvClearTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTurnover == null) {
        break missingId;
      }

      id = R.id.tvCustomerEnd;
      TextView tvCustomerEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEnd == null) {
        break missingId;
      }

      id = R.id.tvCustomerStart;
      TextView tvCustomerStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerStart == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvOrderDateEnd;
      TextView tvOrderDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateEnd == null) {
        break missingId;
      }

      id = R.id.tvOrderDateStart;
      TextView tvOrderDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateStart == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if bind was handed a root that is not a ScrollView.
      return new BsProviderFilterBinding((ScrollView) rootView, btnAccept, btnReset, edtDiscountEnd,
          edtDiscountStart, edtOrderNumEnd, edtOrderNumStart, edtTurnoverEnd, edtTurnoverStart,
          guideline5, tvClearCustomerDate, tvClearDiscount, tvClearOrderDate, tvClearOrderNum,
          tvClearTurnover, tvCustomerEnd, tvCustomerStart, tvExit, tvOrderDateEnd,
          tvOrderDateStart);
    }
    // Example: if btnAccept and btnReset are found but edtDiscountEnd is absent, id equals
    // R.id.edtDiscountEnd, and getResourceName returns it in package:id/name form ending in
    // id/edtDiscountEnd.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
