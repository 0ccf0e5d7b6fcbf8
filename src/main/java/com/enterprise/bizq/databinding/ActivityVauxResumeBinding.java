/*
 * Inflates or binds the aux-resume activity layout and exposes its reselect button, title bar and
 * list as typed final fields. Both inflate overloads call bind, which finds btnReselec, include22
 * and rcv in that order and wraps the included title bar in TitleBarBackBinding. If a view is
 * missing, bind throws a NullPointerException that names its resource, and the root must be a
 * ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVauxResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReselec;

  @NonNull
  public final TitleBarBackBinding include22;

  @NonNull
  public final RecyclerView rcv;

  private ActivityVauxResumeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReselec,
      @NonNull TitleBarBackBinding include22, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.btnReselec = btnReselec;
    this.include22 = include22;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVauxResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVauxResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand with addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vaux_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVauxResumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnReselec;
      Button btnReselec = ViewBindings.findChildViewById(rootView, id);
      if (btnReselec == null) {
        break missingId;
      }

      id = R.id.include22;
      View include22 = ViewBindings.findChildViewById(rootView, id);
      if (include22 == null) {
        break missingId;
      }
      // Created as soon as include22 is found, so an exception from TitleBarBackBinding.bind stops
      // the check for rcv.
      TitleBarBackBinding binding_include22 = TitleBarBackBinding.bind(include22);

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a ClassCastException means every child was found but
      // the root type differs.
      return new ActivityVauxResumeBinding((ConstraintLayout) rootView, btnReselec,
          binding_include22, rcv);
    }
    // Example: if btnReselec is absent, the block exits at the first check and the message names
    // R.id.btnReselec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
