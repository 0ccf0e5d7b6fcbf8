/*
 * Binds layout item_message_location_friend and keeps final references to its ivAvatar and ivMap
 * images, lyContent LinearLayout, replyLayout FrameLayout, tvAddress and tvDate texts, and root
 * RelativeLayout. The inflate overloads create the view tree and pass it to bind. bind checks each
 * child by ID in a fixed order and builds the instance through the private constructor, or throws
 * a NullPointerException naming the first absent view.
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

public final class ItemMessageLocationFriendBinding implements ViewBinding {
  /**
   * Backs getRoot; root holds the same reference under a public name.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  private ItemMessageLocationFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMap,
                                           @NonNull LinearLayout lyContent, @NonNull FrameLayout replyLayout,
                                           @NonNull RelativeLayout root, @NonNull TextView tvAddress, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMap = ivMap;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLocationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLocationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching even when attachToParent is true, so a single addView
    // happens below. That branch dereferences parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_message_location_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLocationFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the alphabetical order of the field names, matching the constructor's
      // parameters. That order decides which ID is reported when several are missing.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, R.id.iv_map);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, R.id.ly_content);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      // root is taken from the argument with no search, so bind only works on a view that is a
      // RelativeLayout. Any other type throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMessageLocationFriendBinding((RelativeLayout) rootView, ivAvatar, ivMap,
          lyContent, replyLayout, root, tvAddress, tvDate);
    }
    // This is reached only through a break, with id holding the last ID set: the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
