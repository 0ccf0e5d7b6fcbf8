/*
 * Binds the tag list item, whose root is an EasySwipeMenuLayout holding a checkbox, left and right
 * frames and four text views. The root is exposed twice, through getRoot and through the easySwipe
 * field. Both inflate overloads inflate the layout and call bind, which checks each required child
 * in declaration order. The first missing child ends binding with a NullPointerException naming
 * its id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final MaterialCheckBox cbItem;

  /**
   * Holds the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frLeft;

  @NonNull
  public final FrameLayout frRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpt1;

  private ItemTagBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull MaterialCheckBox cbItem,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frLeft,
      @NonNull FrameLayout frRight, @NonNull TextView tvDate, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvOpt1) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.easySwipe = easySwipe;
    this.frLeft = frLeft;
    this.frRight = frRight;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvOpt1 = tvOpt1;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the item root comes back instead of the parent; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the shared throw with id left at the failing child; for example,
    // a layout without tv_edit reaches the throw with id equal to R.id.tv_edit, after cb_item,
    // fr_left, fr_right and tv_date have already passed.
    missingId: {
      id = R.id.cb_item;
      MaterialCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      // No lookup happens here: the root serves as easySwipe, so this step can fail only with
      // ClassCastException if the root is another type, and that happens only after cb_item was
      // found.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_left;
      FrameLayout frLeft = ViewBindings.findChildViewById(rootView, id);
      if (frLeft == null) {
        break missingId;
      }

      id = R.id.fr_right;
      FrameLayout frRight = ViewBindings.findChildViewById(rootView, id);
      if (frRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opt1;
      TextView tvOpt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt1 == null) {
        break missingId;
      }

      // Reached only after all seven id lookups succeed; rootView is passed both as the root and
      // as easySwipe, so the two references stay identical.
      return new ItemTagBinding((EasySwipeMenuLayout) rootView, cbItem, easySwipe, frLeft, frRight,
          tvDate, tvEdit, tvName, tvOpt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName renders the id as package:type/entry, so the message identifies the missing
    // view by its layout name rather than by its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
