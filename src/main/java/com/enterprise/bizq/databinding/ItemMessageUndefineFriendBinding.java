/*
 * Binds the item_message_undefine_friend layout, which exposes no child views. Inflate builds the
 * layout and bind only wraps its LinearLayout root, so getRoot is the single handle callers get.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemMessageUndefineFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMessageUndefineFriendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUndefineFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUndefineFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_message_undefine_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUndefineFriendBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this is the only check bind makes; a null rootView throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a LinearLayout.
    return new ItemMessageUndefineFriendBinding((LinearLayout) rootView);
  }
}
