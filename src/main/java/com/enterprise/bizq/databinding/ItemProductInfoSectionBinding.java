/*
 * Binds the item_product_info_section layout, a row with an editable value, a text value, a title,
 * two images and two plain views, to final fields on a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind, which checks for all seven children in a fixed order. The
 * first absent child stops the search and raises an exception with its resource name; otherwise
 * the private constructor stores every view. Callers read and write the fields directly after
 * binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemProductInfoSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View view2;

  /**
   * Also a plain View, so bind checks only that the id exists, not the kind of view behind it.
   */
  @NonNull
  public final View viewPoint;

  /**
   * Called only by bind once all seven lookups succeed, so no field holds null.
   */
  private ItemProductInfoSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtValue, @NonNull ImageView ivAvatar, @NonNull ImageView ivSelect,
      @NonNull TextView tvTitle, @NonNull TextView tvValue, @NonNull View view2,
      @NonNull View viewPoint) {
    this.rootView = rootView;
    this.edtValue = edtValue;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.view2 = view2;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true parent must be non-null, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemProductInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams suited to that container, while false keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.item_product_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Lookups run from edt_value to view_point; the first null breaks out with id still holding
    // that child's id.
    missingId: {
      id = R.id.edt_value;
      // findChildViewById is generic, so the result is assigned straight to EditText without an
      // explicit cast.
      EditText edtValue = ViewBindings.findChildViewById(rootView, id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // With the View target type the lookup fails only when the id is absent from the subtree.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemProductInfoSectionBinding((ConstraintLayout) rootView, edtValue, ivAvatar,
          ivSelect, tvTitle, tvValue, view2, viewPoint);
    }
    // If, say, view_point is the only child missing, id equals R.id.view_point and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
