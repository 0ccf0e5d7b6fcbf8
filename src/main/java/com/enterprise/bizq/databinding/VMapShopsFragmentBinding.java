/*
 * Exposes the v_map_shops_fragment layout, a ConstraintLayout root containing a here_search
 * TextView and a shop RecyclerView. bind looks up both children by id, casts the root once more
 * for the public root field, and returns the holder. A missing child instead throws with its
 * resource name.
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

public final class VMapShopsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hereSearch;

  @NonNull
  public final RecyclerView rcvShop;

  @NonNull
  public final ConstraintLayout root;

  private VMapShopsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hereSearch, @NonNull RecyclerView rcvShop,
      @NonNull ConstraintLayout root) {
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
  public static VMapShopsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMapShopsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. Attaching happens separately, so
    // the returned binding is built the same way whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.v_map_shops_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMapShopsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // here_search is resolved before rcvShop, which decides which id the error reports when both
      // are absent.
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

      // root and rootView are the same ConstraintLayout, and no separate child lookup backs this
      // field.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new VMapShopsFragmentBinding((ConstraintLayout) rootView, hereSearch, rcvShop, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
