/*
 * Wraps the item_schedule layout as typed references to a CheckBox, a nested RelativeLayout and
 * seven TextViews under a RelativeLayout root. The inflate overloads build the tree and call bind.
 * bind looks up nine children by ID in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView am;

  @NonNull
  public final CheckBox cbDayOff;

  /**
   * edtStartAm, edtStartPm, edtEndAm and edtEndPm are all typed as TextView rather than EditText.
   */
  @NonNull
  public final TextView edtEndAm;

  @NonNull
  public final TextView edtEndPm;

  @NonNull
  public final TextView edtStartAm;

  @NonNull
  public final TextView edtStartPm;

  @NonNull
  public final TextView pm;

  /**
   * Found by ID under the root, so it is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvName;

  private ItemScheduleBinding(@NonNull RelativeLayout rootView, @NonNull TextView am,
      @NonNull CheckBox cbDayOff, @NonNull TextView edtEndAm, @NonNull TextView edtEndPm,
      @NonNull TextView edtStartAm, @NonNull TextView edtStartPm, @NonNull TextView pm,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.am = am;
    this.cbDayOff = cbDayOff;
    this.edtEndAm = edtEndAm;
    this.edtEndPm = edtEndPm;
    this.edtStartAm = edtStartAm;
    this.edtStartPm = edtStartPm;
    this.pm = pm;
    this.rlContainer = rlContainer;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView check attaches; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Updated before each of the nine lookups so that the ID left here after a break is the one
    // that failed.
    int id;
    missingId: {
      id = R.id.am;
      TextView am = ViewBindings.findChildViewById(rootView, id);
      if (am == null) {
        break missingId;
      }

      id = R.id.cb_day_off;
      CheckBox cbDayOff = ViewBindings.findChildViewById(rootView, id);
      if (cbDayOff == null) {
        break missingId;
      }

      id = R.id.edt_end_am;
      TextView edtEndAm = ViewBindings.findChildViewById(rootView, id);
      if (edtEndAm == null) {
        break missingId;
      }

      id = R.id.edt_end_pm;
      TextView edtEndPm = ViewBindings.findChildViewById(rootView, id);
      if (edtEndPm == null) {
        break missingId;
      }

      id = R.id.edt_start_am;
      TextView edtStartAm = ViewBindings.findChildViewById(rootView, id);
      if (edtStartAm == null) {
        break missingId;
      }

      id = R.id.edt_start_pm;
      TextView edtStartPm = ViewBindings.findChildViewById(rootView, id);
      if (edtStartPm == null) {
        break missingId;
      }

      id = R.id.pm;
      TextView pm = ViewBindings.findChildViewById(rootView, id);
      if (pm == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; otherwise ClassCastException is thrown after
      // all lookups succeed.
      return new ItemScheduleBinding((RelativeLayout) rootView, am, cbDayOff, edtEndAm, edtEndPm,
          edtStartAm, edtStartPm, pm, rlContainer, tvName);
    }
    // Say am and cb_day_off resolve but edt_end_am does not: id is R.id.edt_end_am, the message
    // names it, and the remaining six views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
