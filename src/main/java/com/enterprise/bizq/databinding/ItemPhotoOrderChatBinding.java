/*
 * Binds the item_photo_order_chat layout, a FrameLayout holding one ImageView. bind finds the
 * image and reuses the top view itself as the public root field, so getRoot and root return the
 * same FrameLayout. inflate creates the tree and defers to bind.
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

public final class ItemPhotoOrderChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * The same object as rootView, exposed publicly; no lookup by id produces it.
   */
  @NonNull
  public final FrameLayout root;

  private ItemPhotoOrderChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoOrderChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoOrderChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attachToParent true without a parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_photo_order_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoOrderChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ivPhoto is the only lookup, so a missing-view exception can only ever name it.
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the image was
      // found.
      FrameLayout root = (FrameLayout) rootView;

      // The same cast is repeated for rootView, so both arguments refer to one view.
      return new ItemPhotoOrderChatBinding((FrameLayout) rootView, ivPhoto, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
