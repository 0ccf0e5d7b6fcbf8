/*
 * Wraps one inflated order history page. bind finds the three child views by ID in the order
 * frLoading, rcvOrders, refreshLayout, and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Binding for item_order_history, one page of the order history: the list inside a
 * SwipeRefreshLayout, with a loading overlay on top.
 */
public final class ItemOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final RecyclerView rcvOrders;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Only stores its arguments; bind is its only caller.
   */
  private ItemOrderHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frLoading,
      @NonNull RecyclerView rcvOrders, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frLoading = frLoading;
    this.rcvOrders = rcvOrders;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent true adds the root below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.frLoading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.rcvOrders;
      RecyclerView rcvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrders == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so it needs no ID but must be a FrameLayout.
      return new ItemOrderHistoryBinding((FrameLayout) rootView, frLoading, rcvOrders,
          refreshLayout);
    }
    // A missing rcvOrders gives Missing required view with ID: com.enterprise.bizq:id/rcvOrders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
