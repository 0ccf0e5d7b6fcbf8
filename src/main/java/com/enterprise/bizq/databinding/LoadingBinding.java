/*
 * Binds the loading layout: a FrameLayout root holding a LottieAnimationView. bind looks up the
 * animation view by id and reuses the root itself as frLoading, so frLoading and getRoot refer to
 * the same FrameLayout. Both inflate overloads end in bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.bizq.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frLoading;

  private LoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout frLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frLoading = frLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, so its own root comes back. When attachToParent is true
    // the root is added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // animationView is the only child looked up. If it is absent, the block is left and the
      // error names animationView.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // There is no lookup here, because the root doubles as frLoading. Both casts to FrameLayout
      // depend on the root being a FrameLayout.
      FrameLayout frLoading = (FrameLayout) rootView;

      return new LoadingBinding((FrameLayout) rootView, animationView, frLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
