/*
 * Binds an editable weight row laid out in a ConstraintLayout, holding a delete icon, six text
 * views, two Guideline objects and a plain divider View. bind looks each of the ten children up by
 * id in field order. It builds the instance only when all ten are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The root is not looked
 * up but cast when the instance is built, so its type is checked last.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterEditWeightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final TextView euro11TV;

  @NonNull
  public final TextView euro1TV;

  @NonNull
  public final TextView euro22TV;

  @NonNull
  public final TextView euro2TV;

  @NonNull
  public final TextView euro3TV;

  @NonNull
  public final TextView euro4TV;

  /**
   * Guideline is a View subclass, so it is found by id like the text views.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guide2;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private AdapterEditWeightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIV, @NonNull TextView euro11TV, @NonNull TextView euro1TV,
      @NonNull TextView euro22TV, @NonNull TextView euro2TV, @NonNull TextView euro3TV,
      @NonNull TextView euro4TV, @NonNull Guideline guide, @NonNull Guideline guide2,
      @NonNull View line) {
    this.rootView = rootView;
    this.deleteIV = deleteIV;
    this.euro11TV = euro11TV;
    this.euro1TV = euro1TV;
    this.euro22TV = euro22TV;
    this.euro2TV = euro2TV;
    this.euro3TV = euro3TV;
    this.euro4TV = euro4TV;
    this.guide = guide;
    this.guide2 = guide2;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEditWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEditWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only; addView then attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_edit_weight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEditWeightItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both euro1TV and guide were missing, the
      // message names euro1TV, because it is checked first.
      id = R.id.deleteIV;
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, R.id.deleteIV);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.euro11TV;
      TextView euro11TV = ViewBindings.findChildViewById(rootView, R.id.euro11TV);
      if (euro11TV == null) {
        break missingId;
      }

      id = R.id.euro1TV;
      TextView euro1TV = ViewBindings.findChildViewById(rootView, R.id.euro1TV);
      if (euro1TV == null) {
        break missingId;
      }

      id = R.id.euro22TV;
      TextView euro22TV = ViewBindings.findChildViewById(rootView, R.id.euro22TV);
      if (euro22TV == null) {
        break missingId;
      }

      id = R.id.euro2TV;
      TextView euro2TV = ViewBindings.findChildViewById(rootView, R.id.euro2TV);
      if (euro2TV == null) {
        break missingId;
      }

      id = R.id.euro3TV;
      TextView euro3TV = ViewBindings.findChildViewById(rootView, R.id.euro3TV);
      if (euro3TV == null) {
        break missingId;
      }

      id = R.id.euro4TV;
      TextView euro4TV = ViewBindings.findChildViewById(rootView, R.id.euro4TV);
      if (euro4TV == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so a view of another class
      // under this id throws ClassCastException at this assignment rather than yielding null.
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, R.id.guide);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, R.id.guide2);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      // All ten children are non-null here. The ConstraintLayout cast happens only now, so a wrong
      // root type is reported after the children are verified.
      return new AdapterEditWeightItemBinding((ConstraintLayout) rootView, deleteIV, euro11TV,
          euro1TV, euro22TV, euro2TV, euro3TV, euro4TV, guide, guide2, line);
    }
    // Runs only after a break; getResourceName turns the numeric id of the missing view into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
