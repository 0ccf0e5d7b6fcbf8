/*
 * Wraps the item_review_sku layout, rooted in an EasySwipeMenuLayout, as typed references to a
 * checkbox, two containers, two ImageViews, a rating bar, a switch, a text input and two
 * TextViews. inflate creates the view tree and passes the root to bind. bind resolves ten children
 * by ID in declaration order, takes easySwipe from the root itself, and throws on the first ID
 * that yields no view.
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

public final class ItemReviewSkuBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final MaterialCheckBox cbItem;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Refers to the same instance as rootView; bind fills both from the root.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frRight;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Differs from ItemReviewBinding's field set only by this ImageView, found between iv_delete and
   * rating_bar.
   */
  @NonNull
  public final ImageView ivSku;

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

  private ItemReviewSkuBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull MaterialCheckBox cbItem, @NonNull ConstraintLayout clLeft,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frRight,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSku, @NonNull RatingBar ratingBar,
      @NonNull SwitchMaterial swItem, @NonNull TextInputEditText tietComment,
      @NonNull TextView tvRatingName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.clLeft = clLeft;
    this.easySwipe = easySwipe;
    this.frRight = frRight;
    this.ivDelete = ivDelete;
    this.ivSku = ivSku;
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
  public static ItemReviewSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true adds the root through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_review_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSkuBinding bind(@NonNull View rootView) {
    // Records the ID being searched so the code after the block can name the missing view.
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

      // Cast instead of looked up, so id is left unchanged and no null check is needed; a root of
      // another type throws ClassCastException here.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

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

      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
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

      // Reached only if all ten lookups succeed, so every field of the result is non-null.
      return new ItemReviewSkuBinding((EasySwipeMenuLayout) rootView, cbItem, clLeft, easySwipe,
          frRight, ivDelete, ivSku, ratingBar, swItem, tietComment, tvRatingName, tvTitle);
    }
    // For instance, if every view through iv_delete is found but iv_sku is missing, id is
    // R.id.iv_sku and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
