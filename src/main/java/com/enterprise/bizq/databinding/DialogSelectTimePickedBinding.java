/*
 * Wraps dialog_select_time_picked, a LinearLayout root with two EditTexts, edtDay and edtHour, and
 * a TextView, tvDefaultTime. inflate builds the tree and hands it to bind. bind looks up the three
 * views in that order and stops at the first one missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class DialogSelectTimePickedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDay;

  @NonNull
  public final EditText edtHour;

  @NonNull
  public final TextView tvDefaultTime;

  private DialogSelectTimePickedBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDay,
      @NonNull EditText edtHour, @NonNull TextView tvDefaultTime) {
    this.rootView = rootView;
    this.edtDay = edtDay;
    this.edtHour = edtHour;
    this.tvDefaultTime = tvDefaultTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimePickedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimePickedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_time_picked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimePickedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a check breaks out, id is the one that failed. For
    // example, with edt_day present and edt_hour absent, the message names edt_hour and
    // tvDefaultTime is never searched.
    int id;
    missingId: {
      id = R.id.edt_day;
      EditText edtDay = ViewBindings.findChildViewById(rootView, id);
      if (edtDay == null) {
        break missingId;
      }

      id = R.id.edt_hour;
      EditText edtHour = ViewBindings.findChildViewById(rootView, id);
      if (edtHour == null) {
        break missingId;
      }

      id = R.id.tvDefaultTime;
      TextView tvDefaultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTime == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so every public field is set.
      return new DialogSelectTimePickedBinding((LinearLayout) rootView, edtDay, edtHour,
          tvDefaultTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
