/*
 * Binds the item_agency layout, whose root is a swipe-menu container, and exposes its children
 * through final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws with the resource name of the first ID that was not found.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemAgencyBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Not a separate child: it holds the root view itself, cast in bind, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final TextView tvName;

  private ItemAgencyBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull ConstraintLayout clOut,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull FrameLayout frMenuEdit, @NonNull ImageView imageview, @NonNull LinearLayout right,
      @NonNull SwitchMaterial switchView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.imageview = imageview;
    this.right = right;
    this.switchView = switchView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. The optional attach follows as a separate step, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgencyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit. id always holds the last ID
    // tried, and that ID is the one reported after the block.
    missingId: {
      // cl_out is checked before the root is cast. If cl_out is missing, the missing-ID error wins
      // even when the root is of the wrong type.
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // ClassCastException occurs here if the layout's root is not an EasySwipeMenuLayout.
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

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which matches the NonNull
      // promise on every field.
      return new ItemAgencyBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe, frMenuDelete,
          frMenuEdit, imageview, right, switchView, tvName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
