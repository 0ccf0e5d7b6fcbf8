/*
 * Holds direct references to the views of the activity_vselect_coupon layout: a confirm text view,
 * a floating action button, two frame layouts, a nested title bar binding, a list and a total text
 * view. The inflate overloads build the tree and hand its root to bind. bind resolves the seven
 * children in a fixed order and stops at the first absent one. The instance is built only after
 * every lookup succeeds, so each public field is non-null afterwards.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityVselectCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FloatingActionButton fabCoupon;

  @NonNull
  public final FrameLayout frInfo;

  @NonNull
  public final FrameLayout frTotal;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvCoupon;

  @NonNull
  public final TextView tvTotal;

  private ActivityVselectCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull FloatingActionButton fabCoupon,
      @NonNull FrameLayout frInfo, @NonNull FrameLayout frTotal,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvCoupon,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.fabCoupon = fabCoupon;
    this.frInfo = frInfo;
    this.frTotal = frTotal;
    this.include = include;
    this.rcvCoupon = rcvCoupon;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVselectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVselectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand instead, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_vselect_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVselectCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit, and each lookup records its ID in id first.
    // For example, if btnConfirm is found but fabCoupon is not, the error names fabCoupon and the
    // five later views are never searched.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fabCoupon;
      FloatingActionButton fabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (fabCoupon == null) {
        break missingId;
      }

      id = R.id.frInfo;
      FrameLayout frInfo = ViewBindings.findChildViewById(rootView, id);
      if (frInfo == null) {
        break missingId;
      }

      id = R.id.frTotal;
      FrameLayout frTotal = ViewBindings.findChildViewById(rootView, id);
      if (frTotal == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvCoupon;
      RecyclerView rcvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoupon == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVselectCouponBinding((ConstraintLayout) rootView, btnConfirm, fabCoupon,
          frInfo, frTotal, binding_include, rcvCoupon, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
