/*
 * Gives typed access to the bs_industry_filter layout: a NestedScrollView root holding a
 * FrameLayout, a RecyclerView, a Button and two TextViews. The inflate overloads create the root
 * and call bind, which looks up the five children by ID in a fixed order and throws on the first
 * one absent, so an instance always carries every view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Holds final references set once in the private constructor and never changed.
 */
public final class BsIndustryFilterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout frDistance;

  @NonNull
  public final RecyclerView rcvIndustry;

  /**
   * Declared as Button even though the ID is tv_apply; because the lookup's generic result is cast
   * on assignment, the layout view must be a Button or subclass.
   */
  @NonNull
  public final Button tvApply;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFilter;

  /**
   * Only bind calls this, after every view has been resolved.
   */
  private BsIndustryFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frDistance, @NonNull RecyclerView rcvIndustry, @NonNull Button tvApply,
      @NonNull TextView tvExit, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.frDistance = frDistance;
    this.rcvIndustry = rcvIndustry;
    this.tvApply = tvApply;
    this.tvExit = tvExit;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any container; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static BsIndustryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsIndustryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent shape the
    // root's layout params.
    View root = inflater.inflate(R.layout.bs_industry_filter, parent, false);
    // Calls addView on parent directly, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failure here leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static BsIndustryFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Lookup order is fr_distance, rcv_industry, tv_apply, tv_exit, tv_filter; if only tv_exit and
    // tv_filter were absent, the message names tv_exit because the loop breaks there first.
    missingId: {
      id = R.id.fr_distance;
      FrameLayout frDistance = ViewBindings.findChildViewById(rootView, id);
      if (frDistance == null) {
        break missingId;
      }
      id = R.id.rcv_industry;
      RecyclerView rcvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rcvIndustry == null) {
        break missingId;
      }
      id = R.id.tv_apply;
      Button tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }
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
      // The cast requires the layout root to be a NestedScrollView.
      return new BsIndustryFilterBinding((NestedScrollView) rootView, frDistance, rcvIndustry,
          tvApply, tvExit, tvFilter);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
