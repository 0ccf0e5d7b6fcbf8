/*
 * Binds the title_bar_back_no_divider layout, whose root is a FrameLayout holding frExit and
 * tvMainTitle. Both inflate overloads inflate the layout unattached, add it to the parent only on
 * request, and then call bind, which looks up the two children by id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleBarBackNoDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final TextView tvMainTitle;

  private TitleBarBackNoDividerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frExit,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBackNoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBackNoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so its own root is returned. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.title_bar_back_no_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBackNoDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frExit is looked up before tv_main_title, so if both are absent the error names frExit.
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

      // Here the root is cast to FrameLayout, while the other title bar bindings cast theirs to
      // ConstraintLayout. A root of a different type throws a ClassCastException.
      return new TitleBarBackNoDividerBinding((FrameLayout) rootView, frExit, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
