/*
 * Binds the fragment_v_permission_list layout, rooted at a FrameLayout, to a RecyclerView and a
 * TextView. bind looks up rcvPermissions and then tvTotalRequest, and returns a binding only when
 * both are found. inflate creates the layout, adds it to a parent if asked, and delegates to bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVPermissionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvPermissions;

  @NonNull
  public final TextView tvTotalRequest;

  private FragmentVPermissionListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvPermissions, @NonNull TextView tvTotalRequest) {
    this.rootView = rootView;
    this.rcvPermissions = rcvPermissions;
    this.tvTotalRequest = tvTotalRequest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated LayoutParams and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_v_permission_list, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVPermissionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rcvPermissions;
      RecyclerView rcvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rcvPermissions == null) {
        break missingId;
      }

      // If rcvPermissions was already missing, this lookup never runs and the error names
      // rcvPermissions instead.
      id = R.id.tvTotalRequest;
      TextView tvTotalRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRequest == null) {
        break missingId;
      }

      return new FragmentVPermissionListBinding((FrameLayout) rootView, rcvPermissions,
          tvTotalRequest);
    }
    // getResourceName gives the full resource name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
