/*
 * Binds the item_message_book_friend layout: a RelativeLayout root with an avatar image, a content
 * LinearLayout, a reply container, and three text views for the date, the item list and the booked
 * size. inflate creates the tree and passes it to bind, which is also the entry point for a tree
 * inflated elsewhere. bind checks six children in order and returns a holder whose public fields,
 * including root, are all set.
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

public final class ItemMessageBookFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * Same object as the private rootView, exposed as a field. The layout's root is not looked up as
   * a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvListItems;

  @NonNull
  public final TextView tvSizeBooked;

  private ItemMessageBookFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout lyContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvListItems, @NonNull TextView tvSizeBooked) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvListItems = tvListItems;
    this.tvSizeBooked = tvSizeBooked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBookFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBookFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params. The false defers attachment
    // to the next lines, which need parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_book_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBookFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so when a child is null the break carries that id out,
    // and lookups after the first missing child never run.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Cast in place rather than searched. A root that is not a RelativeLayout throws
      // ClassCastException here, ahead of the tv_date lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_list_items;
      TextView tvListItems = ViewBindings.findChildViewById(rootView, id);
      if (tvListItems == null) {
        break missingId;
      }

      id = R.id.tv_size_booked;
      TextView tvSizeBooked = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeBooked == null) {
        break missingId;
      }

      return new ItemMessageBookFriendBinding((RelativeLayout) rootView, ivAvatar, lyContent,
          replyLayout, root, tvDate, tvListItems, tvSizeBooked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
