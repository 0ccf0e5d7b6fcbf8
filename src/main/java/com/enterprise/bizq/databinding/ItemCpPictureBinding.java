/*
 * Wraps the picture item layout, a ConstraintLayout root, exposing two ImageViews as public final
 * fields. Both inflate overloads end in bind, which finds the two children in order and throws if
 * either is missing, so a built instance has no null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCpPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemCpPictureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPicture,
      @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what gets bound; a given parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_cp_picture, parent, false);
    // Calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpPictureBinding bind(@NonNull View rootView) {
    // Outside the block so its value, e.g. R.id.iv_remove when only that view is absent, is still
    // known after a break.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemCpPictureBinding((ConstraintLayout) rootView, ivPicture, ivRemove);
    }
    // Only reached by a break; turns the id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
