/*
 * Holds typed references to the views of the item_my_contact layout, whose root is an
 * EasySwipeMenuLayout. Each inflate method builds the tree without attaching it, may add it to a
 * parent, then calls bind. bind resolves twelve children by ID in a fixed order and throws on the
 * first one absent. getRoot and easySwipe both hand back the one root view that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemMyContactBinding implements ViewBinding {
  /**
   * Same object as easySwipe; getRoot returns it.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Taken from the root itself, not looked up by ID, so it can never cause the missing-view error.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView ivAllowedShop;

  @NonNull
  public final ImageView ivAllowedWall;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rcvGroup;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked there
   * first.
   */
  private ItemMyContactBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clOut, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frContent, @NonNull FrameLayout frMenuDelete,
      @NonNull FrameLayout frMenuEdit, @NonNull ImageView ivAllowedShop,
      @NonNull ImageView ivAllowedWall, @NonNull ImageView ivAvatar, @NonNull RecyclerView rcvGroup,
      @NonNull LinearLayout right, @NonNull TextView tvName, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frContent = frContent;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.ivAllowedShop = ivAllowedShop;
    this.ivAllowedWall = ivAllowedWall;
    this.ivAvatar = ivAvatar;
    this.rcvGroup = rcvGroup;
    this.right = right;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container until it is added to
   * one.
   */
  @NonNull
  public static ItemMyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.item_my_contact, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in order from checkBox to tv_note and breaks out at the first null, leaving
   * id set to that view's ID.
   */
  @NonNull
  public static ItemMyContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // The cast comes after checkBox and cl_out are found, so a missing checkBox or cl_out is
      // reported before a root of the wrong class throws ClassCastException.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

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

      id = R.id.iv_allowed_shop;
      ImageView ivAllowedShop = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowedShop == null) {
        break missingId;
      }

      id = R.id.iv_allowed_wall;
      ImageView ivAllowedWall = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowedWall == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rcv_group;
      RecyclerView rcvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroup == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // rootView is cast again; both constructor arguments refer to the same view.
      return new ItemMyContactBinding((EasySwipeMenuLayout) rootView, checkBox, clOut, easySwipe,
          frContent, frMenuDelete, frMenuEdit, ivAllowedShop, ivAllowedWall, ivAvatar, rcvGroup,
          right, tvName, tvNote);
    }
    // For example, if every lookup up to rcv_group succeeds but right is absent, id is R.id.right
    // and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
