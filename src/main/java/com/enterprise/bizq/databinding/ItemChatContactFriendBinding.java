/*
 * Binds the item_chat_contact_friend layout to typed fields for its three ImageViews and four
 * TextViews. The layout's root is an EasySwipeMenuLayout holding a RelativeLayout, two
 * FrameLayouts and a LinearLayout. Callers either inflate through one of the inflate overloads or
 * wrap an existing root with bind, and both inflate overloads route to bind. bind casts the root
 * first, then looks up eleven children by ID in field order. It either returns a binding whose
 * fields are all non-null or throws, naming the first missing ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * There are no setters. The views are fixed at construction and belong to one item's view tree.
 */
public final class ItemChatContactFriendBinding implements ViewBinding {
  /**
   * The same instance as easySwipe.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuHidden;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHidden;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final RelativeLayout rlOut;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnread;

  /**
   * Stores the eleven looked-up children plus the root, which is passed twice. There are no null
   * checks here; bind guarantees non-null arguments.
   */
  private ItemChatContactFriendBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull FrameLayout frMenuHidden, @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHidden, @NonNull LinearLayout right, @NonNull RelativeLayout rlOut,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuHidden = frMenuHidden;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivHidden = ivHidden;
    this.right = right;
    this.rlOut = rlOut;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContactFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of the parent. addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_contact_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContactFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other steps, this is a cast, and it runs first, so a root of another type
      // throws ClassCastException before any ID lookup. The root cannot be looked up instead,
      // because the child search does not reach it.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      // From here on, each id is set before its lookup, so a break carries the missing ID out of
      // the block.
      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.fr_menu_hidden;
      FrameLayout frMenuHidden = ViewBindings.findChildViewById(rootView, id);
      if (frMenuHidden == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hidden;
      ImageView ivHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivHidden == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_out;
      RelativeLayout rlOut = ViewBindings.findChildViewById(rootView, id);
      if (rlOut == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and easySwipe.
      return new ItemChatContactFriendBinding((EasySwipeMenuLayout) rootView, easySwipe,
          frMenuDelete, frMenuHidden, ivArrow, ivAvatar, ivHidden, right, rlOut, tvContent, tvDate,
          tvName, tvUnread);
    }
    // Runs only after a break. For example, if tv_date is the first absent view in order, id is
    // R.id.tv_date and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
