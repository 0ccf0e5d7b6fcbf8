/*
 * Binds the activity_shipping_algorithm layout to typed, final fields. inflate builds the tree and
 * hands its root to bind, which finds nineteen child views by id, among them an included title bar
 * and a nested ConstraintLayout, and passes them with the root to the private constructor. euroET,
 * euro2ET, euro3ET and kgET are typed TextView, so only TextView methods are reachable on them
 * through the binding. Lookups stop at the first absent view and throw, so no partly filled
 * binding is ever returned.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityShippingAlgorithmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar, created in bind from the view under
   * R.id.al_include.
   */
  @NonNull
  public final TitleBarBackBinding alInclude;

  @NonNull
  public final TextView algorithmTV;

  /**
   * Kept as a plain View, so the lookup accepts any view class under R.id.bgV.
   */
  @NonNull
  public final View bgV;

  @NonNull
  public final TextView byTV;

  /**
   * A ConstraintLayout inside the layout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout byWeightCL;

  @NonNull
  public final TextView costTV;

  @NonNull
  public final Button editTV;

  @NonNull
  public final TextView euro2ET;

  @NonNull
  public final TextView euro2TV;

  @NonNull
  public final TextView euro3ET;

  @NonNull
  public final TextView euro3TV;

  @NonNull
  public final TextView euroET;

  @NonNull
  public final TextView euroTV;

  @NonNull
  public final TextView everyTV;

  @NonNull
  public final TextView freightWeightTV;

  @NonNull
  public final TextView kgET;

  @NonNull
  public final TextView kgTV;

  @NonNull
  public final Button saveTV;

  @NonNull
  public final TextView withinTV;

  private ActivityShippingAlgorithmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding alInclude, @NonNull TextView algorithmTV, @NonNull View bgV,
      @NonNull TextView byTV, @NonNull ConstraintLayout byWeightCL, @NonNull TextView costTV,
      @NonNull Button editTV, @NonNull TextView euro2ET, @NonNull TextView euro2TV,
      @NonNull TextView euro3ET, @NonNull TextView euro3TV, @NonNull TextView euroET,
      @NonNull TextView euroTV, @NonNull TextView everyTV, @NonNull TextView freightWeightTV,
      @NonNull TextView kgET, @NonNull TextView kgTV, @NonNull Button saveTV,
      @NonNull TextView withinTV) {
    this.rootView = rootView;
    this.alInclude = alInclude;
    this.algorithmTV = algorithmTV;
    this.bgV = bgV;
    this.byTV = byTV;
    this.byWeightCL = byWeightCL;
    this.costTV = costTV;
    this.editTV = editTV;
    this.euro2ET = euro2ET;
    this.euro2TV = euro2TV;
    this.euro3ET = euro3ET;
    this.euro3TV = euro3TV;
    this.euroET = euroET;
    this.euroTV = euroTV;
    this.everyTV = everyTV;
    this.freightWeightTV = freightWeightTV;
    this.kgET = kgET;
    this.kgTV = kgTV;
    this.saveTV = saveTV;
    this.withinTV = withinTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingAlgorithmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView below does the attaching, so the parent only supplies layout
    // parameters. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shipping_algorithm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingAlgorithmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block is left only by a break on a null lookup or by the return inside it.
    missingId: {
      id = R.id.al_include;
      View alInclude = ViewBindings.findChildViewById(rootView, id);
      if (alInclude == null) {
        break missingId;
      }
      // Wrapped immediately after its lookup, so anything this call raises surfaces before
      // algorithmTV and the later views are checked.
      TitleBarBackBinding binding_alInclude = TitleBarBackBinding.bind(alInclude);

      id = R.id.algorithmTV;
      TextView algorithmTV = ViewBindings.findChildViewById(rootView, id);
      if (algorithmTV == null) {
        break missingId;
      }

      id = R.id.bgV;
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.byTV;
      TextView byTV = ViewBindings.findChildViewById(rootView, id);
      if (byTV == null) {
        break missingId;
      }

      id = R.id.byWeightCL;
      // The lookup is cast to ConstraintLayout, so a different view class under this id raises
      // ClassCastException instead of returning null.
      ConstraintLayout byWeightCL = ViewBindings.findChildViewById(rootView, id);
      if (byWeightCL == null) {
        break missingId;
      }

      id = R.id.costTV;
      TextView costTV = ViewBindings.findChildViewById(rootView, id);
      if (costTV == null) {
        break missingId;
      }

      id = R.id.editTV;
      Button editTV = ViewBindings.findChildViewById(rootView, id);
      if (editTV == null) {
        break missingId;
      }

      // Typed TextView, so any TextView subclass under this id passes the cast, while a view
      // outside that hierarchy raises ClassCastException.
      id = R.id.euro2ET;
      TextView euro2ET = ViewBindings.findChildViewById(rootView, id);
      if (euro2ET == null) {
        break missingId;
      }

      id = R.id.euro2TV;
      TextView euro2TV = ViewBindings.findChildViewById(rootView, id);
      if (euro2TV == null) {
        break missingId;
      }

      id = R.id.euro3ET;
      TextView euro3ET = ViewBindings.findChildViewById(rootView, id);
      if (euro3ET == null) {
        break missingId;
      }

      id = R.id.euro3TV;
      TextView euro3TV = ViewBindings.findChildViewById(rootView, id);
      if (euro3TV == null) {
        break missingId;
      }

      id = R.id.euroET;
      TextView euroET = ViewBindings.findChildViewById(rootView, id);
      if (euroET == null) {
        break missingId;
      }

      id = R.id.euroTV;
      TextView euroTV = ViewBindings.findChildViewById(rootView, id);
      if (euroTV == null) {
        break missingId;
      }

      id = R.id.everyTV;
      TextView everyTV = ViewBindings.findChildViewById(rootView, id);
      if (everyTV == null) {
        break missingId;
      }

      id = R.id.freightWeightTV;
      TextView freightWeightTV = ViewBindings.findChildViewById(rootView, id);
      if (freightWeightTV == null) {
        break missingId;
      }

      id = R.id.kgET;
      TextView kgET = ViewBindings.findChildViewById(rootView, id);
      if (kgET == null) {
        break missingId;
      }

      id = R.id.kgTV;
      TextView kgTV = ViewBindings.findChildViewById(rootView, id);
      if (kgTV == null) {
        break missingId;
      }

      id = R.id.saveTV;
      Button saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nineteen views were found.
      id = R.id.withinTV;
      TextView withinTV = ViewBindings.findChildViewById(rootView, id);
      if (withinTV == null) {
        break missingId;
      }

      // Arguments are positional and fourteen of them are TextView, so swapping two of those would
      // still compile but wire fields to the wrong views. The root cast fails for any root that is
      // not a ConstraintLayout.
      return new ActivityShippingAlgorithmBinding((ConstraintLayout) rootView, binding_alInclude,
          algorithmTV, bgV, byTV, byWeightCL, costTV, editTV, euro2ET, euro2TV, euro3ET, euro3TV,
          euroET, euroTV, everyTV, freightWeightTV, kgET, kgTV, saveTV, withinTV);
    }
    // Reaching here means a break fired and id holds the first missing view's id. With both costTV
    // and kgTV absent, for example, the message names costTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
