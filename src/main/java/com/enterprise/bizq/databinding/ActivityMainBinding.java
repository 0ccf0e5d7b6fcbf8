/*
 * Binds the activity_main layout. Both inflate methods end in bind, which looks up the bottom
 * navigation view, the home container and an included loading layout under the root and stops at
 * the first id it cannot find. Otherwise it builds an object with final, non-null references,
 * exposing the include as its own LoadingBinding rather than as a view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout file that this class was created from: {@link R.layout#activity_main}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout homeContainer;

  /**
   * Wraps the root of the included loading layout, so its inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final LoadingBinding include38;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout homeContainer,
      @NonNull LoadingBinding include38) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.homeContainer = homeContainer;
    this.include38 = include38;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, and the root is attached before bind
    // can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      // Being the last lookup, this id is reported only when the two views before it were found.
      id = R.id.include38;
      View include38View;
      include38View = ViewBindings.findChildViewById(rootView, id);
      if (include38View == null) {
        break missingId;
      }
      // Created only after the include itself was found; the view passed is the include's root,
      // not rootView.
      LoadingBinding include38 = LoadingBinding.bind(include38View);

      // The cast to ConstraintLayout throws ClassCastException if the root passed to bind is
      // another view type.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView, homeContainer, include38);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
