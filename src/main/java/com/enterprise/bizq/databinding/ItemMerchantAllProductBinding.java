/*
 * Binds the item_merchant_all_product layout: a ConstraintLayout root with five required children,
 * which are a divider view, two images and two text views. inflate builds the view tree and defers
 * to bind, while bind can also wrap a tree inflated elsewhere. bind resolves each child in a fixed
 * order and either returns a holder with every reference filled or throws, so no field is ever
 * null.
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

public final class ItemMerchantAllProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider13;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvEmptyLink;

  @NonNull
  public final TextView tvName;

  private ItemMerchantAllProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider13, @NonNull ImageView imageView10, @NonNull ImageView ivCategory,
      @NonNull TextView tvEmptyLink, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider13 = divider13;
    this.imageView10 = imageView10;
    this.ivCategory = ivCategory;
    this.tvEmptyLink = tvEmptyLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantAllProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantAllProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. The parent still supplies
    // layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_merchant_all_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantAllProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the first absent child breaks out with that
    // id even if earlier children were found. Example: if tv_empty_link is missing, id ends as
    // R.id.tv_empty_link and tv_name is never searched.
    missingId: {
      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_empty_link;
      TextView tvEmptyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMerchantAllProductBinding((ConstraintLayout) rootView, divider13, imageView10,
          ivCategory, tvEmptyLink, tvName);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
