/*
 * Binds the item_cp_variant layout, a ConstraintLayout holding a text view and a nested
 * RecyclerView, to typed fields. inflate creates the tree and bind checks that both children exist
 * before building the object, so every returned binding has both fields set and a missing child
 * raises an exception instead.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCpVariantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvChildren;

  @NonNull
  public final TextView tvParent;

  private ItemCpVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvChildren, @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.rcvChildren = rcvChildren;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; adding to it is done by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cp_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpVariantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rcv_children;
      // ViewBindings.findChildViewById searches the views under rootView, so the RecyclerView must
      // be a descendant, not the root itself.
      RecyclerView rcvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rcvChildren == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCpVariantBinding((ConstraintLayout) rootView, rcvChildren, tvParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
