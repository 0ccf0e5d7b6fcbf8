/*
 * Binds the item_pictures_shop layout, a ConstraintLayout holding two ImageViews, one named for
 * the picture and one for deleting. inflate builds the tree and bind finds both images, returning
 * a holder only when each exists. Rows then set the picture and a click action through these
 * fields.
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

public final class ItemPicturesShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields have the same type, so the constructor call in bind relies on argument position
   * alone to keep them apart.
   */
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivDelete;

  private ItemPicturesShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicturesShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicturesShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the parent contributes layout
    // params even when the row is not attached.
    View root = inflater.inflate(R.layout.item_pictures_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicturesShopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // imageview is checked before iv_delete, so with both absent the message names only imageview;
    // with only iv_delete absent, id has been moved on to it.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout throws ClassCastException here instead of
      // reaching the missing-view path.
      return new ItemPicturesShopBinding((ConstraintLayout) rootView, imageview, ivDelete);
    }
    // The message carries the full resource name from getResourceName, such as the package, the id
    // type and the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
