/*
 * Inflates or binds the calendar activity layout and exposes the kizitonwose CalendarView, a
 * select-all checkbox, month navigation views, a list and a day-off label as typed final fields.
 * inflate builds the tree and passes it to bind, which finds seven child views by id in a fixed
 * order. There are no included layouts, so no nested bindings are made. If a view is missing, bind
 * throws a NullPointerException that names its resource, and the root must be a LinearLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.kizitonwose.calendarview.CalendarView;

public final class ActivityVcalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the kizitonwose CalendarView, so the view under R.id.calendar must be that class or a
   * subclass for bind to assign it.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final TextView exFiveMonthYearText;

  /**
   * The next and previous month images are separate fields, and any handlers that change the shown
   * month are attached outside this binding.
   */
  @NonNull
  public final ImageView exFiveNextMonthImage;

  @NonNull
  public final ImageView exFivePreviousMonthImage;

  /**
   * The list has no adapter here, so the caller must set one before it shows items.
   */
  @NonNull
  public final RecyclerView exFiveRv;

  @NonNull
  public final TextView tvDayoff;

  private ActivityVcalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull CheckBox cbAll, @NonNull TextView exFiveMonthYearText,
      @NonNull ImageView exFiveNextMonthImage, @NonNull ImageView exFivePreviousMonthImage,
      @NonNull RecyclerView exFiveRv, @NonNull TextView tvDayoff) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cbAll = cbAll;
    this.exFiveMonthYearText = exFiveMonthYearText;
    this.exFiveNextMonthImage = exFiveNextMonthImage;
    this.exFivePreviousMonthImage = exFivePreviousMonthImage;
    this.exFiveRv = exFiveRv;
    this.tvDayoff = tvDayoff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is suited to being set as content or added elsewhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params, and addView attaches below, so a
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_vcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // Checked right after the calendar, so when both are missing the error names calendar and
      // not cbAll.
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.exFiveMonthYearText;
      TextView exFiveMonthYearText = ViewBindings.findChildViewById(rootView, id);
      if (exFiveMonthYearText == null) {
        break missingId;
      }

      id = R.id.exFiveNextMonthImage;
      ImageView exFiveNextMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (exFiveNextMonthImage == null) {
        break missingId;
      }

      id = R.id.exFivePreviousMonthImage;
      ImageView exFivePreviousMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (exFivePreviousMonthImage == null) {
        break missingId;
      }

      id = R.id.exFiveRv;
      RecyclerView exFiveRv = ViewBindings.findChildViewById(rootView, id);
      if (exFiveRv == null) {
        break missingId;
      }

      id = R.id.tvDayoff;
      TextView tvDayoff = ViewBindings.findChildViewById(rootView, id);
      if (tvDayoff == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all seven lookups, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityVcalendarBinding((LinearLayout) rootView, calendar, cbAll,
          exFiveMonthYearText, exFiveNextMonthImage, exFivePreviousMonthImage, exFiveRv, tvDayoff);
    }
    // Example: if the first six views exist and tvDayoff does not, id is R.id.tvDayoff and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
