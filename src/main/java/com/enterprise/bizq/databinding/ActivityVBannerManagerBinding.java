/*
 * Holds typed references to the views of the activity_v_banner_manager layout: an add frame, an
 * included title bar and a RecyclerView under a FrameLayout root. Both inflate overloads end in
 * bind, which finds the three children in order. It then returns a complete instance or throws,
 * naming the first missing id.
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

import com.enterprise.bizq.R;

public final class ActivityVBannerManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvBanner;

  private ActivityVBannerManagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frAdd,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvBanner) {
    this.rootView = rootView;
    this.frAdd = frAdd;
    this.include = include;
    this.rcvBanner = rcvBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVBannerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVBannerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view at the layout root for bind. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_v_banner_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVBannerManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvBanner;
      RecyclerView rcvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rcvBanner == null) {
        break missingId;
      }

      // Reached only when frAdd, the title bar and rcvBanner were all found. A root that is not a
      // FrameLayout throws ClassCastException here.
      return new ActivityVBannerManagerBinding((FrameLayout) rootView, frAdd, binding_include,
          rcvBanner);
    }
    // id holds the failing lookup, e.g. R.id.frAdd when checked first and absent, and is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
