/*
 * Turns the activity_vspecification2 layout into an object holding a FrameLayout container, a
 * TitleBarBackBinding for the included title bar, the rcvSpec list and the ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind checks the three children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVspecification2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarBackBinding include23;

  @NonNull
  public final RecyclerView rcvSpec;

  /**
   * Same object as rootView, so this field and getRoot() return the one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityVspecification2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TitleBarBackBinding include23,
      @NonNull RecyclerView rcvSpec, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.include23 = include23;
    this.rcvSpec = rcvSpec;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVspecification2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVspecification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView below.
    View root = inflater.inflate(R.layout.activity_vspecification2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVspecification2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include23;
      View include23 = ViewBindings.findChildViewById(rootView, id);
      if (include23 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include23 = TitleBarBackBinding.bind(include23);

      id = R.id.rcvSpec;
      RecyclerView rcvSpec = ViewBindings.findChildViewById(rootView, id);
      if (rcvSpec == null) {
        break missingId;
      }

      // The root is not looked up by id but taken from the view passed in, so it has no
      // missing-view check; a root of another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as root.
      return new ActivityVspecification2Binding((ConstraintLayout) rootView, container,
          binding_include23, rcvSpec, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
