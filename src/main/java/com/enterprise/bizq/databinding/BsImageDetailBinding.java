/*
 * Gives typed access to the bs_image_detail layout: a ConstraintLayout root holding a FrameLayout
 * and an ImageZoomSlider from the imageslider library. inflate creates the root and passes it to
 * bind, which finds both children by ID before constructing the binding.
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

import com.denzcoskun.imageslider.ImageZoomSlider;
import com.enterprise.bizq.R;

public final class BsImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  /**
   * Typed to the library's ImageZoomSlider, so the view at ID imageslider must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageZoomSlider imageslider;

  private BsImageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frExit,
      @NonNull ImageZoomSlider imageslider) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.imageslider = imageslider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled by the flag check that
    // follows.
    View root = inflater.inflate(R.layout.bs_image_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsImageDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // frExit is checked before imageslider, so when both are missing the exception names frExit.
    missingId: {
      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }
      id = R.id.imageslider;
      ImageZoomSlider imageslider = ViewBindings.findChildViewById(rootView, id);
      if (imageslider == null) {
        break missingId;
      }
      // Reached only when both lookups returned views; the cast requires a ConstraintLayout root.
      return new BsImageDetailBinding((ConstraintLayout) rootView, frExit, imageslider);
    }
    // Reached only by a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
