/*
 * Builds and holds the views of the bs_customer_filter layout, a ScrollView containing start and
 * end edit fields for discount, order number and turnover, a pick-up start field, customer and
 * order date texts, clear texts for each group, accept, reset and exit controls, and a guideline.
 * inflate builds the tree and calls bind, which must find all 21 children before it creates the
 * holder. The first absent child ends the lookup with a NullPointerException naming its resource.
 * No filtering happens here; callers read the entered values and attach listeners through the
 * fields.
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

public final class BsCustomerFilterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot with the narrowed type ScrollView. bind searches the children
   * inside it, not the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText edtDiscountEnd;

  @NonNull
  public final EditText edtDiscountStart;

  @NonNull
  public final EditText edtOrderNumEnd;

  @NonNull
  public final EditText edtOrderNumStart;

  @NonNull
  public final EditText edtPickUpStart;

  @NonNull
  public final EditText edtTurnoverEnd;

  @NonNull
  public final EditText edtTurnoverStart;

  /**
   * A constraint Guideline draws nothing, yet it is found and required like every other view;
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
  public final TextView tvClearPickUp;

  @NonNull
  public final TextView tvClearTurnover;

  @NonNull
  public final TextView tvCustomerEnd;

  @NonNull
  public final TextView tvCustomerStart;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvOrderDateEnd;

  @NonNull
  public final TextView tvOrderDateStart;

  /**
   * Private, and bind is its only caller, passing arguments in field order. Many parameters share
   * the type EditText or TextView, so swapping two would still compile but store the wrong view in
   * a field.
   */
  private BsCustomerFilterBinding(@NonNull ScrollView rootView, @NonNull Button btnAccept,
      @NonNull Button btnReset, @NonNull EditText edtDiscountEnd,
      @NonNull EditText edtDiscountStart, @NonNull EditText edtOrderNumEnd,
      @NonNull EditText edtOrderNumStart, @NonNull EditText edtPickUpStart,
      @NonNull EditText edtTurnoverEnd, @NonNull EditText edtTurnoverStart,
      @NonNull Guideline guideline5, @NonNull TextView tvClearCustomerDate,
      @NonNull TextView tvClearDiscount, @NonNull TextView tvClearOrderDate,
      @NonNull TextView tvClearOrderNum, @NonNull TextView tvClearPickUp,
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
    this.edtPickUpStart = edtPickUpStart;
    this.edtTurnoverEnd = edtTurnoverEnd;
    this.edtTurnoverStart = edtTurnoverStart;
    this.guideline5 = guideline5;
    this.tvClearCustomerDate = tvClearCustomerDate;
    this.tvClearDiscount = tvClearDiscount;
    this.tvClearOrderDate = tvClearOrderDate;
    this.tvClearOrderNum = tvClearOrderNum;
    this.tvClearPickUp = tvClearPickUp;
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
  public static BsCustomerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView root gets no layout parameters from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsCustomerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ScrollView itself, which bind casts; with
    // true, inflate would return parent instead. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bs_customer_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsCustomerFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow constructor order from btnAccept to tvOrderDateStart. When several views
      // are missing, the earliest in this sequence is the one reported.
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

      // Each start and end field is required on its own; the two halves of a range are not checked
      // against each other here.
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

      id = R.id.edtPickUpStart;
      EditText edtPickUpStart = ViewBindings.findChildViewById(rootView, id);
      if (edtPickUpStart == null) {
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
      // The Guideline type is inferred from the assignment. Another view class at this id throws
      // ClassCastException instead of the missing-view message.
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

      id = R.id.tvClearPickUp;
      TextView tvClearPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPickUp == null) {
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

      // The resource id is tv_exit while the field is tvExit, so a missing exit text is reported
      // as id/tv_exit.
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

      // Reached only after all 21 lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new BsCustomerFilterBinding((ScrollView) rootView, btnAccept, btnReset, edtDiscountEnd,
          edtDiscountStart, edtOrderNumEnd, edtOrderNumStart, edtPickUpStart, edtTurnoverEnd,
          edtTurnoverStart, guideline5, tvClearCustomerDate, tvClearDiscount, tvClearOrderDate,
          tvClearOrderNum, tvClearPickUp, tvClearTurnover, tvCustomerEnd, tvCustomerStart, tvExit,
          tvOrderDateEnd, tvOrderDateStart);
    }
    // getResourceName turns the last assigned id into a package:type/entry string. For example, a
    // missing tvOrderDateStart yields a message ending in id/tvOrderDateStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
