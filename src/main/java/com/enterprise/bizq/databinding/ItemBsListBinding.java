/*
 * Binds the item_bs_list layout, whose root is itself a TextView. bind does no ID lookups: it
 * checks the root for null and exposes that same TextView both as the root and as label.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemBsListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind casts the root once for each and does not search for a
   * child.
   */
  @NonNull
  public final TextView label;

  private ItemBsListBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only provides layout params; attaching is done below so bind receives the TextView
    // itself.
    View root = inflater.inflate(R.layout.item_bs_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsListBinding bind(@NonNull View rootView) {
    // Checked explicitly, because casting null would succeed and the binding would otherwise hold
    // null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView label = (TextView) rootView;

    return new ItemBsListBinding((TextView) rootView, label);
  }
}
