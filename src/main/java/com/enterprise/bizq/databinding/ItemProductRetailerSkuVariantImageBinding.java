/*
 * Binds the item_product_retailer_sku_variant_image layout, one ImageView inside a FrameLayout, to
 * final fields. inflate creates the layout and hands the root to bind, which requires imageView
 * and throws with its resource name if it is absent. As in the colour panel, the root appears both
 * behind getRoot and as the public root field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemProductRetailerSkuVariantImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same FrameLayout as rootView; bind fills it from the root, not by id.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Called only by bind after imageView has been found.
   */
  private ItemProductRetailerSkuVariantImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRetailerSkuVariantImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRetailerSkuVariantImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams for that container without attaching it, since
    // attachment is handled below.
    View root = inflater.inflate(R.layout.item_product_retailer_sku_variant_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRetailerSkuVariantImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The id here is camel case, R.id.imageView, and is the only child checked.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the image lookup
      // succeeds.
      FrameLayout root = (FrameLayout) rootView;

      // rootView and root are passed as one object, so both fields point at the same view.
      return new ItemProductRetailerSkuVariantImageBinding((FrameLayout) rootView, imageView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
