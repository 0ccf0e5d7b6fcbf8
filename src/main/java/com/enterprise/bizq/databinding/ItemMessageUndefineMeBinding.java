/*
 * Binds the item_message_undefine_me layout, which has no bound children. Both inflate overloads
 * create the view and pass it to bind, which wraps the FrameLayout root that getRoot returns.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemMessageUndefineMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMessageUndefineMeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUndefineMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUndefineMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view joins parent only through the addView call below.
    View root = inflater.inflate(R.layout.item_message_undefine_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUndefineMeBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so this test alone rejects a null view, throwing
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than FrameLayout fails this cast with ClassCastException.
    return new ItemMessageUndefineMeBinding((FrameLayout) rootView);
  }
}
