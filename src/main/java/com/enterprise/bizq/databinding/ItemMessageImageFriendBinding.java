/*
 * Holds typed, final references to the views of layout item_message_image_friend, whose top view
 * is a RelativeLayout. Both inflate overloads end in bind, which finds each child once by ID and
 * passes the views to the private constructor. Callers therefore get either a complete instance or
 * an exception.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageImageFriendBinding implements ViewBinding {
  /**
   * This is the same object as root. It is kept private and returned by getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  private ItemMessageImageFriendBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView ivAvatar, @NonNull ImageView ivContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters, and attaching is done by hand below.
    // Passing attachToParent true with a null parent therefore fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_message_image_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID first, so after a break id names the first view not found. The
      // checks run in the alphabetical order of the field names.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      // There is no lookup here: the given view must itself be a RelativeLayout. Otherwise this
      // cast throws ClassCastException instead of the missing-ID error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMessageImageFriendBinding((RelativeLayout) rootView, ivAvatar, ivContent,
          replyLayout, root, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
