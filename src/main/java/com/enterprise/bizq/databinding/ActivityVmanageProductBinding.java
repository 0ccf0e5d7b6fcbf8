/*
 * Binds the activity_vmanage_product layout, rooted in a ConstraintLayout, to typed fields
 * including two RecyclerViews and an OrderBar widget. inflate builds the tree and passes its root
 * to bind, which finds every required child by id in a fixed order. The object is constructed only
 * after all lookups succeed, so every public field is set. The first view not found ends binding
 * with a NullPointerException carrying that view's resource name.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.OrderBar;

public final class ActivityVmanageProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final FrameLayout frExitSelect;

  @NonNull
  public final FrameLayout frFilter;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final ImageView ivSelectMode;

  @NonNull
  public final OrderBar orderBar;

  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final RecyclerView rcvSelected;

  @NonNull
  public final TextView tvEditMode;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Private, so bind is the only path in; it passes a view for each parameter once every lookup
   * has returned non-null.
   */
  private ActivityVmanageProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout frExit, @NonNull FrameLayout frExitSelect,
      @NonNull FrameLayout frFilter, @NonNull FrameLayout frameLayout6,
      @NonNull ImageView ivSelectMode, @NonNull OrderBar orderBar, @NonNull RecyclerView rcvProduct,
      @NonNull RecyclerView rcvSelected, @NonNull TextView tvEditMode,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frExit = frExit;
    this.frExitSelect = frExitSelect;
    this.frFilter = frFilter;
    this.frameLayout6 = frameLayout6;
    this.ivSelectMode = ivSelectMode;
    this.orderBar = orderBar;
    this.rcvProduct = rcvProduct;
    this.rcvSelected = rcvSelected;
    this.tvEditMode = tvEditMode;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVmanageProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching for the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVmanageProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, leaving parent to supply only layout params;
    // attachToParent true requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_vmanage_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVmanageProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before the search, so if frFilter is absent the break leaves id at
    // R.id.frFilter and frameLayout6 and later views are not looked up.
    missingId: {
      id = R.id.btnConfirm;
      // The generic result is cast at this assignment, so a view with this id that is not a Button
      // throws ClassCastException here instead of giving null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.frExitSelect;
      FrameLayout frExitSelect = ViewBindings.findChildViewById(rootView, id);
      if (frExitSelect == null) {
        break missingId;
      }

      id = R.id.frFilter;
      FrameLayout frFilter = ViewBindings.findChildViewById(rootView, id);
      if (frFilter == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.ivSelectMode;
      ImageView ivSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMode == null) {
        break missingId;
      }

      id = R.id.orderBar;
      // OrderBar comes from the app's own widget package; a view found under this id must be of
      // that type, or the assignment throws ClassCastException.
      OrderBar orderBar = ViewBindings.findChildViewById(rootView, id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.rcvProduct;
      RecyclerView rcvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvProduct == null) {
        break missingId;
      }

      id = R.id.rcvSelected;
      // rcvProduct and rcvSelected are distinct ids, each looked up and checked on its own.
      RecyclerView rcvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelected == null) {
        break missingId;
      }

      id = R.id.tvEditMode;
      TextView tvEditMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMode == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups pass; another root type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityVmanageProductBinding((ConstraintLayout) rootView, btnConfirm, frExit,
          frExitSelect, frFilter, frameLayout6, ivSelectMode, orderBar, rcvProduct, rcvSelected,
          tvEditMode, tvMainTitle);
    }
    // Reached only by a break; id holds the first missing view, whose resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
