/*
 * Wraps the inflated home tab layout in typed fields. Both inflate overloads inflate the layout
 * detached and pass the root to bind. bind looks up each child view by ID in a fixed order and
 * reaches the private constructor only if every lookup succeeds. The root is taken by a cast to
 * FrameLayout, not looked up, and has no public field of its own, so callers reach it only through
 * getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Binding for R.layout.fragment_v_home_publication, the home tab: account header, search bar,
 * wall tabs, industry filters and the container of the post list. Every field is required, so
 * bind throws if any of these views cannot be found.
 */
public final class FragmentVHomePublicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * A plain FrameLayout slot; bind only checks that it exists and puts nothing into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout frIndustries;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout lyProfile;

  @NonNull
  public final RecyclerView rcvCategories;

  @NonNull
  public final RecyclerView rcvFilters;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchBar;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvUser;

  /**
   * Typed as plain View, so any view class under the ID viewSearch passes the lookup.
   */
  @NonNull
  public final View viewSearch;

  /**
   * Only stores its arguments, and bind is its sole caller. Several parameters share a type: four
   * FrameLayout counting the root, four ImageView, three TextView and two RecyclerView. A swapped
   * pair among them would compile and fill the wrong fields.
   */
  private FragmentVHomePublicationBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancel,
      @NonNull FrameLayout container, @NonNull FrameLayout frIndustries,
      @NonNull FrameLayout frLoading, @NonNull ImageView ivFilter, @NonNull ImageView ivLocation,
      @NonNull ImageView ivProfile, @NonNull LinearLayout lyProfile,
      @NonNull RecyclerView rcvCategories, @NonNull RecyclerView rcvFilters,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView searchBar,
      @NonNull TextView tvMood, @NonNull TextView tvUser, @NonNull View viewSearch) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.frIndustries = frIndustries;
    this.frLoading = frLoading;
    this.ivFilter = ivFilter;
    this.ivLocation = ivLocation;
    this.ivProfile = ivProfile;
    this.lyProfile = lyProfile;
    this.rcvCategories = rcvCategories;
    this.rcvFilters = rcvFilters;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvMood = tvMood;
    this.tvUser = tvUser;
    this.viewSearch = viewSearch;
  }

  /**
   * Returns the FrameLayout that bind received; it is the only public way to the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until a
   * container supplies them.
   */
  @NonNull
  public static FragmentVHomePublicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVHomePublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent, if any, only supplies LayoutParams. Attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v_home_publication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVHomePublicationBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so a missing view is named in the exception.
    int id;
    // break missingId skips the constructor and drops to the throw after the block. cancel is
    // checked first, so if both cancel and viewSearch are missing, only cancel is named.
    missingId: {
      id = R.id.cancel;
      // findChildViewById is generic, so the assignment casts the result to the declared type; a
      // view of another class under this ID throws ClassCastException rather than taking the
      // break.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.lyProfile;
      LinearLayout lyProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyProfile == null) {
        break missingId;
      }

      id = R.id.rcvCategories;
      RecyclerView rcvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategories == null) {
        break missingId;
      }

      id = R.id.rcvFilters;
      RecyclerView rcvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilters == null) {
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

      id = R.id.tvMood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no ID but must be a FrameLayout, or this line
      // throws ClassCastException.
      return new FragmentVHomePublicationBinding((FrameLayout) rootView, cancel, container,
          frIndustries, frLoading, ivFilter, ivLocation, ivProfile, lyProfile, rcvCategories,
          rcvFilters, refreshLayout, searchBar, tvMood, tvUser, viewSearch);
    }
    // For a missing rcvFilters the message reads Missing required view with ID:
    // com.enterprise.bizq:id/rcvFilters, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
