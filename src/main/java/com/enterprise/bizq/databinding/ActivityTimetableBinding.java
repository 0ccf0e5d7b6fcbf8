/*
 * Gives typed, final references to the seven required views of the activity_timetable layout, with
 * the included view wrapped in its own nested binding. inflate builds the tree and passes it to
 * bind, which looks up each id in order. bind throws naming the first id that is absent, and
 * otherwise builds the object through the private constructor.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances are created only by bind, and the fields never change afterwards.
 */
public final class ActivityTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TextView setLibreTV;

  @NonNull
  public final ImageView timeArrowIV;

  @NonNull
  public final TextView timeCopyTV;

  @NonNull
  public final View timeLineV;

  @NonNull
  public final RecyclerView timeRV;

  /**
   * Named tvSave, unlike the saveTV fields of the shipping bindings, because bind looks it up
   * under R.id.tvSave.
   */
  @NonNull
  public final Button tvSave;

  private ActivityTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull TextView setLibreTV,
      @NonNull ImageView timeArrowIV, @NonNull TextView timeCopyTV, @NonNull View timeLineV,
      @NonNull RecyclerView timeRV, @NonNull Button tvSave) {
    this.rootView = rootView;
    this.include = include;
    this.setLibreTV = setLibreTV;
    this.timeArrowIV = timeArrowIV;
    this.timeCopyTV = timeCopyTV;
    this.timeLineV = timeLineV;
    this.timeRV = timeRV;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's top view, never parent. Attaching happens
    // only through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so on a missing id the root remains attached to parent when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // include is checked first here, so a layout lacking it is reported as missing include even
      // if later views are absent too.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.setLibreTV;
      TextView setLibreTV = ViewBindings.findChildViewById(rootView, id);
      if (setLibreTV == null) {
        break missingId;
      }

      id = R.id.timeArrowIV;
      // A view with this id that is not an ImageView fails with ClassCastException at this
      // assignment, because the lookup's type comes from the variable.
      ImageView timeArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (timeArrowIV == null) {
        break missingId;
      }

      id = R.id.timeCopyTV;
      TextView timeCopyTV = ViewBindings.findChildViewById(rootView, id);
      if (timeCopyTV == null) {
        break missingId;
      }

      id = R.id.timeLineV;
      View timeLineV = ViewBindings.findChildViewById(rootView, id);
      if (timeLineV == null) {
        break missingId;
      }

      id = R.id.timeRV;
      RecyclerView timeRV = ViewBindings.findChildViewById(rootView, id);
      if (timeRV == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityTimetableBinding((ConstraintLayout) rootView, binding_include, setLibreTV,
          timeArrowIV, timeCopyTV, timeLineV, timeRV, tvSave);
    }
    // id holds the failing lookup's id, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
