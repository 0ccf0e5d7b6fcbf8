/*
 * Binds the item_product_retailer_sku_variant_color_panel layout, a CardView inside a FrameLayout,
 * to final fields. inflate creates the layout and passes the root to bind, which requires
 * card_color and throws with its resource name when it is absent. The root is exposed twice:
 * privately through getRoot and publicly as the root field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemProductRetailerSkuVariantColorPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardColor;

  /**
   * Holds the same FrameLayout as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Reachable only from bind once card_color has been found.
   */
  private ItemProductRetailerSkuVariantColorPanelBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardColor, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.cardColor = cardColor;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRetailerSkuVariantColorPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRetailerSkuVariantColorPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so the layout root, not the parent, is returned
    // and bound.
    View root = inflater.inflate(R.layout.item_product_retailer_sku_variant_color_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRetailerSkuVariantColorPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // card_color is the only id looked up, so a missing-view error always names it.
      id = R.id.card_color;
      CardView cardColor = ViewBindings.findChildViewById(rootView, id);
      if (cardColor == null) {
        break missingId;
      }

      // Cast after the lookup, so a root that is not a FrameLayout throws ClassCastException here
      // only when card_color exists.
      FrameLayout root = (FrameLayout) rootView;

      // rootView and root are the same object, so either one gives the panel's container.
      return new ItemProductRetailerSkuVariantColorPanelBinding((FrameLayout) rootView, cardColor,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
