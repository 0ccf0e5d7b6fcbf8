/*
 * Binds the item_work_schedule layout, a ConstraintLayout root with three TextViews, and gives
 * callers a final field for each. Both inflate overloads inflate the layout without attaching, add
 * the root to the parent only on request, and then pass it to bind. bind also accepts an
 * already-inflated view.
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

public final class ItemWorkScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvIsOpen;

  @NonNull
  public final TextView tvStartEnd;

  private ItemWorkScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvIsOpen, @NonNull TextView tvStartEnd) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvIsOpen = tvIsOpen;
    this.tvStartEnd = tvStartEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkScheduleBinding bind(@NonNull View rootView) {
    // This tracks the id being looked up, so the failure path can report it by resource name.
    int id;
    // The lookups go tv_day, tv_is_open, then tv_start_end. The first null breaks out and skips
    // construction, so a partly found layout never yields a binding.
    missingId: {
      id  = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id =  R.id.tv_is_open;
      TextView tvIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEnd == null) {
        break missingId;
      }

      return new ItemWorkScheduleBinding((ConstraintLayout) rootView, tvDay, tvIsOpen, tvStartEnd);
    }
    // This is reached only after a break. getResourceName turns the int id into the readable
    // package:id/name form used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
