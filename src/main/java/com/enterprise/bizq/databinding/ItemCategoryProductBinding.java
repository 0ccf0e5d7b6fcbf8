/*
 * Binds the item_category_product layout to typed fields. Its root is an EasySwipeMenuLayout
 * containing a CheckBox, a ConstraintLayout, two FrameLayouts, two ImageViews, a LinearLayout and
 * a TextView. inflate creates the view tree and delegates to bind. bind resolves the eight
 * children by ID in a fixed order and casts the root for easySwipe. It either returns a complete
 * binding or throws, naming the first missing ID.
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

/**
 * Fields are public and final. They are set once by the private constructor, which only bind
 * calls.
 */
public final class ItemCategoryProductBinding implements ViewBinding {
  /**
   * The same instance as easySwipe, typed so that callers of getRoot need no cast.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clOut;

  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvNameCategory;

  private ItemCategoryProductBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clOut,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull FrameLayout frMenuEdit, @NonNull ImageView imageView8, @NonNull ImageView ivCategory,
      @NonNull LinearLayout right, @NonNull TextView tvNameCategory) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.imageView8 = imageView8;
    this.ivCategory = ivCategory;
    this.right = right;
    this.tvNameCategory = tvNameCategory;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // bind needs that root. Attaching, if asked, is done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_category_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryProductBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id set to the ID just searched, which skips the
    // return.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // The root is taken by cast because the descendant search does not include it. It must be an
      // EasySwipeMenuLayout or a ClassCastException is thrown, but only after cb_select and cl_out
      // have been found.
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

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_name_category;
      TextView tvNameCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCategory == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as easySwipe.
      return new ItemCategoryProductBinding((EasySwipeMenuLayout) rootView, cbSelect, clOut,
          easySwipe, frMenuDelete, frMenuEdit, imageView8, ivCategory, right, tvNameCategory);
    }
    // Converts the failing id to its resource name for the exception text. For example, if
    // fr_menu_edit is the first absent view, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
