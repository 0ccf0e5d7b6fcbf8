/*
 * Holds typed references to the ten child views of the item_my_comment layout, so callers avoid
 * repeated lookups. Each inflate method builds the view tree, optionally adds it to a parent and
 * hands it to bind. bind finds every required child by ID and throws on the first one that is
 * absent. Only bind creates an instance, so every instance holds all ten children plus the
 * LinearLayout root that getRoot returns.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfilePostOwner;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentPost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDatePost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePostOwner;

  /**
   * Private, so every instance comes through bind, which has already null-checked each argument;
   * the values are stored as given.
   */
  private ItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPost, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfilePostOwner, @NonNull TextView tvContent,
      @NonNull TextView tvContentPost, @NonNull TextView tvDate, @NonNull TextView tvDatePost,
      @NonNull TextView tvName, @NonNull TextView tvNamePostOwner) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPost = ivPost;
    this.ivProfile = ivProfile;
    this.ivProfilePostOwner = ivProfilePostOwner;
    this.tvContent = tvContent;
    this.tvContentPost = tvContentPost;
    this.tvDate = tvDate;
    this.tvDatePost = tvDatePost;
    this.tvName = tvName;
    this.tvNamePostOwner = tvNamePostOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. With a null parent the
   * inflater cannot build layout params for the root, so its layout_ attributes take effect only
   * once a container supplies params.
   */
  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than the parent, which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    // Attachment is done by hand before the lookups; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, from iv_delete to tv_name_post_owner, and stops at the
   * first one missing, so only that ID is reported even when several are absent.
   */
  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile_post_owner;
      ImageView ivProfilePostOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePostOwner == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_post;
      TextView tvContentPost = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPost == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_post;
      TextView tvDatePost = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePost == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_post_owner;
      TextView tvNamePostOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePostOwner == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all ten lookups succeed, so a root of another
      // class fails here with ClassCastException instead of the missing-view message.
      return new ItemMyCommentBinding((LinearLayout) rootView, ivDelete, ivPost, ivProfile,
          ivProfilePostOwner, tvContent, tvContentPost, tvDate, tvDatePost, tvName,
          tvNamePostOwner);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // iv_delete and iv_post exist but iv_profile does not, the message ends with the full resource
    // name of iv_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
