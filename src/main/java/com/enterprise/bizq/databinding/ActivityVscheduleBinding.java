/*
 * Binds the activity_vschedule layout around its LinearLayout root. inflate creates the tree and
 * forwards the root to bind. bind looks up an ImageView, the included title bar, a RecyclerView, a
 * RelativeLayout and a TextView by id, wrapping the title bar in a TitleBarBackBinding. Either all
 * five are found and the binding is built, or a NullPointerException names the first id missing,
 * so returned bindings never hold null fields.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVscheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The TitleBarBackBinding built from the included view, giving typed access to the title bar's
   * children.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvSchedule;

  /**
   * Only the container is bound; views inside it are reached by the caller through this layout.
   */
  @NonNull
  public final RelativeLayout rlHolidays;

  @NonNull
  public final TextView tvCopy;

  /**
   * Private, so bind's null checks are the only route to an instance.
   */
  private ActivityVscheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvSchedule,
      @NonNull RelativeLayout rlHolidays, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.include = include;
    this.rcvSchedule = rcvSchedule;
    this.rlHolidays = rlHolidays;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVscheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; adding it to the parent is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_vschedule, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVscheduleBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception after a break reports exactly that view.
    int id;
    missingId: {
      // Order of checks: arrow, include, rcvSchedule, rlHolidays, tvCopy. If arrow and tvCopy are
      // both missing, only arrow appears in the message.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wraps the included view before the remaining lookups; TitleBarBackBinding.bind handles the
      // lookups inside the title bar.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvSchedule;
      RecyclerView rcvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rcvSchedule == null) {
        break missingId;
      }

      id = R.id.rlHolidays;
      RelativeLayout rlHolidays = ViewBindings.findChildViewById(rootView, id);
      if (rlHolidays == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException at this
      // cast.
      return new ActivityVscheduleBinding((LinearLayout) rootView, arrow, binding_include,
          rcvSchedule, rlHolidays, tvCopy);
    }
    // Only reached via break; getResourceName yields the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
