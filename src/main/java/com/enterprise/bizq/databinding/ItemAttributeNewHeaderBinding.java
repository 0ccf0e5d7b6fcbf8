/*
 * Wraps the item_attribute_new_header layout, a ConstraintLayout root that exposes no child views.
 * Inflating builds the tree and bind only checks and casts the root, so no ID lookup can fail.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemAttributeNewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAttributeNewHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params; attaching happens below, so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.item_attribute_new_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeNewHeaderBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would let null through and the constructor
    // would store it despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ConstraintLayout root is accepted; a root of any other type throws ClassCastException.
    return new ItemAttributeNewHeaderBinding((ConstraintLayout) rootView);
  }
}
