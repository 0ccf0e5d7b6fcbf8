/*
 * Binds the fragment_map_maps layout: inflate builds the tree, and bind finds a TextView and a
 * RecyclerView inside it and keeps them beside the ConstraintLayout root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentMapMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hereSearch;

  @NonNull
  public final RecyclerView rcvShop;

  /**
   * Holds the same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentMapMapsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hereSearch,
      @NonNull RecyclerView rcvShop, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.hereSearch = hereSearch;
    this.rcvShop = rcvShop;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapMapsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // here_search is checked first, so if both views are absent the message names here_search and
    // rcvShop is never looked up.
    missingId: {
      id = R.id.here_search;
      TextView hereSearch = ViewBindings.findChildViewById(rootView, id);
      if (hereSearch == null) {
        break missingId;
      }

      id = R.id.rcvShop;
      RecyclerView rcvShop = ViewBindings.findChildViewById(rootView, id);
      if (rcvShop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException at this cast, and the
      // same object is then passed twice below, as rootView and as root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentMapMapsBinding((ConstraintLayout) rootView, hereSearch, rcvShop, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
