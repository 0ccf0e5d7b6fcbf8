/*
 * Exposes the bs_pick_up layout as typed fields: a LinearLayout with two EditTexts for days and
 * hours, a time title, and cancel and confirm TextViews. inflate builds the view tree and hands it
 * to bind. bind resolves the five children by id in a fixed order and either returns a binding or
 * throws, naming the first id it could not find.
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

public final class BsPickUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDays;

  @NonNull
  public final EditText edtHours;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitleTime;

  private BsPickUpBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDays,
      @NonNull EditText edtHours, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.edtDays = edtDays;
    this.edtHours = edtHours;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while the parent, if any, still
    // provides layout params. Attaching happens afterwards through addView, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPickUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left by break at the first lookup that returns null, so only one
    // missing id is ever reported even when several are absent. For example, if edtHours and
    // tvCancel were both missing, id still holds R.id.edtHours when control reaches the throw.
    missingId: {
      id = R.id.edtDays;
      EditText edtDays = ViewBindings.findChildViewById(rootView, id);
      if (edtDays == null) {
        break missingId;
      }

      id = R.id.edtHours;
      EditText edtHours = ViewBindings.findChildViewById(rootView, id);
      if (edtHours == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      return new BsPickUpBinding((LinearLayout) rootView, edtDays, edtHours, tvCancel, tvConfirm,
          tvTitleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
