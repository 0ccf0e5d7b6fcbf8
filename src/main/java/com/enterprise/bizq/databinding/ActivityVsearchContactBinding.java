/*
 * Binds the activity_vsearch_contact layout around a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind finds a FrameLayout, the included title bar, two
 * RecyclerViews and an androidx SearchView by id, wrapping the title bar in a TitleBarBackBinding.
 * It either builds the binding from all of them or throws a NullPointerException naming the first
 * missing id, so each field of a returned binding is non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVsearchContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frSearch;

  /**
   * A TitleBarBackBinding made from the included view, so title bar children are reached through
   * it.
   */
  @NonNull
  public final TitleBarBackBinding include49;

  @NonNull
  public final RecyclerView rcvShops;

  /**
   * rcvShops and rcvUser are two separate RecyclerViews, each found by its own id and both
   * required.
   */
  @NonNull
  public final RecyclerView rcvUser;

  /**
   * Typed as the androidx.appcompat SearchView, so the layout must use that class for this id or
   * the assignment in bind fails.
   */
  @NonNull
  public final SearchView searchBar;

  /**
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private ActivityVsearchContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frSearch, @NonNull TitleBarBackBinding include49,
      @NonNull RecyclerView rcvShops, @NonNull RecyclerView rcvUser, @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.frSearch = frSearch;
    this.include49 = include49;
    this.rcvShops = rcvShops;
    this.rcvUser = rcvUser;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_vsearch_contact, parent, false);
    // Calls addView on parent, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsearchContactBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // The id fr_search binds to the field frSearch; the checks then run include49, rcvShops,
      // rcvUser and searchBar, and the first miss ends bind.
      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.include49;
      View include49 = ViewBindings.findChildViewById(rootView, id);
      if (include49 == null) {
        break missingId;
      }
      // TitleBarBackBinding.bind does the lookups within the included layout; its result is what
      // the field stores.
      TitleBarBackBinding binding_include49 = TitleBarBackBinding.bind(include49);

      id = R.id.rcvShops;
      RecyclerView rcvShops = ViewBindings.findChildViewById(rootView, id);
      if (rcvShops == null) {
        break missingId;
      }

      id = R.id.rcvUser;
      RecyclerView rcvUser = ViewBindings.findChildViewById(rootView, id);
      if (rcvUser == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityVsearchContactBinding((ConstraintLayout) rootView, frSearch,
          binding_include49, rcvShops, rcvUser, searchBar);
    }
    // id holds the failed lookup, for example giving a message ending in id/searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
