/*
 * Binds the item_comment_detail layout, a ConstraintLayout root holding eleven required children:
 * three ImageViews, an ImageSwitcher, two LinearLayouts and five TextViews. Callers either inflate
 * the layout through an inflate overload or pass an existing root to bind. bind looks each child
 * up by ID in declaration order and aborts at the first that is absent, throwing a
 * NullPointerException whose message carries that ID's resource name. A returned instance
 * therefore has every public field set to a found view, fixed for the binding's life.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Declared as ImageSwitcher, not ImageView like the other iv_ fields; a view of an unrelated
   * class with the iv_switcher ID makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ImageSwitcher ivSwitcher;

  @NonNull
  public final LinearLayout lyLike;

  @NonNull
  public final LinearLayout lyOptions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumLikes;

  @NonNull
  public final TextView tvResponse;

  private ItemCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivDelete, @NonNull ImageView ivProfile,
      @NonNull ImageSwitcher ivSwitcher, @NonNull LinearLayout lyLike,
      @NonNull LinearLayout lyOptions, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvNumLikes, @NonNull TextView tvResponse) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.ivProfile = ivProfile;
    this.ivSwitcher = ivSwitcher;
    this.lyLike = lyLike;
    this.lyOptions = lyOptions;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumLikes = tvNumLikes;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflated root, not the parent, is
    // returned; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_comment_detail, parent, false);
    // addView is called on parent, so true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each findChildViewById call is what lets the code after this block
    // report the right view: with iv_profile missing, id is R.id.iv_profile when the break runs,
    // and iv_switcher through tv_response are never searched.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_switcher;
      ImageSwitcher ivSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitcher == null) {
        break missingId;
      }

      id = R.id.ly_like;
      LinearLayout lyLike = ViewBindings.findChildViewById(rootView, id);
      if (lyLike == null) {
        break missingId;
      }

      id = R.id.ly_options;
      LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyOptions == null) {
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

      id = R.id.tv_num_likes;
      TextView tvNumLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLikes == null) {
        break missingId;
      }

      id = R.id.tv_response;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeeded; the ConstraintLayout cast is the last check
      // and throws ClassCastException for another root type.
      return new ItemCommentDetailBinding((ConstraintLayout) rootView, ivComment, ivDelete,
          ivProfile, ivSwitcher, lyLike, lyOptions, tvContent, tvDate, tvName, tvNumLikes,
          tvResponse);
    }
    // Maps the failed int ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
