/*
 * Turns the activity_vspecification_custom layout into an object with typed references to two
 * Buttons, an ImageView, two RecyclerViews, a RelativeLayout, the ConstraintLayout root and a
 * TitleBarBackBinding for the included title bar. inflate builds the tree from the layout resource
 * and passes its root to bind. bind finds each child by id in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVspecificationCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubAttr;

  @NonNull
  public final TitleBarBackBinding include19;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rcvSpec;

  @NonNull
  public final RecyclerView rcvType;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Same object as rootView, exposed as a public field next to getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button tvSave;

  /**
   * Private and unchecked: bind has already found every view it passes.
   */
  private ActivityVspecificationCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubAttr, @NonNull TitleBarBackBinding include19, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rcvSpec, @NonNull RecyclerView rcvType, @NonNull RelativeLayout rlAdd,
      @NonNull ConstraintLayout root, @NonNull Button tvSave) {
    this.rootView = rootView;
    this.btnSubAttr = btnSubAttr;
    this.include19 = include19;
    this.ivAdd = ivAdd;
    this.rcvSpec = rcvSpec;
    this.rcvType = rcvType;
    this.rlAdd = rlAdd;
    this.root = root;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVspecificationCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVspecificationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_vspecification_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVspecificationCustomBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // For example, if btnSubAttr and include19 are found but iv_add is not, the block exits with
    // id equal to R.id.iv_add, and that name appears in the message.
    missingId: {
      id = R.id.btnSubAttr;
      Button btnSubAttr = ViewBindings.findChildViewById(rootView, id);
      if (btnSubAttr == null) {
        break missingId;
      }

      id = R.id.include19;
      View include19 = ViewBindings.findChildViewById(rootView, id);
      if (include19 == null) {
        break missingId;
      }
      // The title bar binding is created before rcvSpec, rcvType, rlAdd and tvSave are checked.
      TitleBarBackBinding binding_include19 = TitleBarBackBinding.bind(include19);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rcvSpec;
      RecyclerView rcvSpec = ViewBindings.findChildViewById(rootView, id);
      if (rcvSpec == null) {
        break missingId;
      }

      id = R.id.rcvType;
      RecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      id = R.id.rlAdd;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      // This cast runs between lookups, before tvSave is checked, so a root that is not a
      // ConstraintLayout throws ClassCastException even when tvSave is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityVspecificationCustomBinding((ConstraintLayout) rootView, btnSubAttr,
          binding_include19, ivAdd, rcvSpec, rcvType, rlAdd, root, tvSave);
    }
    // Reached only by a break, which leaves id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
