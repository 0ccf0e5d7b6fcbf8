/*
 * Gives typed access to the bs_menu layout: a ConstraintLayout root holding a FrameLayout, a
 * RecyclerView and a title TextView. The inflate overloads create the root and pass it to bind,
 * which resolves all three children by ID before building the instance, so callers use the fields
 * only after a successful inflate or bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Each field is final and set once; an instance exists only after bind found every child.
 */
public final class BsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  /**
   * Delivered without an adapter or layout manager; the caller configures it after binding.
   */
  @NonNull
  public final RecyclerView rcvMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, leaving inflate and bind as the only ways to obtain a binding.
   */
  private BsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frExit,
      @NonNull RecyclerView rcvMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.rcvMenu = rcvMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; getRoot must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root layout params for that container, while false defers attaching
    // to the check below.
    View root = inflater.inflate(R.layout.bs_menu, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Lookups run frExit, rcvMenu, tvTitle, so with frExit found and rcvMenu missing the exception
    // names rcvMenu, even if tvTitle is also absent.
    missingId: {
      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }
      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new BsMenuBinding((ConstraintLayout) rootView, frExit, rcvMenu, tvTitle);
    }
    // getResourceName turns the failed ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
