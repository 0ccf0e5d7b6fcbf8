/*
 * Wraps the activity_vstripe layout; the binding exposes only its ConstraintLayout root and no
 * child views. inflate builds the tree and passes the root to bind, which only checks the root and
 * casts it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ActivityVstripeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVstripeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVstripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVstripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vstripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVstripeBinding bind(@NonNull View rootView) {
    // Casting null to ConstraintLayout would succeed, so without this check a binding with a null
    // root could be built; the check fails early with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVstripeBinding((ConstraintLayout) rootView);
  }
}
