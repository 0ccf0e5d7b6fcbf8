/*
 * Wraps one inflated wall page in typed fields. Both inflate overloads hand the root to bind,
 * which looks up the eight child views by ID in order and calls the private constructor only when
 * all are found. The root itself is cast to FrameLayout rather than looked up, and is reachable
 * only through getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Binding for R.layout.fragment_v_home_publications, one wall page: search bar, industry filters
 * and the post list. Every field is required, so bind throws if any of these views cannot be
 * found.
 */
public final class FragmentVHomePublicationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final FrameLayout frIndustries;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rcvFilters;

  @NonNull
  public final RecyclerView rcvPost;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchBar;

  /**
   * bind is its only caller. Two FrameLayout parameters (three with the root), two ImageView and
   * two RecyclerView share types, so swapped arguments would compile and fill the wrong fields.
   */
  private FragmentVHomePublicationsBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancel,
      @NonNull FrameLayout frIndustries, @NonNull FrameLayout frLoading,
      @NonNull ImageView ivFilter, @NonNull RecyclerView rcvFilters, @NonNull RecyclerView rcvPost,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView searchBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.frIndustries = frIndustries;
    this.frLoading = frLoading;
    this.ivFilter = ivFilter;
    this.rcvFilters = rcvFilters;
    this.rcvPost = rcvPost;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVHomePublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams are built from the root's layout_ attributes at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVHomePublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; the root joins parent only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v_home_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVHomePublicationsBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so a missing view is named in the exception.
    int id;
    // Each failed check breaks to the throw after this block. Lookups run from cancel to
    // searchBar, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.frIndustries;
      FrameLayout frIndustries = ViewBindings.findChildViewById(rootView, id);
      if (frIndustries == null) {
        break missingId;
      }

      id = R.id.frLoading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rcvFilters;
      RecyclerView rcvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilters == null) {
        break missingId;
      }

      // Checked after rcvFilters, so if both are missing, only rcvFilters appears in the error.
      id = R.id.rcvPost;
      RecyclerView rcvPost = ViewBindings.findChildViewById(rootView, id);
      if (rcvPost == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is cast, so a root that is not a
      // FrameLayout throws ClassCastException here.
      return new FragmentVHomePublicationsBinding((FrameLayout) rootView, cancel, frIndustries,
          frLoading, ivFilter, rcvFilters, rcvPost, refreshLayout, searchBar);
    }
    // For a missing rcvPost this yields Missing required view with ID:
    // com.enterprise.bizq:id/rcvPost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
