/*
 * Turns the item_reply_text layout into an object of typed view references. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds the divider and both
 * TextViews by ID and stores them, together with the root, in final fields.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemReplyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContentReplyItem;

  @NonNull
  public final TextView tvNameReplyItem;

  private ItemReplyTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvContentReplyItem, @NonNull TextView tvNameReplyItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvContentReplyItem = tvContentReplyItem;
    this.tvNameReplyItem = tvNameReplyItem;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the check below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_reply_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyTextBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the first view not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvContentReplyItem;
      TextView tvContentReplyItem = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReplyItem == null) {
        break missingId;
      }

      id = R.id.tvNameReplyItem;
      TextView tvNameReplyItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameReplyItem == null) {
        break missingId;
      }

      return new ItemReplyTextBinding((ConstraintLayout) rootView, divider, tvContentReplyItem,
          tvNameReplyItem);
    }
    // Reached only through a break; if only tvNameReplyItem is absent, the message ends with its
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
