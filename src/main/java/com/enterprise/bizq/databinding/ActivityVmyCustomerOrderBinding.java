/*
 * Binds the activity_vmy_customer_order layout, with a ConstraintLayout root, to typed fields. The
 * fields cover a Button, a TextView, a SearchView inside a FrameLayout, a TabLayout, a
 * RecyclerView, a SwipeRefreshLayout, two plain Views and an included title bar. inflate creates
 * the tree and hands the root to bind, which resolves ten ids in a fixed order. The include under
 * fr_title is turned into a TitleBarBackNoDividerBinding before the later lookups run. The
 * immutable binding is built only when every id is found; the first missing id ends the search
 * with a NullPointerException.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVmyCustomerOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeStatus;

  @NonNull
  public final TextView btnManifest;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frSearch;

  /**
   * Binding of the included title bar, not the include's root view; its root is the view found
   * under R.id.fr_title.
   */
  @NonNull
  public final TitleBarBackNoDividerBinding frTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewTabLayout;

  private ActivityVmyCustomerOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeStatus, @NonNull TextView btnManifest, @NonNull View divider,
      @NonNull FrameLayout frSearch, @NonNull TitleBarBackNoDividerBinding frTitle,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchBar, @NonNull TabLayout tabLayout, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.btnChangeStatus = btnChangeStatus;
    this.btnManifest = btnManifest;
    this.divider = divider;
    this.frSearch = frSearch;
    this.frTitle = frTitle;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVmyCustomerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVmyCustomerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params. Attaching happens
    // below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vmy_customer_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVmyCustomerOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChangeStatus;
      // The generic lookup casts to the declared type on assignment. A layout element under
      // btnChangeStatus that is not a Button therefore throws ClassCastException here, not the
      // missing-id error.
      Button btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btnManifest;
      TextView btnManifest = ViewBindings.findChildViewById(rootView, id);
      if (btnManifest == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.fr_title;
      // Fetched as a plain View because only the nested bind needs it; the wrapping binding, not
      // this view, is what gets stored.
      View fr_title = ViewBindings.findChildViewById(rootView, id);
      if (fr_title == null) {
        break missingId;
      }
      // Any exception from the nested bind is raised here, before recyclerview and the later ids
      // are checked.
      TitleBarBackNoDividerBinding binding_fr_title = TitleBarBackNoDividerBinding.bind(fr_title);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // viewTabLayout is checked last. If it and divider are both absent, the break happens at
      // divider, and the message names divider only.
      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityVmyCustomerOrderBinding((ConstraintLayout) rootView, btnChangeStatus,
          btnManifest, divider, frSearch, binding_fr_title, recyclerview, refreshLayout, searchBar,
          tabLayout, viewTabLayout);
    }
    // id still holds the value set just before the failed check, so this names exactly the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
