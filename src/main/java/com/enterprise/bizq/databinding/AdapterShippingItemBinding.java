/*
 * Binds the adapter_shipping_item layout, exposing its ImageView, plain View and CheckBox children
 * through final fields. inflate creates the view tree and passes it to bind, which checks the
 * three ids in order and throws naming the first missing one, then casts the root to
 * ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterShippingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  /**
   * Typed as a plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View bgV;

  @NonNull
  public final CheckBox shippingItemRB;

  private AdapterShippingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIV, @NonNull View bgV, @NonNull CheckBox shippingItemRB) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.bgV = bgV;
    this.shippingItemRB = shippingItemRB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShippingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShippingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false yields layout params for it; the root is
    // added to parent only on request.
    View root = inflater.inflate(R.layout.adapter_shipping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShippingItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.bgV;
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.shippingItemRB;
      CheckBox shippingItemRB = ViewBindings.findChildViewById(rootView, id);
      if (shippingItemRB == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would be.
      return new AdapterShippingItemBinding((ConstraintLayout) rootView, arrowIV, bgV,
          shippingItemRB);
    }
    // For example, if arrowIV and bgV exist but shippingItemRB does not, id holds
    // R.id.shippingItemRB and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
