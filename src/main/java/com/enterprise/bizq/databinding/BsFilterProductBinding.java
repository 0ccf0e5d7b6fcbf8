/*
 * Gives typed access to the views of the bs_filter_product layout: a NestedScrollView root plus
 * three TextView buttons, a SearchView, two RecyclerViews and two title TextViews. Both inflate
 * overloads produce a root view and hand it to bind, which looks up every child by ID and then
 * calls the private constructor. Callers inflate or bind once, then read the public final fields
 * and attach getRoot to their host.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * eight lookups succeeded, so no field of a constructed instance is null.
 */
public final class BsFilterProductBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final SearchView edtSearchSN;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvCategoryBizQ;

  /**
   * Field names mirror the layout IDs, camel-cased where an ID uses underscores, so
   * tv_title_cat_bizq becomes tvTitleCatBizq while rcvCategoryBizQ keeps its ID spelling.
   */
  @NonNull
  public final TextView tvTitleCatBizq;

  @NonNull
  public final TextView tvTitleCategory;

  /**
   * Stores views that bind has already resolved; it performs no checks of its own.
   */
  private BsFilterProductBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnClose,
      @NonNull TextView btnConfirm, @NonNull TextView btnReset, @NonNull SearchView edtSearchSN,
      @NonNull RecyclerView rcvCategory, @NonNull RecyclerView rcvCategoryBizQ,
      @NonNull TextView tvTitleCatBizq, @NonNull TextView tvTitleCategory) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.edtSearchSN = edtSearchSN;
    this.rcvCategory = rcvCategory;
    this.rcvCategoryBizQ = rcvCategoryBizQ;
    this.tvTitleCatBizq = tvTitleCatBizq;
    this.tvTitleCategory = tvTitleCategory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static BsFilterProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFilterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent's type, while
    // false stops it from attaching; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.bs_filter_product, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a missing child still throws even though the root
    // already sits inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root of this layout and inflates nothing itself, so it can also
   * wrap a view created elsewhere.
   */
  @NonNull
  public static BsFilterProductBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the ID that failed,
    // skipping the return and reaching the throw; since lookups run in order, if btnReset and
    // rcvCategory were both absent the message names btnReset.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.edtSearchSN;
      SearchView edtSearchSN = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchSN == null) {
        break missingId;
      }
      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }
      id = R.id.rcvCategoryBizQ;
      RecyclerView rcvCategoryBizQ = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategoryBizQ == null) {
        break missingId;
      }
      id = R.id.tv_title_cat_bizq;
      TextView tvTitleCatBizq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCatBizq == null) {
        break missingId;
      }
      id = R.id.tvTitleCategory;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }
      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new BsFilterProductBinding((NestedScrollView) rootView, btnClose, btnConfirm, btnReset,
          edtSearchSN, rcvCategory, rcvCategoryBizQ, tvTitleCatBizq, tvTitleCategory);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing btnConfirm
    // yields a message ending in id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
