/*
 * Binds the shipping algorithm editing screen to typed fields: euro and kilogram entry fields with
 * their labels, a weight section, a background view, a save button and an included title bar.
 * inflate builds the tree from R.layout.activity_shipping_edit_algorithm and hands its root to
 * bind. bind resolves every child by id and throws if any is absent, so a returned binding never
 * holds a null field. getRoot returns the top ConstraintLayout for use as the screen's content
 * view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityShippingEditAlgorithmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout id is al_include while the field is alInclude; it holds a nested
   * TitleBarBackBinding, so the title bar's children are reached through it.
   */
  @NonNull
  public final TitleBarBackBinding alInclude;

  @NonNull
  public final TextView algorithmTV;

  /**
   * Typed as plain View, so only the id's presence is checked, not any widget class.
   */
  @NonNull
  public final View bgV;

  @NonNull
  public final TextView byTV;

  @NonNull
  public final ConstraintLayout byWeightCL;

  @NonNull
  public final TextView costTV;

  @NonNull
  public final EditText euro2ET;

  @NonNull
  public final TextView euro2TV;

  @NonNull
  public final EditText euro3ET;

  @NonNull
  public final TextView euro3TV;

  @NonNull
  public final EditText euroET;

  @NonNull
  public final TextView euroTV;

  @NonNull
  public final TextView everyTV;

  @NonNull
  public final TextView freightWeightTV;

  @NonNull
  public final EditText kgET;

  @NonNull
  public final TextView kgTV;

  @NonNull
  public final Button saveTV;

  @NonNull
  public final TextView withinTV;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private ActivityShippingEditAlgorithmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding alInclude, @NonNull TextView algorithmTV, @NonNull View bgV,
      @NonNull TextView byTV, @NonNull ConstraintLayout byWeightCL, @NonNull TextView costTV,
      @NonNull EditText euro2ET, @NonNull TextView euro2TV, @NonNull EditText euro3ET,
      @NonNull TextView euro3TV, @NonNull EditText euroET, @NonNull TextView euroTV,
      @NonNull TextView everyTV, @NonNull TextView freightWeightTV, @NonNull EditText kgET,
      @NonNull TextView kgTV, @NonNull Button saveTV, @NonNull TextView withinTV) {
    this.rootView = rootView;
    this.alInclude = alInclude;
    this.algorithmTV = algorithmTV;
    this.bgV = bgV;
    this.byTV = byTV;
    this.byWeightCL = byWeightCL;
    this.costTV = costTV;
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
  public static ActivityShippingEditAlgorithmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so root layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingEditAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies LayoutParams; when attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_shipping_edit_algorithm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingEditAlgorithmBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the message after a break names the view that was not
    // found.
    int id;
    // Each null lookup breaks to the throw below; reaching the return requires every id to be
    // found.
    missingId: {
      id = R.id.al_include;
      // Looked up as a plain View and not cast, because only the nested binding is stored.
      View alInclude = ViewBindings.findChildViewById(rootView, id);
      if (alInclude == null) {
        break missingId;
      }
      // May throw its own missing-view error for the title bar's children before the ids below are
      // checked.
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
      // A nested ConstraintLayout inside the root; it is bound as a single view and its children
      // are looked up separately from rootView.
      ConstraintLayout byWeightCL = ViewBindings.findChildViewById(rootView, id);
      if (byWeightCL == null) {
        break missingId;
      }

      id = R.id.costTV;
      TextView costTV = ViewBindings.findChildViewById(rootView, id);
      if (costTV == null) {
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

      id = R.id.euro3TV;
      TextView euro3TV = ViewBindings.findChildViewById(rootView, id);
      if (euro3TV == null) {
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
      EditText kgET = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.withinTV;
      TextView withinTV = ViewBindings.findChildViewById(rootView, id);
      if (withinTV == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed and fails with
      // ClassCastException if the layout's root has another type.
      return new ActivityShippingEditAlgorithmBinding((ConstraintLayout) rootView,
          binding_alInclude, algorithmTV, bgV, byTV, byWeightCL, costTV, euro2ET, euro2TV, euro3ET,
          euro3TV, euroET, euroTV, everyTV, freightWeightTV, kgET, kgTV, saveTV, withinTV);
    }
    // Converts the stored numeric id into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
