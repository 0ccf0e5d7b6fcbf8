/*
 * Binds the title_bar_customer layout: a ConstraintLayout root holding frExit and tvMainTitle,
 * exposed as final fields. Both inflate overloads inflate the layout unattached, attach it by hand
 * only when asked, and pass it to bind, which also accepts an already-inflated view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleBarCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final TextView tvMainTitle;

  private TitleBarCustomerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frExit,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is this layout's root. parent still supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.title_bar_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that returns null breaks out before construction. id is left set to the
      // missing view's id for the message below.
      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException here.
      return new TitleBarCustomerBinding((ConstraintLayout) rootView, frExit, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
