/*
 * Binds the item_price layout, a ConstraintLayout holding an EditText and a plain View with the id
 * view_point. inflate builds the tree and bind looks up both children, returning a holder only
 * when each one exists. Callers then read or edit the entered value through editText.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Typed as a plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View viewPoint;

  private ItemPriceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull View viewPoint) {
    this.rootView = rootView;
    this.editText = editText;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView means a non-null parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // editText is checked first, so if both children are absent the message names editText;
    // view_point is reported only when the EditText was found.
    missingId: {
      id = R.id.editText;
      // The target type EditText drives the generic lookup, so a view with this id of another type
      // throws ClassCastException rather than taking the break.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout throws ClassCastException here, after both
      // children were found.
      return new ItemPriceBinding((ConstraintLayout) rootView, editText, viewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
