/*
 * Binds the fragment_v_permission layout, rooted at a LinearLayout, to four child views: a
 * TabLayout, a NoScrollViewPager and two plain Views. inflate builds the layout and passes its
 * root to bind. bind looks up the four ids in order and builds the object only when all are found;
 * otherwise it names the first missing id in a NullPointerException.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentVPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewAccepted;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewProgress;

  private FragmentVPermissionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull View viewAccepted, @NonNull NoScrollViewPager viewPager, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewAccepted = viewAccepted;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Any attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The lookup is cast to TabLayout here, so an id bound to a different view class fails with
      // ClassCastException rather than the missing-view message.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewAccepted;
      View viewAccepted = ViewBindings.findChildViewById(rootView, id);
      if (viewAccepted == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Bound as NoScrollViewPager, so the layout element with this id must be that class or a
      // subclass of it.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed.
      return new FragmentVPermissionBinding((LinearLayout) rootView, tabLayout, viewAccepted,
          viewPager, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
