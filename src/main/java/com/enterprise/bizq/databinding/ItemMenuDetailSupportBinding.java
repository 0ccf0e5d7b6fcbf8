/*
 * Binds the item_menu_detail_support layout and exposes only its ConstraintLayout root, since the
 * binding holds no child views.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemMenuDetailSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMenuDetailSupportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDetailSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDetailSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_menu_detail_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDetailSupportBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation: a null root throws
    // NullPointerException with message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ItemMenuDetailSupportBinding((ConstraintLayout) rootView);
  }
}
