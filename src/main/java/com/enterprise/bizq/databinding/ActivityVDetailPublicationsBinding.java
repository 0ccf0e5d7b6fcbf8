/*
 * Binds the publication-detail layout, exposing twenty views: an ImageSwitcher, three
 * RecyclerViews, an EditText and various text, image and container views. Both inflate overloads
 * build R.layout.activity_v_detail_publications and route to bind. bind looks up each view by id
 * in a fixed order and builds the binding only when all of them are found. No included layouts are
 * bound, so every field is a plain view. If any one view is not found, bind throws a
 * NullPointerException naming that view's resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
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

public final class ActivityVDetailPublicationsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. constraintParent below is obtained by its own id
   * lookup, not from rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  /**
   * The generic lookup result is assigned as ImageSwitcher, so an element of another class under
   * R.id.ivSwitcher would fail with ClassCastException.
   */
  @NonNull
  public final ImageSwitcher ivSwitcher;

  @NonNull
  public final LinearLayout lyAccount;

  @NonNull
  public final LinearLayout lyComment;

  @NonNull
  public final LinearLayout lyLike;

  @NonNull
  public final RecyclerView rcvComment;

  @NonNull
  public final RecyclerView rcvLikes;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumComment;

  @NonNull
  public final TextView tvNumLikes;

  @NonNull
  public final TextView tvSetComment;

  /**
   * Private; only bind calls it, after all twenty lookups have succeeded, so no field can be null.
   */
  private ActivityVDetailPublicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull EditText edtComment,
      @NonNull FrameLayout frExit, @NonNull FrameLayout frameLayout7,
      @NonNull ImageView imageView16, @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull ImageSwitcher ivSwitcher, @NonNull LinearLayout lyAccount,
      @NonNull LinearLayout lyComment, @NonNull LinearLayout lyLike, @NonNull RecyclerView rcvComment,
      @NonNull RecyclerView rcvLikes, @NonNull RecyclerView rcvPhoto, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvNumComment,
      @NonNull TextView tvNumLikes, @NonNull TextView tvSetComment) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.edtComment = edtComment;
    this.frExit = frExit;
    this.frameLayout7 = frameLayout7;
    this.imageView16 = imageView16;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivSwitcher = ivSwitcher;
    this.lyAccount = lyAccount;
    this.lyComment = lyComment;
    this.lyLike = lyLike;
    this.rcvComment = rcvComment;
    this.rcvLikes = rcvLikes;
    this.rcvPhoto = rcvPhoto;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvNumComment = tvNumComment;
    this.tvNumLikes = tvNumLikes;
    this.tvSetComment = tvSetComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVDetailPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVDetailPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually, so bind always gets the layout's own root and not
    // the parent that an attaching inflate would return. attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_v_detail_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVDetailPublicationsBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // The order of checks fixes what is reported. If ivShare and tvName are both absent, the block
    // is left at the iv_share check, which comes first, so the message names iv_share.
    missingId: {
      id = R.id.constraintParent;
      ConstraintLayout constraintParent = ViewBindings.findChildViewById(rootView, id);
      if (constraintParent == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The resource id is iv_share while the field is ivShare; error messages use the resource
      // spelling.
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSwitcher;
      ImageSwitcher ivSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitcher == null) {
        break missingId;
      }

      id = R.id.lyAccount;
      LinearLayout lyAccount = ViewBindings.findChildViewById(rootView, id);
      if (lyAccount == null) {
        break missingId;
      }

      id = R.id.lyComment;
      LinearLayout lyComment = ViewBindings.findChildViewById(rootView, id);
      if (lyComment == null) {
        break missingId;
      }

      id = R.id.lyLike;
      LinearLayout lyLike = ViewBindings.findChildViewById(rootView, id);
      if (lyLike == null) {
        break missingId;
      }

      id = R.id.rcvComment;
      RecyclerView rcvComment = ViewBindings.findChildViewById(rootView, id);
      if (rcvComment == null) {
        break missingId;
      }

      id = R.id.rcvLikes;
      RecyclerView rcvLikes = ViewBindings.findChildViewById(rootView, id);
      if (rcvLikes == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumComment;
      TextView tvNumComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumComment == null) {
        break missingId;
      }

      id = R.id.tvNumLikes;
      TextView tvNumLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLikes == null) {
        break missingId;
      }

      id = R.id.tvSetComment;
      TextView tvSetComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSetComment == null) {
        break missingId;
      }

      // This cast requires the top element of activity_v_detail_publications to be a
      // ConstraintLayout. Any other root type throws ClassCastException here, after every lookup
      // has passed.
      return new ActivityVDetailPublicationsBinding((ConstraintLayout) rootView, constraintParent,
          edtComment, frExit, frameLayout7, imageView16, ivLogo, ivShare, ivSwitcher, lyAccount,
          lyComment, lyLike, rcvComment, rcvLikes, rcvPhoto, tvContent, tvDelete, tvName,
          tvNumComment, tvNumLikes, tvSetComment);
    }
    // getResourceName expands the int id into its package:type/entry name. For an id that is not a
    // known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
