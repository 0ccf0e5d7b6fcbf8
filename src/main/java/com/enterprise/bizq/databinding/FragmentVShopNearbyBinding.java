/*
 * Holds typed references to the views of the fragment_v_shop_nearby layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up seven child ids in a
 * fixed order, takes the root itself as the root field, and then constructs the instance. A failed
 * lookup makes bind throw a NullPointerException naming the missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVShopNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frIndustries;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rcvFilters;

  @NonNull
  public final RecyclerView rcvShop;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final View viewSearch;

  private FragmentVShopNearbyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frIndustries, @NonNull FrameLayout frSearch, @NonNull ImageView ivFilter,
      @NonNull RecyclerView rcvFilters, @NonNull RecyclerView rcvShop, @NonNull LinearLayout root,
      @NonNull SearchView searchBar, @NonNull View viewSearch) {
    this.rootView = rootView;
    this.frIndustries = frIndustries;
    this.frSearch = frSearch;
    this.ivFilter = ivFilter;
    this.rcvFilters = rcvFilters;
    this.rcvShop = rcvShop;
    this.root = root;
    this.searchBar = searchBar;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVShopNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVShopNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; it is done below only when asked for.
    View root = inflater.inflate(R.layout.fragment_v_shop_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVShopNearbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frIndustries;
      FrameLayout frIndustries = ViewBindings.findChildViewById(rootView, id);
      if (frIndustries == null) {
        break missingId;
      }

      // The layout id is fr_search; the field is frSearch.
      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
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

      id = R.id.rcvShop;
      RecyclerView rcvShop = ViewBindings.findChildViewById(rootView, id);
      if (rcvShop == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself, so it can never be missing; a
      // ClassCastException here means the layout root is not a LinearLayout, and it happens before
      // searchBar is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      return new FragmentVShopNearbyBinding((LinearLayout) rootView, frIndustries, frSearch,
          ivFilter, rcvFilters, rcvShop, root, searchBar, viewSearch);
    }
    // id holds the last lookup that ran, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
