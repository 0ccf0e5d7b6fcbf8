/*
 * Binds the location_marker_layout, a ConstraintLayout root holding tvTitle and view29, and
 * exposes both as final fields. The inflate overloads inflate the layout without attaching, add it
 * to the parent only on request, and hand the root to bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class LocationMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view29;

  private LocationMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View view29) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view29 = view29;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent, while
    // attaching is left to the addView call.
    View root = inflater.inflate(R.layout.location_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMarkerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_title is checked first, so if both children are missing only tv_title appears in the
      // error.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view29;
      View view29 = ViewBindings.findChildViewById(rootView, id);
      if (view29 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LocationMarkerLayoutBinding((ConstraintLayout) rootView, tvTitle, view29);
    }
    // The message is the fixed prefix followed by the resource name of the id that caused the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
