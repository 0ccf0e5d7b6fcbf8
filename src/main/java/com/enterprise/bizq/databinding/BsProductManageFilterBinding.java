/*
 * Exposes the bs_product_manage_filter layout as typed fields. It is a LinearLayout with N and Y
 * checkable pairs for available and booked, checkable options for created date, updated date and
 * without category, and a price range in two EditTexts. It also holds category and stock
 * notification lists, a SearchView, and clear, exit and filter TextViews. inflate creates the tree
 * and passes it to bind, which resolves all fifteen children before constructing the binding, so
 * every field of an instance is already set. A missing child raises an exception naming it
 * instead.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsProductManageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvAvailableN;

  @NonNull
  public final CheckedTextView ctvAvailableY;

  @NonNull
  public final CheckedTextView ctvBookedN;

  @NonNull
  public final CheckedTextView ctvBookedY;

  @NonNull
  public final CheckedTextView ctvDateCreate;

  @NonNull
  public final CheckedTextView ctvDateUpdated;

  @NonNull
  public final CheckedTextView ctvWithoutCategory;

  @NonNull
  public final EditText edtPriceEnd;

  @NonNull
  public final EditText edtPriceStart;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvStockNotify;

  /**
   * This is the AppCompat SearchView, not the platform widget. The lookup in bind assigns to this
   * type, so the view in the layout must be of a compatible class or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvClearPrice;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFilter;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has returned a non-null view.
   */
  private BsProductManageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvAvailableN, @NonNull CheckedTextView ctvAvailableY,
      @NonNull CheckedTextView ctvBookedN, @NonNull CheckedTextView ctvBookedY,
      @NonNull CheckedTextView ctvDateCreate, @NonNull CheckedTextView ctvDateUpdated,
      @NonNull CheckedTextView ctvWithoutCategory, @NonNull EditText edtPriceEnd,
      @NonNull EditText edtPriceStart, @NonNull RecyclerView rcvCategory,
      @NonNull RecyclerView rcvStockNotify, @NonNull SearchView searchView,
      @NonNull TextView tvClearPrice, @NonNull TextView tvExit, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.ctvAvailableN = ctvAvailableN;
    this.ctvAvailableY = ctvAvailableY;
    this.ctvBookedN = ctvBookedN;
    this.ctvBookedY = ctvBookedY;
    this.ctvDateCreate = ctvDateCreate;
    this.ctvDateUpdated = ctvDateUpdated;
    this.ctvWithoutCategory = ctvWithoutCategory;
    this.edtPriceEnd = edtPriceEnd;
    this.edtPriceStart = edtPriceStart;
    this.rcvCategory = rcvCategory;
    this.rcvStockNotify = rcvStockNotify;
    this.searchView = searchView;
    this.tvClearPrice = tvClearPrice;
    this.tvExit = tvExit;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProductManageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProductManageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs to cast
    // and search. The parent is used only for layout params until addView attaches it, and addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_product_manage_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProductManageFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the field order, and the first null breaks out with id left at that view.
    // When several views are absent, only the earliest is reported: a layout lacking both
    // edtPriceStart and tv_filter fails on edtPriceStart.
    missingId: {
      id = R.id.ctvAvailableN;
      CheckedTextView ctvAvailableN = ViewBindings.findChildViewById(rootView, id);
      if (ctvAvailableN == null) {
        break missingId;
      }

      id = R.id.ctvAvailableY;
      CheckedTextView ctvAvailableY = ViewBindings.findChildViewById(rootView, id);
      if (ctvAvailableY == null) {
        break missingId;
      }

      id = R.id.ctvBookedN;
      CheckedTextView ctvBookedN = ViewBindings.findChildViewById(rootView, id);
      if (ctvBookedN == null) {
        break missingId;
      }

      id = R.id.ctvBookedY;
      CheckedTextView ctvBookedY = ViewBindings.findChildViewById(rootView, id);
      if (ctvBookedY == null) {
        break missingId;
      }

      id = R.id.ctvDateCreate;
      CheckedTextView ctvDateCreate = ViewBindings.findChildViewById(rootView, id);
      if (ctvDateCreate == null) {
        break missingId;
      }

      id = R.id.ctvDateUpdated;
      CheckedTextView ctvDateUpdated = ViewBindings.findChildViewById(rootView, id);
      if (ctvDateUpdated == null) {
        break missingId;
      }

      id = R.id.ctvWithoutCategory;
      CheckedTextView ctvWithoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (ctvWithoutCategory == null) {
        break missingId;
      }

      id = R.id.edtPriceEnd;
      EditText edtPriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtPriceEnd == null) {
        break missingId;
      }

      id = R.id.edtPriceStart;
      EditText edtPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (edtPriceStart == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rcvStockNotify;
      RecyclerView rcvStockNotify = ViewBindings.findChildViewById(rootView, id);
      if (rcvStockNotify == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvClearPrice;
      TextView tvClearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPrice == null) {
        break missingId;
      }

      // For this lookup and the next one, the resource ids are snake_case (tv_exit, tv_filter)
      // while the fields are camelCase. Searching the layout for tvExit or tvFilter finds neither.
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a bound view of any other type throws
      // ClassCastException here, after all fifteen lookups have passed.
      return new BsProductManageFilterBinding((LinearLayout) rootView, ctvAvailableN, ctvAvailableY,
          ctvBookedN, ctvBookedY, ctvDateCreate, ctvDateUpdated, ctvWithoutCategory, edtPriceEnd,
          edtPriceStart, rcvCategory, rcvStockNotify, searchView, tvClearPrice, tvExit, tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
