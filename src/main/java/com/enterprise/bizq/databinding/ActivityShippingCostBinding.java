/*
 * Binds the shipping-cost screen's layout to typed, non-null fields so callers never look views up
 * by id themselves. Either inflate overload builds the view tree from
 * R.layout.activity_shipping_cost and passes its root to bind. bind can also be called on a tree
 * that is already inflated. It finds every required child, wraps the included title bar in its own
 * TitleBarBackBinding, and only then builds the instance. The result exposes the national and
 * international sections, their check boxes, lists and dividers, and the save button, with getRoot
 * giving the top ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityShippingCostBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; typed as ConstraintLayout because bind casts the root to that
   * type before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow2IV;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final CheckBox freeFrom2CB;

  @NonNull
  public final TextView freeFrom2TV;

  @NonNull
  public final CheckBox freeFromCB;

  @NonNull
  public final TextView freeFromTV;

  /**
   * A nested binding rather than a View, so the title bar's own children are reached through
   * include's fields instead of separate lookups here.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ConstraintLayout internationalCL;

  @NonNull
  public final RecyclerView internationalRV;

  @NonNull
  public final TextView internationalTV;

  /**
   * The divider fields line1, line2, line21 and line22 are typed as plain View, so bind checks
   * only that the id exists, not the widget class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line21;

  @NonNull
  public final View line22;

  @NonNull
  public final TextView more2TV;

  @NonNull
  public final TextView moreTV;

  @NonNull
  public final ConstraintLayout nationalCL;

  @NonNull
  public final RecyclerView nationalRV;

  @NonNull
  public final TextView nationalTV;

  @NonNull
  public final Button saveTV;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already passed a null check.
   */
  private ActivityShippingCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow2IV, @NonNull ImageView arrowIV, @NonNull CheckBox freeFrom2CB,
      @NonNull TextView freeFrom2TV, @NonNull CheckBox freeFromCB, @NonNull TextView freeFromTV,
      @NonNull TitleBarBackBinding include, @NonNull ConstraintLayout internationalCL,
      @NonNull RecyclerView internationalRV, @NonNull TextView internationalTV,
      @NonNull View line1, @NonNull View line2, @NonNull View line21, @NonNull View line22,
      @NonNull TextView more2TV, @NonNull TextView moreTV, @NonNull ConstraintLayout nationalCL,
      @NonNull RecyclerView nationalRV, @NonNull TextView nationalTV, @NonNull Button saveTV) {
    this.rootView = rootView;
    this.arrow2IV = arrow2IV;
    this.arrowIV = arrowIV;
    this.freeFrom2CB = freeFrom2CB;
    this.freeFrom2TV = freeFrom2TV;
    this.freeFromCB = freeFromCB;
    this.freeFromTV = freeFromTV;
    this.include = include;
    this.internationalCL = internationalCL;
    this.internationalRV = internationalRV;
    this.internationalTV = internationalTV;
    this.line1 = line1;
    this.line2 = line2;
    this.line21 = line21;
    this.line22 = line22;
    this.more2TV = more2TV;
    this.moreTV = moreTV;
    this.nationalCL = nationalCL;
    this.nationalRV = nationalRV;
    this.nationalTV = nationalTV;
    this.saveTV = saveTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_* attributes have no parent to build
    // LayoutParams from; use the three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below; parent is used only to
    // generate the root's LayoutParams. With attachToParent true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_shipping_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups whether or not the root was attached, so a missing view fails here
    // even after addView has already placed the root in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShippingCostBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found, and the error message names that one.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a run where every
    // lookup succeeds reaches the return. Lookups go in field-name order, so only the first absent
    // id is reported.
    missingId: {
      id = R.id.arrow2IV;
      ImageView arrow2IV = ViewBindings.findChildViewById(rootView, id);
      if (arrow2IV == null) {
        break missingId;
      }

      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.freeFrom2CB;
      CheckBox freeFrom2CB = ViewBindings.findChildViewById(rootView, id);
      if (freeFrom2CB == null) {
        break missingId;
      }

      id = R.id.freeFrom2TV;
      TextView freeFrom2TV = ViewBindings.findChildViewById(rootView, id);
      if (freeFrom2TV == null) {
        break missingId;
      }

      id = R.id.freeFromCB;
      CheckBox freeFromCB = ViewBindings.findChildViewById(rootView, id);
      if (freeFromCB == null) {
        break missingId;
      }

      id = R.id.freeFromTV;
      TextView freeFromTV = ViewBindings.findChildViewById(rootView, id);
      if (freeFromTV == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // TitleBarBackBinding.bind runs its own checks on the included view's children and may throw
      // for them before the remaining ids here are checked.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.internationalCL;
      ConstraintLayout internationalCL = ViewBindings.findChildViewById(rootView, id);
      if (internationalCL == null) {
        break missingId;
      }

      id = R.id.internationalRV;
      RecyclerView internationalRV = ViewBindings.findChildViewById(rootView, id);
      if (internationalRV == null) {
        break missingId;
      }

      id = R.id.internationalTV;
      TextView internationalTV = ViewBindings.findChildViewById(rootView, id);
      if (internationalTV == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line21;
      View line21 = ViewBindings.findChildViewById(rootView, id);
      if (line21 == null) {
        break missingId;
      }

      id = R.id.line22;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = R.id.more2TV;
      TextView more2TV = ViewBindings.findChildViewById(rootView, id);
      if (more2TV == null) {
        break missingId;
      }

      id = R.id.moreTV;
      TextView moreTV = ViewBindings.findChildViewById(rootView, id);
      if (moreTV == null) {
        break missingId;
      }

      id = R.id.nationalCL;
      ConstraintLayout nationalCL = ViewBindings.findChildViewById(rootView, id);
      if (nationalCL == null) {
        break missingId;
      }

      id = R.id.nationalRV;
      RecyclerView nationalRV = ViewBindings.findChildViewById(rootView, id);
      if (nationalRV == null) {
        break missingId;
      }

      id = R.id.nationalTV;
      TextView nationalTV = ViewBindings.findChildViewById(rootView, id);
      if (nationalTV == null) {
        break missingId;
      }

      id = R.id.saveTV;
      Button saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException instead.
      return new ActivityShippingCostBinding((ConstraintLayout) rootView, arrow2IV, arrowIV,
          freeFrom2CB, freeFrom2TV, freeFromCB, freeFromTV, binding_include, internationalCL,
          internationalRV, internationalTV, line1, line2, line21, line22, more2TV, moreTV,
          nationalCL, nationalRV, nationalTV, saveTV);
    }
    // Turns the numeric id into its resource name (package:type/entry), so the message names the
    // missing view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
