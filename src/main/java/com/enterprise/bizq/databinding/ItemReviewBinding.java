/*
 * Wraps the item_review layout, whose root is an EasySwipeMenuLayout, as typed references to a
 * checkbox, a ConstraintLayout, a FrameLayout, an ImageView, a rating bar, a switch, a text input
 * and two TextViews. The inflate overloads build the tree and hand its root to bind. bind finds
 * nine children by ID in a fixed order, takes easySwipe directly from the root, and throws on the
 * first ID it cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final MaterialCheckBox cbItem;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Holds the same object as rootView, since bind assigns it from the root instead of a lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frRight;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SwitchMaterial swItem;

  @NonNull
  public final TextInputEditText tietComment;

  @NonNull
  public final TextView tvRatingName;

  @NonNull
  public final TextView tvTitle;

  private ItemReviewBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull MaterialCheckBox cbItem, @NonNull ConstraintLayout clLeft,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frRight,
      @NonNull ImageView ivDelete, @NonNull RatingBar ratingBar, @NonNull SwitchMaterial swItem,
      @NonNull TextInputEditText tietComment, @NonNull TextView tvRatingName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.clLeft = clLeft;
    this.easySwipe = easySwipe;
    this.frRight = frRight;
    this.ivDelete = ivDelete;
    this.ratingBar = ratingBar;
    this.swItem = swItem;
    this.tietComment = tietComment;
    this.tvRatingName = tvRatingName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params derived from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the check below; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Always the ID last looked up, so a break leaves the failing ID here for the message.
    int id;
    missingId: {
      id = R.id.cb_item;
      MaterialCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // No ID lookup or null check: the root itself is the swipe layout, and a root of another
      // type throws ClassCastException at this cast before any later lookup.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      // id still holds R.id.cl_left at this point, which is harmless because a break only ever
      // follows a reassignment.
      id = R.id.fr_right;
      FrameLayout frRight = ViewBindings.findChildViewById(rootView, id);
      if (frRight == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sw_item;
      SwitchMaterial swItem = ViewBindings.findChildViewById(rootView, id);
      if (swItem == null) {
        break missingId;
      }

      id = R.id.tiet_comment;
      TextInputEditText tietComment = ViewBindings.findChildViewById(rootView, id);
      if (tietComment == null) {
        break missingId;
      }

      id = R.id.tv_rating_name;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReviewBinding((EasySwipeMenuLayout) rootView, cbItem, clLeft, easySwipe,
          frRight, ivDelete, ratingBar, swItem, tietComment, tvRatingName, tvTitle);
    }
    // Example: if cb_item, cl_left, fr_right and iv_delete resolve but rating_bar is absent, the
    // message names rating_bar and sw_item onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
