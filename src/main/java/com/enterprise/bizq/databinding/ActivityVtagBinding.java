/*
 * Gives typed access to the views of the activity_vtag layout through one object holding seven
 * final view fields plus its root. Either inflate overload builds the view tree and passes its
 * root to bind, which finds each required child by id, wraps the included title bar in a
 * TitleBarBackBinding, and only then calls the private constructor. An instance therefore exists
 * only when every lookup succeeded. Otherwise bind throws a NullPointerException naming the first
 * id it could not find. The fields are final, so a binding always refers to the tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVtagBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final FrameLayout frSearch;

  /**
   * Holds a nested binding rather than the raw included view, so callers reach the title bar's own
   * children through it.
   */
  @NonNull
  public final TitleBarBackBinding include61;

  @NonNull
  public final RecyclerView rcvTab;

  @NonNull
  public final RecyclerView rcvTag;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView tvCreate;

  private ActivityVtagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelect,
      @NonNull FrameLayout frSearch, @NonNull TitleBarBackBinding include61,
      @NonNull RecyclerView rcvTab, @NonNull RecyclerView rcvTag, @NonNull SearchView searchBar,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.frSearch = frSearch;
    this.include61 = include61;
    this.rcvTab = rcvTab;
    this.rcvTag = rcvTag;
    this.searchBar = searchBar;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVtagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout's own root; passing true would
    // make LayoutInflater return the parent instead, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_vtag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVtagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so if both rcvTab and
    // tvCreate were absent the message would name only rcvTab.
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.include61;
      View include61 = ViewBindings.findChildViewById(rootView, id);
      if (include61 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      TitleBarBackBinding binding_include61 = TitleBarBackBinding.bind(include61);

      id = R.id.rcvTab;
      RecyclerView rcvTab = ViewBindings.findChildViewById(rootView, id);
      if (rcvTab == null) {
        break missingId;
      }

      id = R.id.rcvTag;
      RecyclerView rcvTag = ViewBindings.findChildViewById(rootView, id);
      if (rcvTag == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new ActivityVtagBinding((ConstraintLayout) rootView, btnSelect, frSearch,
          binding_include61, rcvTab, rcvTag, searchBar, tvCreate);
    }
    // Reached only through a break, so id still holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
