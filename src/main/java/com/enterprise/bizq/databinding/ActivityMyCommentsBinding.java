/*
 * Binds the my-comments screen, a FrameLayout holding an included title bar and one RecyclerView.
 * bind wraps the included view in a TitleBarBackBinding and then requires the list, throwing with
 * the missing view's resource name if either is absent.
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

public final class ActivityMyCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvMyComment;

  private ActivityMyCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvMyComment) {
    this.rootView = rootView;
    this.include = include;
    this.rcvMyComment = rcvMyComment;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; callers place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is this layout, not the parent; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the list lookup, so a missing rcvMyComment still fails
      // only after the title bar was bound.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvMyComment;
      RecyclerView rcvMyComment = ViewBindings.findChildViewById(rootView, id);
      if (rcvMyComment == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new ActivityMyCommentsBinding((FrameLayout) rootView, binding_include, rcvMyComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
