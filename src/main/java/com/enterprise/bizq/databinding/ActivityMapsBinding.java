/*
 * Binds the maps screen layout, exposing its pager, filter and back icons and its list and map
 * labels as final fields. inflate builds the tree from R.layout.activity_maps and calls bind,
 * which checks the five children in order and constructs the binding only if none is missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.enterprise.bizq.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager fragmentMapVP;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView mapBackIV;

  @NonNull
  public final TextView mapListTV;

  @NonNull
  public final TextView mapMapTV;

  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager fragmentMapVP, @NonNull ImageView ivFilter, @NonNull ImageView mapBackIV,
      @NonNull TextView mapListTV, @NonNull TextView mapMapTV) {
    this.rootView = rootView;
    this.fragmentMapVP = fragmentMapVP;
    this.ivFilter = ivFilter;
    this.mapBackIV = mapBackIV;
    this.mapListTV = mapListTV;
    this.mapMapTV = mapMapTV;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.fragmentMapVP;
      // findChildViewById searches below rootView, so the root's own ID is never matched.
      ViewPager fragmentMapVP = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapVP == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.mapBackIV;
      ImageView mapBackIV = ViewBindings.findChildViewById(rootView, id);
      if (mapBackIV == null) {
        break missingId;
      }

      id = R.id.mapListTV;
      TextView mapListTV = ViewBindings.findChildViewById(rootView, id);
      if (mapListTV == null) {
        break missingId;
      }

      id = R.id.mapMapTV;
      TextView mapMapTV = ViewBindings.findChildViewById(rootView, id);
      if (mapMapTV == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new ActivityMapsBinding((ConstraintLayout) rootView, fragmentMapVP, ivFilter,
          mapBackIV, mapListTV, mapMapTV);
    }
    // Example: with fragmentMapVP, ivFilter and mapBackIV found but mapListTV absent, id is
    // R.id.mapListTV and the thrown message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
