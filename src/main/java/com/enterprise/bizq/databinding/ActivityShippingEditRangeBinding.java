/*
 * Gives typed, final references to the views of the activity_shipping_edit_range layout so screen
 * code can reach them without doing its own id lookups. Every instance comes from bind, called
 * either directly or through one of the inflate overloads. inflate builds the view tree from the
 * layout resource, bind looks up each of the 25 required child views by id in a fixed order, and
 * the private constructor stores them. If any id is absent, bind throws instead of returning a
 * partly filled object, so every public field is non-null once an instance exists.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Immutable once built: every field is final and assigned once in the constructor, so a binding
 * stays tied to the one view tree it was bound to. Inflating again yields a new binding rather
 * than updating this one.
 */
public final class ActivityShippingEditRangeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addRangeTV;

  @NonNull
  public final TextView allOtherTV;

  @NonNull
  public final ConstraintLayout byWeightCL;

  @NonNull
  public final ImageButton deleteIB;

  @NonNull
  public final EditText euro1ET;

  @NonNull
  public final TextView euro1TV;

  @NonNull
  public final EditText euro2ET;

  @NonNull
  public final TextView euro2TV;

  @NonNull
  public final EditText euro3ET;

  @NonNull
  public final TextView euro4TV;

  @NonNull
  public final EditText euroET;

  @NonNull
  public final TextView euroTV;

  @NonNull
  public final TextView freightRB;

  @NonNull
  public final TextView freightTV;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  /**
   * Holds the object returned by TitleBarBackBinding.bind, not the include View itself, so views
   * inside the included layout are reached through this nested binding.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView nationalRV;

  @NonNull
  public final ConstraintLayout rangeSeeCL;

  @NonNull
  public final TextView rangeTV;

  @NonNull
  public final Button saveTV;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument.
   */
  private ActivityShippingEditRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addRangeTV, @NonNull TextView allOtherTV,
      @NonNull ConstraintLayout byWeightCL, @NonNull ImageButton deleteIB,
      @NonNull EditText euro1ET, @NonNull TextView euro1TV, @NonNull EditText euro2ET,
      @NonNull TextView euro2TV, @NonNull EditText euro3ET, @NonNull TextView euro4TV,
      @NonNull EditText euroET, @NonNull TextView euroTV, @NonNull TextView freightRB,
      @NonNull TextView freightTV, @NonNull Guideline guide, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Guideline guide3, @NonNull TitleBarBackBinding include,
      @NonNull View line, @NonNull View line1, @NonNull RecyclerView nationalRV,
      @NonNull ConstraintLayout rangeSeeCL, @NonNull TextView rangeTV, @NonNull Button saveTV) {
    this.rootView = rootView;
    this.addRangeTV = addRangeTV;
    this.allOtherTV = allOtherTV;
    this.byWeightCL = byWeightCL;
    this.deleteIB = deleteIB;
    this.euro1ET = euro1ET;
    this.euro1TV = euro1TV;
    this.euro2ET = euro2ET;
    this.euro2TV = euro2TV;
    this.euro3ET = euro3ET;
    this.euro4TV = euro4TV;
    this.euroET = euroET;
    this.euroTV = euroTV;
    this.freightRB = freightRB;
    this.freightTV = freightTV;
    this.guide = guide;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.include = include;
    this.line = line;
    this.line1 = line1;
    this.nationalRV = nationalRV;
    this.rangeSeeCL = rangeSeeCL;
    this.rangeTV = rangeTV;
    this.saveTV = saveTV;
  }

  /**
   * Returns the exact view bind received, typed as ConstraintLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot apply a
   * container's layout params to the root element.
   */
  @NonNull
  public static ActivityShippingEditRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingEditRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for it, while attaching happens in the explicit addView below,
    // so root is always the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.activity_shipping_edit_range, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception propagates while the
    // root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must be a
   * ConstraintLayout, otherwise the cast in the final return throws ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityShippingEditRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block is the single failure exit: each null check breaks out of it, so the code
    // after the block runs only when some view is missing, and falling through every check reaches
    // the return.
    missingId: {
      id = R.id.addRangeTV;
      // The lookup's return type follows the local variable, so a view that exists under this id
      // but is of another class fails with ClassCastException at this assignment, not at first
      // use.
      TextView addRangeTV = ViewBindings.findChildViewById(rootView, id);
      if (addRangeTV == null) {
        break missingId;
      }

      id = R.id.allOtherTV;
      // Checks run in declaration order and stop at the first null, so if both allOtherTV and
      // saveTV are absent, only allOtherTV is reported.
      TextView allOtherTV = ViewBindings.findChildViewById(rootView, id);
      if (allOtherTV == null) {
        break missingId;
      }

      id = R.id.byWeightCL;
      ConstraintLayout byWeightCL = ViewBindings.findChildViewById(rootView, id);
      if (byWeightCL == null) {
        break missingId;
      }

      id = R.id.deleteIB;
      ImageButton deleteIB = ViewBindings.findChildViewById(rootView, id);
      if (deleteIB == null) {
        break missingId;
      }

      id = R.id.euro1ET;
      EditText euro1ET = ViewBindings.findChildViewById(rootView, id);
      if (euro1ET == null) {
        break missingId;
      }

      id = R.id.euro1TV;
      TextView euro1TV = ViewBindings.findChildViewById(rootView, id);
      if (euro1TV == null) {
        break missingId;
      }

      id = R.id.euro2ET;
      EditText euro2ET = ViewBindings.findChildViewById(rootView, id);
      if (euro2ET == null) {
        break missingId;
      }

      id = R.id.euro2TV;
      TextView euro2TV = ViewBindings.findChildViewById(rootView, id);
      if (euro2TV == null) {
        break missingId;
      }

      id = R.id.euro3ET;
      EditText euro3ET = ViewBindings.findChildViewById(rootView, id);
      if (euro3ET == null) {
        break missingId;
      }

      id = R.id.euro4TV;
      TextView euro4TV = ViewBindings.findChildViewById(rootView, id);
      if (euro4TV == null) {
        break missingId;
      }

      id = R.id.euroET;
      EditText euroET = ViewBindings.findChildViewById(rootView, id);
      if (euroET == null) {
        break missingId;
      }

      id = R.id.euroTV;
      TextView euroTV = ViewBindings.findChildViewById(rootView, id);
      if (euroTV == null) {
        break missingId;
      }

      id = R.id.freightRB;
      TextView freightRB = ViewBindings.findChildViewById(rootView, id);
      if (freightRB == null) {
        break missingId;
      }

      id = R.id.freightTV;
      TextView freightTV = ViewBindings.findChildViewById(rootView, id);
      if (freightTV == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is typed only as View; its own children are resolved by
      // TitleBarBackBinding.bind, whose result is what the constructor receives.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nationalRV;
      RecyclerView nationalRV = ViewBindings.findChildViewById(rootView, id);
      if (nationalRV == null) {
        break missingId;
      }

      id = R.id.rangeSeeCL;
      ConstraintLayout rangeSeeCL = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeeCL == null) {
        break missingId;
      }

      id = R.id.rangeTV;
      TextView rangeTV = ViewBindings.findChildViewById(rootView, id);
      if (rangeTV == null) {
        break missingId;
      }

      id = R.id.saveTV;
      Button saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type such as
      // TextView or EditText, so swapping two would still compile and silently mislabel fields.
      return new ActivityShippingEditRangeBinding((ConstraintLayout) rootView, addRangeTV,
          allOtherTV, byWeightCL, deleteIB, euro1ET, euro1TV, euro2ET, euro2TV, euro3ET, euro4TV,
          euroET, euroTV, freightRB, freightTV, guide, guide1, guide2, guide3, binding_include, line,
          line1, nationalRV, rangeSeeCL, rangeTV, saveTV);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed, so getResourceName returns that view's full resource name. For example, the name
    // ends in id/deleteIB when deleteIB is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; the message names
    // only the first missing view, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
