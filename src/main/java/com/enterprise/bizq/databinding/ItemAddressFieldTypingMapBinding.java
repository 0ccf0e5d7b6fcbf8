/*
 * Binds the views of the item_address_field_typing_map layout so callers reach its children
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, so every
 * instance is built by the same checked path. Either all required children are found or an
 * exception naming the first absent ID is thrown, and a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemAddressFieldTypingMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root, because bind casts the root itself to this type
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivAddrs;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCntAddress;

  private ItemAddressFieldTypingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull ImageView ivAddrs,
      @NonNull TextView tvAddress, @NonNull TextView tvCntAddress) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivAddrs = ivAddrs;
    this.tvAddress = tvAddress;
    this.tvCntAddress = tvCntAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFieldTypingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFieldTypingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout parameters
    // from it without attaching the view; attaching is then done by hand. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_address_field_typing_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFieldTypingMapBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found. If both tv_address and tvCntAddress are absent, only tv_address is reported because
    // it is tried first.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      ConstraintLayout clLocation = (ConstraintLayout) rootView;

      id = R.id.iv_addrs;
      ImageView ivAddrs = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrs == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCntAddress;
      TextView tvCntAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCntAddress == null) {
        break missingId;
      }

      return new ItemAddressFieldTypingMapBinding((ConstraintLayout) rootView, clLocation, ivAddrs,
          tvAddress, tvCntAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
