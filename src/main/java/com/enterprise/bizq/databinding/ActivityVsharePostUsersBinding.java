/*
 * Binds the activity_vshare_post_users layout to a nested title bar binding, a RecyclerView and a
 * Button. inflate creates the tree, and bind resolves include51, recyclerview and tvConfirm in
 * that order. bind throws a NullPointerException with the resource name of the first one missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVsharePostUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include51;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Button tvConfirm;

  private ActivityVsharePostUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include51, @NonNull RecyclerView recyclerview,
      @NonNull Button tvConfirm) {
    this.rootView = rootView;
    this.include51 = include51;
    this.recyclerview = recyclerview;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsharePostUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches the root, so callers add getRoot() to a window or
    // parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsharePostUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from that parent
    // without adding it. The view is added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vshare_post_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsharePostUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include51;
      View include51 = ViewBindings.findChildViewById(rootView, id);
      if (include51 == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this method as is
      // rather than through the missingId path.
      TitleBarBackBinding binding_include51 = TitleBarBackBinding.bind(include51);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityVsharePostUsersBinding((ConstraintLayout) rootView, binding_include51,
          recyclerview, tvConfirm);
    }
    // Resolving the name turns the integer ID into a readable form, such as
    // com.enterprise.bizq:id/recyclerview, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
