/*
 * Binds the views of the activity_vlogin layout to typed fields. inflate builds the tree from that
 * layout and hands its root to bind, which looks up each required child by id and only then calls
 * the private constructor. A missing child stops binding with a NullPointerException that names
 * its id, so any instance has every field set. The root must be a ConstraintLayout, because bind
 * casts it once all lookups pass.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final TabLayout tabLogin;

  @NonNull
  public final View view3;

  @NonNull
  public final NoScrollViewPager vpLogin;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * keeps each public field non-null.
   */
  private ActivityVloginBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline14,
      @NonNull Guideline guideline8, @NonNull ImageView imageView, @NonNull ImageView ivExit,
      @NonNull TabLayout tabLogin, @NonNull View view3, @NonNull NoScrollViewPager vpLogin) {
    this.rootView = rootView;
    this.guideline14 = guideline14;
    this.guideline8 = guideline8;
    this.imageView = imageView;
    this.ivExit = ivExit;
    this.tabLogin = tabLogin;
    this.view3 = view3;
    this.vpLogin = vpLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVloginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent here only supplies layout params; attaching
    // happens below, and attachToParent true needs a non-null parent because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_vlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVloginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If guideline14 is found but guideline8 is not, id still holds
    // R.id.guideline8 at the break, so the error names guideline8 and no later view is searched.
    missingId: {
      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tabLogin;
      TabLayout tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.vp_login;
      NoScrollViewPager vpLogin = ViewBindings.findChildViewById(rootView, id);
      if (vpLogin == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityVloginBinding((ConstraintLayout) rootView, guideline14, guideline8,
          imageView, ivExit, tabLogin, view3, vpLogin);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
