/*
 * Holds typed references to the two views of the activity_vhistory_refund layout, an included
 * title bar and the rcvHistory RecyclerView. The inflate overloads create the layout and pass its
 * root to bind, which checks both views and throws with the missing one's resource name if either
 * is absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVhistoryRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvHistory;

  private ActivityVhistoryRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvHistory) {
    this.rootView = rootView;
    this.include = include;
    this.rcvHistory = rcvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVhistoryRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVhistoryRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vhistory_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVhistoryRefundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The include is checked first, so when both views are missing the message names the include
      // rather than rcvHistory.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, which is exposed through the include field.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityVhistoryRefundBinding((ConstraintLayout) rootView, binding_include,
          rcvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
