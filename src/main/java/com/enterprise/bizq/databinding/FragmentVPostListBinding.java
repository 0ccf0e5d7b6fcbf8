/*
 * Binds the fragment_v_post_list layout, rooted at a FrameLayout, to a LottieAnimationView, the
 * frLoading FrameLayout, a RecyclerView and the root itself. bind looks up the three child ids in
 * order and throws a NullPointerException naming the first one absent. The root field is not
 * looked up; it is taken from the view passed in.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.bizq.R;

public final class FragmentVPostListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final RecyclerView rcvPost;

  /**
   * Same object as rootView, reachable both as a public field and through getRoot.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentVPostListBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout frLoading,
      @NonNull RecyclerView rcvPost, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frLoading = frLoading;
    this.rcvPost = rcvPost;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_v_post_list, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVPostListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order animationView, frLoading, rcvPost, and the first miss ends bind.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.frLoading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.rcvPost;
      RecyclerView rcvPost = ViewBindings.findChildViewById(rootView, id);
      if (rcvPost == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById searches only below
      // rootView. The cast throws ClassCastException if rootView is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // rootView and root are passed as the same FrameLayout, so both fields refer to one view.
      return new FragmentVPostListBinding((FrameLayout) rootView, animationView, frLoading,
          rcvPost, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
