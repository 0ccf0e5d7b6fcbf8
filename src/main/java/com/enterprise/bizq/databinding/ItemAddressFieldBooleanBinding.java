/*
 * Binds the item_address_field_boolean layout: a FrameLayout root with a SwitchCompat and a title
 * TextView. inflate feeds the new view to bind, which casts the root before looking up switchView
 * and tv_title. A missing child ends the labeled block and is reported by resource name in a
 * NullPointerException.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemAddressFieldBooleanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView; bind passes one reference for both.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView tvTitle;

  private ItemAddressFieldBooleanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull SwitchCompat switchView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.switchView = switchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFieldBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFieldBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, then added to parent by
    // hand, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_address_field_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFieldBooleanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast happens before any id lookup, so a root of the wrong type fails with
      // ClassCastException even if both children exist.
      FrameLayout root = (FrameLayout) rootView;

      // Checked before tv_title; with both missing, the error names switchView.
      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // root appears twice because the top view doubles as the public root field.
      return new ItemAddressFieldBooleanBinding(root, root, switchView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
