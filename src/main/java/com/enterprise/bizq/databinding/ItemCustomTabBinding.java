/*
 * Binds the item_custom_tab layout, whose root is a FrameLayout, to an image, a text view and a
 * plain View named viewNotification. The inflate overloads produce the tree and bind wires it up,
 * failing with NullPointerException on the first child that cannot be found. Unlike the other
 * children, lyItem is the root itself, so lyItem and getRoot() return the same object.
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

public final class ItemCustomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View viewNotification;

  private ItemCustomTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItem,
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
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout params from that
    // parent while leaving the add to the next step.
    View root = inflater.inflate(R.layout.item_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // No lookup here because findChildViewById does not match the root view; the root itself
      // serves as lyItem, and this cast fails if the layout's root is not a FrameLayout.
      FrameLayout lyItem = (FrameLayout) rootView;

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.view_notification;
      // viewNotification is typed as plain View, so only View methods are available on it without
      // a cast.
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      return new ItemCustomTabBinding((FrameLayout) rootView, ivItem, lyItem, tvItem,
          viewNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
