/*
 * Binds the fragment_my_home layout to nine typed child views under a CoordinatorLayout root.
 * inflate builds the tree and hands the root to bind, which looks up each child by id in
 * declaration order. bind builds the binding only when all nine are found, and otherwise throws
 * naming the first id that was absent. The fields are final and set once in the constructor.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;

public final class FragmentMyHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar AppBar;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout lyProfile;

  @NonNull
  public final RecyclerView rcvCategories;

  /**
   * Found by R.id.root among the descendants, so it is a separate LinearLayout from the
   * CoordinatorLayout returned by getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentMyHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar AppBar,
      @NonNull ImageView ivLocation, @NonNull ImageView ivProfile, @NonNull LinearLayout lyProfile,
      @NonNull RecyclerView rcvCategories, @NonNull LinearLayout root, @NonNull TextView tvMood,
      @NonNull TextView tvUser, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.AppBar = AppBar;
    this.ivLocation = ivLocation;
    this.ivProfile = ivProfile;
    this.lyProfile = lyProfile;
    this.rcvCategories = rcvCategories;
    this.root = root;
    this.tvMood = tvMood;
    this.tvUser = tvUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.AppBar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so such a root fails here and reports AppBar.
      Toolbar AppBar = ViewBindings.findChildViewById(rootView, id);
      if (AppBar == null) {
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

      id = R.id.root;
      // If the view under R.id.root is not a LinearLayout, this assignment throws a
      // ClassCastException rather than reaching the missing-id report.
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws a ClassCastException for any other root type.
      return new FragmentMyHomeBinding((CoordinatorLayout) rootView, AppBar, ivLocation, ivProfile,
          lyProfile, rcvCategories, root, tvMood, tvUser, viewPager);
    }
    // For example, with the first eight views present but viewPager absent, id holds
    // R.id.viewPager and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
