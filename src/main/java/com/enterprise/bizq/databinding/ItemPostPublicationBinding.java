/*
 * Binds the item_post_publication layout, a ConstraintLayout post row with a profile area, a
 * content text, an image switcher, three RecyclerViews, counters and several texts. inflate builds
 * the tree and passes the root to bind. bind first takes the root itself as constraintParent, then
 * looks up nineteen children in field order and stops at the first one that is absent. A holder
 * exists only when every lookup succeeded, so all twenty public fields are non-null and
 * constraintParent equals getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemPostPublicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind takes it by casting the root, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final FrameLayout frMore;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  /**
   * An ImageSwitcher needs a view factory set by the caller before its image setters can create
   * the two views it switches between.
   */
  @NonNull
  public final ImageSwitcher ivSwitcher;

  @NonNull
  public final LinearLayout lyComment;

  @NonNull
  public final LinearLayout lyProfile;

  /**
   * Each of the three RecyclerViews shows nothing until the caller gives it an adapter and a
   * layout manager; binding only finds them.
   */
  @NonNull
  public final RecyclerView rcvComment;

  @NonNull
  public final RecyclerView rcvLikes;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  /**
   * The field name keeps the layout's id tv_las_comment as written, so renaming one requires
   * renaming the other.
   */
  @NonNull
  public final TextView tvLasComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumComment;

  @NonNull
  public final TextView tvNumLikes;

  /**
   * view8 is a plain View, so no type-specific methods are available without a cast.
   */
  @NonNull
  public final View view8;

  /**
   * The twenty-one arguments include several runs of the same type, such as three RecyclerViews
   * and eight TextViews, so the call in bind must keep this exact order; a swap would compile and
   * mix up the views.
   */
  private ItemPostPublicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull FrameLayout frMore,
      @NonNull ImageView imageView16, @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull ImageSwitcher ivSwitcher, @NonNull LinearLayout lyComment,
      @NonNull LinearLayout lyProfile, @NonNull RecyclerView rcvComment,
      @NonNull RecyclerView rcvLikes, @NonNull RecyclerView rcvPhoto, @NonNull TextView tvCity,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvDistance,
      @NonNull TextView tvLasComment, @NonNull TextView tvName, @NonNull TextView tvNumComment,
      @NonNull TextView tvNumLikes, @NonNull View view8) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.frMore = frMore;
    this.imageView16 = imageView16;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivSwitcher = ivSwitcher;
    this.lyComment = lyComment;
    this.lyProfile = lyProfile;
    this.rcvComment = rcvComment;
    this.rcvLikes = rcvLikes;
    this.rcvPhoto = rcvPhoto;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvLasComment = tvLasComment;
    this.tvName = tvName;
    this.tvNumComment = tvNumComment;
    this.tvNumLikes = tvNumLikes;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPublicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPublicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_post_publication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPublicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a top view that is not a ConstraintLayout throws
      // ClassCastException at once, before id is first set.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      // From here id is reassigned before each search, so any break reports the first absent child
      // by name.
      id = R.id.fr_more;
      FrameLayout frMore = ViewBindings.findChildViewById(rootView, id);
      if (frMore == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_switcher;
      // The generic findChildViewById call infers ImageSwitcher from the assignment target, so a
      // view with this id of another type throws ClassCastException here rather than taking the
      // missing-view path.
      ImageSwitcher ivSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitcher == null) {
        break missingId;
      }

      id = R.id.ly_comment;
      LinearLayout lyComment = ViewBindings.findChildViewById(rootView, id);
      if (lyComment == null) {
        break missingId;
      }

      id = R.id.ly_profile;
      LinearLayout lyProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyProfile == null) {
        break missingId;
      }

      id = R.id.rcv_comment;
      RecyclerView rcvComment = ViewBindings.findChildViewById(rootView, id);
      if (rcvComment == null) {
        break missingId;
      }

      // If rcv_comment is found but rcv_likes is not, the break leaves id at rcv_likes and the
      // lookups after it never run.
      id = R.id.rcv_likes;
      RecyclerView rcvLikes = ViewBindings.findChildViewById(rootView, id);
      if (rcvLikes == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_las_comment;
      TextView tvLasComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLasComment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_comment;
      TextView tvNumComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumComment == null) {
        break missingId;
      }

      id = R.id.tv_num_likes;
      TextView tvNumLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLikes == null) {
        break missingId;
      }

      // view8 is searched last, so its absence is reported only when all eighteen earlier children
      // were found.
      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so it and constraintParent are one object.
      return new ItemPostPublicationBinding((ConstraintLayout) rootView, constraintParent, frMore,
          imageView16, ivLogo, ivShare, ivSwitcher, lyComment, lyProfile, rcvComment, rcvLikes,
          rcvPhoto, tvCity, tvContent, tvDate, tvDistance, tvLasComment, tvName, tvNumComment,
          tvNumLikes, view8);
    }
    // A single missing child is enough to reach this point; no partially filled holder is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
