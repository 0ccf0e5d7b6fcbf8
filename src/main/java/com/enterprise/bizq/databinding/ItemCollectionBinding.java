/*
 * Wraps one inflated item_collection layout, whose root is an EasySwipeMenuLayout, and holds typed
 * references to its eleven looked-up child views plus the root itself as esm. Callers reach it
 * through either inflate overload, which inflates the layout and hands the root to bind, or call
 * bind directly on a view they already hold. bind looks each child up by ID in a fixed order,
 * stops at the first one absent and reports it by resource name in a NullPointerException, so a
 * returned binding has every field non-null. The fields are final and set once in the private
 * constructor.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final EasySwipeMenuLayout esm;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvName;

  private ItemCollectionBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clLeft, @NonNull EasySwipeMenuLayout esm,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivMenu,
      @NonNull ImageView ivPicture, @NonNull LinearLayout llRight, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clLeft = clLeft;
    this.esm = esm;
    this.frameLayout = frameLayout;
    this.ivAdd = ivAdd;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivMenu = ivMenu;
    this.ivPicture = ivPicture;
    this.llRight = llRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; a non-null parent still lets the inflater build layout params for that parent
    // type.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // failed; a missing iv_add leaves id equal to R.id.iv_add, and the lookups after it never run.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this ID.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // Needs no lookup and leaves id unchanged; a root that is not an EasySwipeMenuLayout fails
      // here with a ClassCastException, but only after checkbox and cl_left have been found.
      EasySwipeMenuLayout esm = (EasySwipeMenuLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ItemCollectionBinding((EasySwipeMenuLayout) rootView, checkbox, clLeft,
          esm, frameLayout, ivAdd, ivArrow, ivDelete, ivEdit, ivMenu, ivPicture, llRight,
          tvName);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
