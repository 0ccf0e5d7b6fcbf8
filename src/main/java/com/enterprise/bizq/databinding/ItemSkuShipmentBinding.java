/*
 * Binds the item_sku_shipment layout, whose root is itself a single TextView, so the root and
 * tvShipment are the same object and no child lookup is needed.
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

public final class ItemSkuShipmentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvShipment;

  private ItemSkuShipmentBinding(@NonNull TextView rootView, @NonNull TextView tvShipment) {
    this.rootView = rootView;
    this.tvShipment = tvShipment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up. The root is cast to TextView, so a view of another type fails with
   * ClassCastException rather than the missing-view error the other bindings throw.
   */
  @NonNull
  public static ItemSkuShipmentBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the @NonNull annotation alone does not stop a null
    // argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvShipment = (TextView) rootView;

    return new ItemSkuShipmentBinding((TextView) rootView, tvShipment);
  }
}
