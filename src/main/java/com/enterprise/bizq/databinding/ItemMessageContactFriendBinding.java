/*
 * Wraps the views of the item_message_contact_friend layout in one object, so callers reach each
 * child through a typed field instead of repeated lookups. Both inflate overloads build the layout
 * and hand its root to bind. A caller that already holds the inflated view can call bind directly.
 * bind finds each required child below that root in a fixed order and passes them all to the
 * private constructor. No field changes after construction, and bind never returns a partly filled
 * binding: a child it cannot find stops it with a NullPointerException.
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

public final class ItemMessageContactFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lyAvatars;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * Holds the same object as rootView, cast in bind rather than looked up, so it has no null check
   * of its own.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSizeList;

  private ItemMessageContactFriendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout lyAvatars, @NonNull LinearLayout lyContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSizeList) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAvatar = ivAvatar;
    this.lyAvatars = lyAvatars;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSizeList = tvSizeList;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContactFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; parent,
    // when given, still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_message_contact_friend, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContactFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, and any null breaks out of this block to the throw
    // below, so the first missing view in this order is the one reported; for example, if iv1 is
    // found but iv2 is not, the message names iv2 and the later views are never searched.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ly_avatars;
      LinearLayout lyAvatars = ViewBindings.findChildViewById(rootView, id);
      if (lyAvatars == null) {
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

      // Not looked up: the cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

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

      id = R.id.tv_size_list;
      TextView tvSizeList = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeList == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView goes in twice, as the private root
      // and as the public root field.
      return new ItemMessageContactFriendBinding((RelativeLayout) rootView, iv1, iv2, iv3, ivAvatar,
          lyAvatars, lyContent, replyLayout, root, tvDate, tvName, tvSizeList);
    }
    // getResourceName gives the id's "package:id/name" form, so a missing tv_date ends as "Missing
    // required view with ID: ...:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
