/*
 * Binds the item_menu_contact_main layout, a ConstraintLayout root with four required children:
 * two ImageViews, whose IDs imageView17 and imageview are distinct, and two TextViews. inflate
 * builds the tree and bind resolves each child by ID. bind returns the binding or throws a
 * NullPointerException that names the first absent ID.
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

public final class ItemMenuContactMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBubble;

  private ItemMenuContactMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView17, @NonNull ImageView imageview, @NonNull TextView textView,
      @NonNull TextView tvBubble) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.imageview = imageview;
    this.textView = textView;
    this.tvBubble = tvBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuContactMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone, with no layout params from a container and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_contact_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContactMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the views under rootView; the order here fixes which ID is reported
      // when more than one is absent.
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast requires the layout's
      // root to be a ConstraintLayout.
      return new ItemMenuContactMainBinding((ConstraintLayout) rootView, imageView17, imageview,
          textView, tvBubble);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
