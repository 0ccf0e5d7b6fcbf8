/*
 * Binds the title_bar_back layout: a ConstraintLayout root containing a FrameLayout, a Button and
 * a TextView. bind looks up the three children by id and reuses the root itself as rootLayout, so
 * rootLayout and getRoot return the same object. Both inflate overloads inflate the layout
 * unattached, attach it by hand when asked, and pass it to bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleBarBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button topButton;

  @NonNull
  public final TextView tvMainTitle;

  private TitleBarBackBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frExit,
      @NonNull ConstraintLayout rootLayout, @NonNull Button topButton,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.rootLayout = rootLayout;
    this.topButton = topButton;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is this layout's root. When attaching, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBackBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is frExit, topButton, then tv_main_title. The first null breaks out, so
    // only that id is reported.
    missingId: {
      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      // This cast runs between lookups and does not change id. It cannot take the missing-view
      // path; it throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new TitleBarBackBinding((ConstraintLayout) rootView, frExit, rootLayout, topButton,
          tvMainTitle);
    }
    // Turns the id left by the latest assignment into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
