/*
 * Holds typed references to the views of the activity_unread layout: a ConstraintLayout root, an
 * included title bar wrapped in its own TitleBarBackBinding, a Button and a SlideRecyclerView.
 * Both inflate overloads end in bind, which looks up each required child in turn. It either
 * returns an instance with every field set or throws, naming the first id it could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.utils.SlideRecyclerView;

public final class ActivityUnreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final Button unreadHistoryTV;

  @NonNull
  public final SlideRecyclerView unreadRV;

  private ActivityUnreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull Button unreadHistoryTV,
      @NonNull SlideRecyclerView unreadRV) {
    this.rootView = rootView;
    this.include = include;
    this.unreadHistoryTV = unreadHistoryTV;
    this.unreadRV = unreadRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which is what bind casts,
    // while parent still supplies that root's layout params. Attaching then happens by hand, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.unreadHistoryTV;
      Button unreadHistoryTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadHistoryTV == null) {
        break missingId;
      }

      id = R.id.unreadRV;
      SlideRecyclerView unreadRV = ViewBindings.findChildViewById(rootView, id);
      if (unreadRV == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityUnreadBinding((ConstraintLayout) rootView, binding_include,
          unreadHistoryTV, unreadRV);
    }
    // id still holds the lookup that broke out. For example, it is R.id.unreadHistoryTV when the
    // Button is absent, and getResourceName turns that into the full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
