/*
 * Binds the item_add_image_post_create layout, which has the same shape as item_add_image: a
 * FrameLayout root with the fr_add frame, a delete ImageView and a spec ImageView. inflate always
 * finishes in bind, which checks fr_add, iv_delete and iv_spec one after another. The first null
 * ends the labeled block and becomes a NullPointerException; if all are present, a new binding
 * holds them.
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

public final class ItemAddImagePostCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frAdd;

  /**
   * Refers to the root view itself, so frRoot and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSpec;

  private ItemAddImagePostCreateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frAdd, @NonNull FrameLayout frRoot, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSpec) {
    this.rootView = rootView;
    this.frAdd = frAdd;
    this.frRoot = frRoot;
    this.ivDelete = ivDelete;
    this.ivSpec = ivSpec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImagePostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImagePostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to inflate, and the view is added afterwards only if
    // requested; with true, the parent argument must not be null.
    View root = inflater.inflate(R.layout.item_add_image_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImagePostCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout lacking both fr_add and iv_spec reports fr_add.
      id = R.id.fr_add;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      // Taken straight from the root with a cast; there is no child id to check, so the block can
      // only end here by exception.
      FrameLayout frRoot = (FrameLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_spec;
      ImageView ivSpec = ViewBindings.findChildViewById(rootView, id);
      if (ivSpec == null) {
        break missingId;
      }

      return new ItemAddImagePostCreateBinding((FrameLayout) rootView, frAdd, frRoot, ivDelete,
          ivSpec);
    }
    // Translates the numeric id left from the failed lookup into its resource name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
