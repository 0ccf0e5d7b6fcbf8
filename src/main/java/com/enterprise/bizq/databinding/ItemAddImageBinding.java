/*
 * Binds the item_add_image layout: a FrameLayout root that holds the fr_add frame and two
 * ImageViews. inflate hands the new view to bind, which resolves fr_add, iv_delete and iv_spec in
 * that order and stops at the first one missing. The root itself is exposed twice, through getRoot
 * and as frRoot, because the layout's top view is also the fr_root view.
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

public final class ItemAddImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frAdd;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching for a
   * child.
   */
  @NonNull
  public final FrameLayout frRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSpec;

  private ItemAddImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frAdd,
      @NonNull FrameLayout frRoot, @NonNull ImageView ivDelete, @NonNull ImageView ivSpec) {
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
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fr_add;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      // No lookup and no break: the root is reused as frRoot, so this step cannot fail on a
      // missing id, only on a root that is not a FrameLayout.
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

      return new ItemAddImageBinding((FrameLayout) rootView, frAdd, frRoot, ivDelete, ivSpec);
    }
    // Reached only through a break, with id still holding the lookup that failed, turned into its
    // full resource name such as package:id/iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
