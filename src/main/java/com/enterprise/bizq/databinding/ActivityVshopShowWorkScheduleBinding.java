/*
 * Turns the activity_vshop_show_work_schedule layout into an object holding its LinearLayout root,
 * a TitleBarBackBinding for the included title bar, and the rcvSchedule list. inflate builds the
 * tree from the layout resource and passes its root to bind. bind finds both children by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVshopShowWorkScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvSchedule;

  private ActivityVshopShowWorkScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvSchedule) {
    this.rootView = rootView;
    this.include = include;
    this.rcvSchedule = rcvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVshopShowWorkScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVshopShowWorkScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the parent does not receive the view during inflation; it is attached only
    // through addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_vshop_show_work_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVshopShowWorkScheduleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // With two lookups, the reported id is either R.id.include or R.id.rcvSchedule, whichever
    // fails first.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created before rcvSchedule is checked.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvSchedule;
      RecyclerView rcvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rcvSchedule == null) {
        break missingId;
      }

      return new ActivityVshopShowWorkScheduleBinding((LinearLayout) rootView, binding_include,
          rcvSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
