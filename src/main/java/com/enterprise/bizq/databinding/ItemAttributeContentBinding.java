/*
 * Binds the item_attribute_content layout, a swipe-menu row with two image views, and stores its
 * required children in final fields. inflate creates the views and always delegates to bind. bind
 * is the single place that checks the children. It searches them by ID in a fixed order and either
 * returns a complete binding or throws an exception that names the first ID it could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemAttributeContentBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Holds the root itself after a cast in bind, so it always equals what getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvNameAttribute;

  private ItemAttributeContentBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clOut, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frMenuDelete, @NonNull FrameLayout frMenuEdit,
      @NonNull ImageView imageView15, @NonNull ImageView imageView8, @NonNull LinearLayout right,
      @NonNull TextView tvNameAttribute) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.imageView15 = imageView15;
    this.imageView8 = imageView8;
    this.right = right;
    this.tvNameAttribute = tvNameAttribute;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout parameters.
    // Attachment is a separate, optional step, and a true flag with a null parent ends in
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_attribute_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeContentBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited early on the first null lookup. id is set before each search, so it
    // names exactly the view that failed.
    missingId: {
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // The root is cast only after cl_out is found. A layout with both problems therefore reports
      // the missing cl_out rather than throwing ClassCastException.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.fr_menu_edit;
      FrameLayout frMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (frMenuEdit == null) {
        break missingId;
      }

      // imageView15 and imageView8 are separate required children. Losing either one from the
      // layout makes bind throw, even though both have the same type.
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_name_attribute;
      TextView tvNameAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAttribute == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the NonNull annotations on the fields
      // hold for any instance that exists.
      return new ItemAttributeContentBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe,
          frMenuDelete, frMenuEdit, imageView15, imageView8, right, tvNameAttribute);
    }
    // The numeric ID is converted to its full package:type/entry name so the exception points to
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
