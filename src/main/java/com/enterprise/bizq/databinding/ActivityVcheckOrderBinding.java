/*
 * Binds the activity_vcheck_order layout's ConstraintLayout root to three children: the include27
 * title bar wrapped as a TitleBarBackBinding, the rcvCheck list and the tvSave button. inflate
 * builds the tree and calls bind. bind resolves the ids in order and throws a NullPointerException
 * naming the first one missing.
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

public final class ActivityVcheckOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include27;

  @NonNull
  public final RecyclerView rcvCheck;

  /**
   * Typed Button despite the tv prefix.
   */
  @NonNull
  public final Button tvSave;

  private ActivityVcheckOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include27, @NonNull RecyclerView rcvCheck,
      @NonNull Button tvSave) {
    this.rootView = rootView;
    this.include27 = include27;
    this.rcvCheck = rcvCheck;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is a separate step and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vcheck_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcheckOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // include27 is checked before rcvCheck and tvSave, so it is the one named when all three are
      // absent.
      id = R.id.include27;
      View include27 = ViewBindings.findChildViewById(rootView, id);
      if (include27 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include27 = TitleBarBackBinding.bind(include27);

      id = R.id.rcvCheck;
      RecyclerView rcvCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcvCheck == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityVcheckOrderBinding((ConstraintLayout) rootView, binding_include27,
          rcvCheck, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
