/*
 * Binds the item_many_product layout and exposes its ConstraintLayout root both through getRoot
 * and as constraintParent, plus five required child views. inflate creates the tree and hands it
 * to bind. bind casts the root, resolves each child by ID and throws a NullPointerException naming
 * the first one that is absent.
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

public final class ItemManyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDeleted;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBefore;

  private ItemManyProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull ImageView ivProduct,
      @NonNull TextView tvDeleted, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBefore) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.ivProduct = ivProduct;
    this.tvDeleted = tvDeleted;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceBefore = tvPriceBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only contributes layout params, and the optional attach
    // follows as a separate addView call.
    View root = inflater.inflate(R.layout.item_many_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManyProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraintParent is not searched for: it is the root itself, so it cannot be absent, never
      // updates id, and is the same object as rootView.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      // Every child from here on is required; a null result leaves id at that child's ID and
      // breaks to the error path.
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_deleted;
      TextView tvDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleted == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      // Both the first argument and constraintParent refer to the root, so getRoot() and
      // constraintParent return the same view.
      return new ItemManyProductBinding((ConstraintLayout) rootView, constraintParent, ivProduct,
          tvDeleted, tvName, tvPrice, tvPriceBefore);
    }
    // Reached only by break, with id set to the first child not found; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
