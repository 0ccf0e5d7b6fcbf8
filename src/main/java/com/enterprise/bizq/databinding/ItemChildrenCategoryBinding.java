/*
 * Binds the checkbox, the frame container, the arrow image and three text views of the
 * item_children_category layout, whose root is a ConstraintLayout, to typed public fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each id in
 * declaration order and throws a NullPointerException naming the first one that is absent, so a
 * returned instance never holds a null view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemChildrenCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The layout must declare a FrameLayout, or a subclass of it, under fr_container; the generic
   * lookup result is cast at the assignment in bind and would throw a ClassCastException
   * otherwise.
   */
  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCatId;

  @NonNull
  public final TextView tvCatName;

  @NonNull
  public final TextView tvInfo;

  private ItemChildrenCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FrameLayout frContainer, @NonNull ImageView ivArrow,
      @NonNull TextView tvCatId, @NonNull TextView tvCatName, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.frContainer = frContainer;
    this.ivArrow = ivArrow;
    this.tvCatId = tvCatId;
    this.tvCatName = tvCatName;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildrenCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildrenCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only contributes layout params; whether the view is added to it is
    // decided by the branch below.
    View root = inflater.inflate(R.layout.item_children_category, parent, false);
    // addView throws a NullPointerException when the flag is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildrenCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If more than one id is missing, only the first in this order, starting with checkbox,
      // appears in the exception message.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fr_container;
      FrameLayout frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_cat_id;
      TextView tvCatId = ViewBindings.findChildViewById(rootView, id);
      if (tvCatId == null) {
        break missingId;
      }

      id = R.id.tv_cat_name;
      TextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ItemChildrenCategoryBinding((ConstraintLayout) rootView, checkbox, frContainer,
          ivArrow, tvCatId, tvCatName, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
