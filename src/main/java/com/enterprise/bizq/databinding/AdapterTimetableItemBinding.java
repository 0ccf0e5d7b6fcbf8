/*
 * Binds the adapter_timetable_item layout to eleven typed views: eight TextViews, a CheckBox, a
 * nested ConstraintLayout and the root. inflate builds the view tree and hands it to bind, which
 * checks the ten child ids in a fixed order, throws naming the first absent one and only then
 * casts the root. Unlike the province item bindings, the inner ConstraintLayout timeItemDayCL is
 * looked up by id rather than taken from the root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterTimetableItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; timeItemDayCL is resolved separately by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeItem1TV;

  @NonNull
  public final TextView timeItem2TV;

  @NonNull
  public final TextView timeItem3TV;

  @NonNull
  public final TextView timeItem4TV;

  @NonNull
  public final TextView timeItemAMTV;

  @NonNull
  public final CheckBox timeItemChooseCB;

  @NonNull
  public final TextView timeItemChooseTV;

  /**
   * Looked up by id, so unlike rootView it can be missing and make bind throw.
   */
  @NonNull
  public final ConstraintLayout timeItemDayCL;

  @NonNull
  public final TextView timeItemPMTV;

  @NonNull
  public final TextView timeItemWeekTV;

  private AdapterTimetableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeItem1TV, @NonNull TextView timeItem2TV, @NonNull TextView timeItem3TV,
      @NonNull TextView timeItem4TV, @NonNull TextView timeItemAMTV,
      @NonNull CheckBox timeItemChooseCB, @NonNull TextView timeItemChooseTV,
      @NonNull ConstraintLayout timeItemDayCL, @NonNull TextView timeItemPMTV,
      @NonNull TextView timeItemWeekTV) {
    this.rootView = rootView;
    this.timeItem1TV = timeItem1TV;
    this.timeItem2TV = timeItem2TV;
    this.timeItem3TV = timeItem3TV;
    this.timeItem4TV = timeItem4TV;
    this.timeItemAMTV = timeItemAMTV;
    this.timeItemChooseCB = timeItemChooseCB;
    this.timeItemChooseTV = timeItemChooseTV;
    this.timeItemDayCL = timeItemDayCL;
    this.timeItemPMTV = timeItemPMTV;
    this.timeItemWeekTV = timeItemWeekTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimetableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding with no parent layout params; callers attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimetableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; addView below attaches on
    // request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.adapter_timetable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimetableItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    missingId: {
      // Checks run in field order, so when several ids are missing this order decides which one
      // the error names.
      id = R.id.timeItem1TV;
      TextView timeItem1TV = ViewBindings.findChildViewById(rootView, id);
      if (timeItem1TV == null) {
        break missingId;
      }

      id = R.id.timeItem2TV;
      TextView timeItem2TV = ViewBindings.findChildViewById(rootView, id);
      if (timeItem2TV == null) {
        break missingId;
      }

      id = R.id.timeItem3TV;
      TextView timeItem3TV = ViewBindings.findChildViewById(rootView, id);
      if (timeItem3TV == null) {
        break missingId;
      }

      id = R.id.timeItem4TV;
      TextView timeItem4TV = ViewBindings.findChildViewById(rootView, id);
      if (timeItem4TV == null) {
        break missingId;
      }

      id = R.id.timeItemAMTV;
      TextView timeItemAMTV = ViewBindings.findChildViewById(rootView, id);
      if (timeItemAMTV == null) {
        break missingId;
      }

      id = R.id.timeItemChooseCB;
      CheckBox timeItemChooseCB = ViewBindings.findChildViewById(rootView, id);
      if (timeItemChooseCB == null) {
        break missingId;
      }

      id = R.id.timeItemChooseTV;
      TextView timeItemChooseTV = ViewBindings.findChildViewById(rootView, id);
      if (timeItemChooseTV == null) {
        break missingId;
      }

      // Resolved the same way as the TextViews; findChildViewById infers its return type from this
      // declaration.
      id = R.id.timeItemDayCL;
      ConstraintLayout timeItemDayCL = ViewBindings.findChildViewById(rootView, id);
      if (timeItemDayCL == null) {
        break missingId;
      }

      id = R.id.timeItemPMTV;
      TextView timeItemPMTV = ViewBindings.findChildViewById(rootView, id);
      if (timeItemPMTV == null) {
        break missingId;
      }

      id = R.id.timeItemWeekTV;
      TextView timeItemWeekTV = ViewBindings.findChildViewById(rootView, id);
      if (timeItemWeekTV == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast here fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterTimetableItemBinding((ConstraintLayout) rootView, timeItem1TV, timeItem2TV,
          timeItem3TV, timeItem4TV, timeItemAMTV, timeItemChooseCB, timeItemChooseTV,
          timeItemDayCL, timeItemPMTV, timeItemWeekTV);
    }
    // For example, with timeItem1TV through timeItemAMTV present and timeItemChooseCB absent, id
    // holds R.id.timeItemChooseCB and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
