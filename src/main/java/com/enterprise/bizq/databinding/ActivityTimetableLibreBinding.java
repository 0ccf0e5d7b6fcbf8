/*
 * Gives typed, final references to the five required views of the activity_timetable_libre layout,
 * among them a OneCalendarView and the nested binding for the included view. inflate creates the
 * tree and hands it to bind, which resolves each id in order and throws on the first one absent.
 * bind builds the object through the private constructor only when all views are found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darwindeveloper.onecalendar.views.OneCalendarView;
import com.enterprise.bizq.R;

public final class ActivityTimetableLibreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TextView setLibreTV;

  /**
   * Typed with OneCalendarView, so the view under timeItemCalendarCV in this layout must be of
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final OneCalendarView timeItemCalendarCV;

  /**
   * Only the reference is held; no checked-change listener is attached here.
   */
  @NonNull
  public final CheckBox timeItemChooseCB;

  @NonNull
  public final Button tvSave;

  private ActivityTimetableLibreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull TextView setLibreTV,
      @NonNull OneCalendarView timeItemCalendarCV, @NonNull CheckBox timeItemChooseCB,
      @NonNull Button tvSave) {
    this.rootView = rootView;
    this.include = include;
    this.setLibreTV = setLibreTV;
    this.timeItemCalendarCV = timeItemCalendarCV;
    this.timeItemChooseCB = timeItemChooseCB;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableLibreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableLibreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: parent only supplies layout params, and addView below attaches
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_timetable_libre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableLibreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The field receives this nested binding, not the include View.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.setLibreTV;
      TextView setLibreTV = ViewBindings.findChildViewById(rootView, id);
      if (setLibreTV == null) {
        break missingId;
      }

      id = R.id.timeItemCalendarCV;
      // Lookups stop at the first null, so if this view is absent, timeItemChooseCB and tvSave are
      // not checked and the message names timeItemCalendarCV.
      OneCalendarView timeItemCalendarCV = ViewBindings.findChildViewById(rootView, id);
      if (timeItemCalendarCV == null) {
        break missingId;
      }

      id = R.id.timeItemChooseCB;
      CheckBox timeItemChooseCB = ViewBindings.findChildViewById(rootView, id);
      if (timeItemChooseCB == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new ActivityTimetableLibreBinding((ConstraintLayout) rootView, binding_include,
          setLibreTV, timeItemCalendarCV, timeItemChooseCB, tvSave);
    }
    // id still holds the failing lookup's id when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
