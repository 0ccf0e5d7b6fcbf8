/*
 * Holds typed references to the views of the activity_v_attribute_new layout: a search container,
 * an included title bar, a RecyclerView, a SwipeRefreshLayout and an appcompat SearchView, all
 * under a FrameLayout root. Both inflate overloads end in bind, which finds the five children in a
 * fixed order. It returns a complete instance or throws, naming the first id that could not be
 * found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVAttributeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvAttr;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchBar;

  private ActivityVAttributeNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frSearch, @NonNull TitleBarBackBinding include,
      @NonNull RecyclerView rcvAttr, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.frSearch = frSearch;
    this.include = include;
    this.rcvAttr = rcvAttr;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVAttributeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVAttributeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root rather than parent;
    // attaching afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_attribute_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVAttributeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The resource id is fr_search while the field is frSearch, so a missing-view error names
      // fr_search.
      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvAttr;
      RecyclerView rcvAttr = ViewBindings.findChildViewById(rootView, id);
      if (rcvAttr == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // The lookup is unchecked and generic, so a view with this id that is not an
      // androidx.appcompat.widget.SearchView throws ClassCastException on this assignment instead
      // of reaching the null check.
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout whose top view is another type fails
      // with ClassCastException only after all five lookups passed.
      return new ActivityVAttributeNewBinding((FrameLayout) rootView, frSearch, binding_include,
          rcvAttr, refreshLayout, searchBar);
    }
    // id is left at the lookup that broke out. If the SwipeRefreshLayout is absent, for example,
    // the message names refreshLayout and searchBar is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
