/*
 * Gives typed access to the adapter_weight_item layout: its six TextViews, the Guideline guide and
 * the View line. Both inflate overloads build the view tree and pass it to bind. bind finds every
 * child by id in a fixed order and only then calls the private constructor, so every instance has
 * all fields set. If any child is absent, bind throws an exception that names that id instead of
 * returning an incomplete binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterWeightItemBinding implements ViewBinding {
  /**
   * Backs getRoot. bind fills it by casting the view it is given, so the layout's top element must
   * be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final Guideline guide;

  @NonNull
  public final View line;

  private AdapterWeightItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView euro11TV,
      @NonNull TextView euro1TV, @NonNull TextView euro22TV, @NonNull TextView euro2TV,
      @NonNull TextView euro3TV, @NonNull TextView euro4TV, @NonNull Guideline guide,
      @NonNull View line) {
    this.rootView = rootView;
    this.euro11TV = euro11TV;
    this.euro1TV = euro1TV;
    this.euro22TV = euro22TV;
    this.euro2TV = euro2TV;
    this.euro3TV = euro3TV;
    this.euro4TV = euro4TV;
    this.guide = guide;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false so the parent still supplies layout params, and
   * it is added by hand only when attachToParent is true. In that case parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static AdapterWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_weight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeightItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path. Only
    // a run in which all eight lookups succeed returns from inside the block.
    missingId: {
      id = R.id.euro11TV;
      TextView euro11TV = ViewBindings.findChildViewById(rootView, id);
      if (euro11TV == null) {
        break missingId;
      }

      id = R.id.euro1TV;
      TextView euro1TV = ViewBindings.findChildViewById(rootView, id);
      if (euro1TV == null) {
        break missingId;
      }

      id = R.id.euro22TV;
      TextView euro22TV = ViewBindings.findChildViewById(rootView, id);
      if (euro22TV == null) {
        break missingId;
      }

      id = R.id.euro2TV;
      TextView euro2TV = ViewBindings.findChildViewById(rootView, id);
      if (euro2TV == null) {
        break missingId;
      }

      id = R.id.euro3TV;
      TextView euro3TV = ViewBindings.findChildViewById(rootView, id);
      if (euro3TV == null) {
        break missingId;
      }

      id = R.id.euro4TV;
      TextView euro4TV = ViewBindings.findChildViewById(rootView, id);
      if (euro4TV == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout.
      return new AdapterWeightItemBinding((ConstraintLayout) rootView, euro11TV, euro1TV, euro22TV,
          euro2TV, euro3TV, euro4TV, guide, line);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a layout
    // lacking euro2TV gives a message ending in id/euro2TV, and the views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
