/*
 * Gives typed access to the activity_vconfirm_order_received layout: the btnConfirm text view, the
 * include56 title bar wrapped as a TitleBarBackBinding, and the rcvOrder list. inflate builds the
 * tree and calls bind. bind resolves the three ids in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVconfirmOrderReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView despite the btn prefix.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TitleBarBackBinding include56;

  @NonNull
  public final RecyclerView rcvOrder;

  private ActivityVconfirmOrderReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TitleBarBackBinding include56,
      @NonNull RecyclerView rcvOrder) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.include56 = include56;
    this.rcvOrder = rcvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVconfirmOrderReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVconfirmOrderReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Adding to it happens below and fails if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_vconfirm_order_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVconfirmOrderReceivedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only after btnConfirm was found; a missing include56 leaves its id in id for the
      // message.
      id = R.id.include56;
      View include56 = ViewBindings.findChildViewById(rootView, id);
      if (include56 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include56 = TitleBarBackBinding.bind(include56);

      id = R.id.rcvOrder;
      RecyclerView rcvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityVconfirmOrderReceivedBinding((ConstraintLayout) rootView, btnConfirm,
          binding_include56, rcvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
