/*
 * Binds the broadcast screen's layout so callers can reach the included title bar, a RecyclerView
 * and a create Button through fields. inflate builds the layout detached from any parent, adds it
 * to the parent only when asked, and passes the root to bind. bind checks each view in turn and
 * throws on the first one it cannot find, so a returned binding always holds all three.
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

/**
 * A private constructor leaves bind as the only source of instances.
 */
public final class ActivityVBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include47;

  @NonNull
  public final RecyclerView rcvBroadcast;

  @NonNull
  public final Button tvCreate;

  private ActivityVBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include47, @NonNull RecyclerView rcvBroadcast,
      @NonNull Button tvCreate) {
    this.rootView = rootView;
    this.include47 = include47;
    this.rcvBroadcast = rcvBroadcast;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_v_broadcast, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVBroadcastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for the error message: if both rcvBroadcast and tvCreate are absent, only
    // rcvBroadcast is reported.
    missingId: {
      id = R.id.include47;
      View include47 = ViewBindings.findChildViewById(rootView, id);
      if (include47 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include47 = TitleBarBackBinding.bind(include47);

      id = R.id.rcvBroadcast;
      RecyclerView rcvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (rcvBroadcast == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      // The view with this id must be a Button; a different type throws ClassCastException here.
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityVBroadcastBinding((ConstraintLayout) rootView, binding_include47,
          rcvBroadcast, tvCreate);
    }
    // id is the last one assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
