/*
 * Binds the item_attribute_create_content_new layout, a FrameLayout with a required image view and
 * a required text view, exposed as final fields. inflate builds the tree and delegates to bind.
 * bind verifies both children by ID and throws with the name of the first one that is missing.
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

public final class ItemAttributeCreateContentNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvItem;

  private ItemAttributeCreateContentNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeCreateContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeCreateContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. The root is attached afterward, and only if
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_attribute_create_content_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeCreateContentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_delete is searched first. If both children are absent, the exception names iv_delete,
      // never tv_item.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException only when no child is missing.
      return new ItemAttributeCreateContentNewBinding((FrameLayout) rootView, ivDelete, tvItem);
    }
    // id holds the last ID tried before the break, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
