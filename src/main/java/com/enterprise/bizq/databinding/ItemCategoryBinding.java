/*
 * Binds the item_category layout, a FrameLayout root holding an image, a text and a plain View, to
 * typed fields. Both inflate overloads lead to bind, which resolves each child by ID and throws if
 * one is missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View viewNotification;

  private ItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItem,
      @NonNull FrameLayout lyItem, @NonNull TextView tvItem, @NonNull View viewNotification) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.lyItem = lyItem;
    this.tvItem = tvItem;
    this.viewNotification = viewNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here, and addView does the attaching. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // Cast from the root because the child lookup starts below it. A root that is not a
      // FrameLayout throws ClassCastException, once iv_item has been found.
      FrameLayout lyItem = (FrameLayout) rootView;

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.view_notification;
      // Looked up as a plain View, so a widget of any type with this ID passes the check.
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      return new ItemCategoryBinding((FrameLayout) rootView, ivItem, lyItem, tvItem,
          viewNotification);
    }
    // Reached only by a break, with id naming the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
