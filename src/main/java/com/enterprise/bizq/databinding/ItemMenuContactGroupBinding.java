/*
 * Binds the item_menu_contact_group layout: a ConstraintLayout root, also exposed as clRoot, and
 * six required children. inflate builds the tree and calls bind. bind checks each child in turn
 * and returns a binding once all six are found; otherwise it throws a NullPointerException
 * carrying the resource name of the first absent ID.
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

public final class ItemMenuContactGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the root view, not to a separate child; see bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider17;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  private ItemMenuContactGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout clRoot, @NonNull View divider17,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageview, @NonNull ImageView ivArrow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clRoot = clRoot;
    this.divider17 = divider17;
    this.frameLayout = frameLayout;
    this.imageview = imageview;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContactGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this item's root; a non-null parent only
    // determines the layout params.
    View root = inflater.inflate(R.layout.item_menu_contact_group, parent, false);
    // parent must be non-null in this branch because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContactGroupBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and goes to the exception below, with id still
    // set to the ID that failed.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it needs no null check and leaves id
      // untouched; its place between the lookups does not change which ID a failure reports.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMenuContactGroupBinding((ConstraintLayout) rootView, checkBox, clRoot,
          divider17, frameLayout, imageview, ivArrow, tvName);
    }
    // The message names only the first absent view: if both checkBox and tv_name are absent, only
    // checkBox is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
