/*
 * Binds the item_shop_sub_category_filter layout, a FrameLayout root wrapping one CheckedTextView.
 * With a single view to find, bind checks it directly and throws at once, without the labelled
 * block used where several lookups share one error path.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemShopSubCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * CheckedTextView keeps its own checked state, so this row can show selection without a separate
   * CheckBox.
   */
  @NonNull
  public final CheckedTextView ctvTitle;

  private ItemShopSubCategoryFilterBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView ctvTitle) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_sub_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopSubCategoryFilterBinding bind(@NonNull View rootView) {
    // If ctv_title is absent, the message is "Missing required view with ID: " followed by the
    // full resource name from getResourceName.
    int id = R.id.ctv_title;
    CheckedTextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
    if (ctvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown.
    return new ItemShopSubCategoryFilterBinding((FrameLayout) rootView, ctvTitle);
  }
}
