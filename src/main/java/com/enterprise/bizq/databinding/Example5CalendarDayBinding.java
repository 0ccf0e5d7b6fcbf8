/*
 * Wraps example_5_calendar_day, a ConstraintLayout root holding a plain View,
 * exFiveDayFlightBottom, and a TextView, exFiveDayText. inflate inflates the layout and passes it
 * to bind, which finds the two children by id. exFiveDayLayout is the root itself, so it and
 * getRoot return the same object.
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

public final class Example5CalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View exFiveDayFlightBottom;

  @NonNull
  public final ConstraintLayout exFiveDayLayout;

  @NonNull
  public final TextView exFiveDayText;

  private Example5CalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View exFiveDayFlightBottom, @NonNull ConstraintLayout exFiveDayLayout,
      @NonNull TextView exFiveDayText) {
    this.rootView = rootView;
    this.exFiveDayFlightBottom = exFiveDayFlightBottom;
    this.exFiveDayLayout = exFiveDayLayout;
    this.exFiveDayText = exFiveDayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Example5CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Example5CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the view when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.example_5_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Example5CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exFiveDayFlightBottom;
      View exFiveDayFlightBottom = ViewBindings.findChildViewById(rootView, id);
      if (exFiveDayFlightBottom == null) {
        break missingId;
      }

      // Not a lookup: the root view is the layout field, so id is unchanged. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout exFiveDayLayout = (ConstraintLayout) rootView;

      id = R.id.exFiveDayText;
      TextView exFiveDayText = ViewBindings.findChildViewById(rootView, id);
      if (exFiveDayText == null) {
        break missingId;
      }

      return new Example5CalendarDayBinding((ConstraintLayout) rootView, exFiveDayFlightBottom,
          exFiveDayLayout, exFiveDayText);
    }
    // Reached only by a break. id holds exFiveDayFlightBottom or exFiveDayText, whichever was
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
