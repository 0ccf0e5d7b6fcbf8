/*
 * Binds the views of the activity_vreturn layout to typed fields. inflate creates the tree from
 * that layout and passes its root to bind. bind finds four required children, wrapping the
 * included one in a TitleBarBackBinding, before it calls the private constructor. A missing child
 * ends with a NullPointerException that names its id, so a returned binding has no null fields.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVreturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Nested binding wrapping the view found under include57, created through
   * TitleBarBackBinding.bind.
   */
  @NonNull
  public final TitleBarBackBinding include57;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvPolicy;

  private ActivityVreturnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TitleBarBackBinding include57, @NonNull RecyclerView rcv,
      @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.include57 = include57;
    this.rcv = rcv;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVreturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVreturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies layout params, then adds the root
    // manually. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vreturn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVreturnBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in the order btnConfirm, include57, rcv, tvPolicy, and id keeps the one in
    // progress. If both rcv and tvPolicy were absent, the break happens at rcv and only rcv is
    // reported.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include57;
      View include57 = ViewBindings.findChildViewById(rootView, id);
      if (include57 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include57 = TitleBarBackBinding.bind(include57);

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityVreturnBinding((ConstraintLayout) rootView, btnConfirm, binding_include57,
          rcv, tvPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
