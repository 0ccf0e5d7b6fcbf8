/*
 * Binds the layout_product_review layout: a ConstraintLayout root with a divider View, a
 * RatingBar, a RecyclerView and two TextViews. clReview is not looked up by id. bind casts the
 * root itself to clReview, so clReview and getRoot return the same object. The inflate overloads
 * inflate the layout unattached, add it to the parent only on request, and then call bind, which
 * throws on the first missing child.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class LayoutProductReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final View divider;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rcvReview;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvGlobalScore;

  private LayoutProductReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReview, @NonNull View divider, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rcvReview, @NonNull TextView tvCounter,
      @NonNull TextView tvGlobalScore) {
    this.rootView = rootView;
    this.clReview = clReview;
    this.divider = divider;
    this.ratingBar = ratingBar;
    this.rcvReview = rcvReview;
    this.tvCounter = tvCounter;
    this.tvGlobalScore = tvGlobalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so the returned view is this layout's
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast here before any id is assigned, so this step can never take the
      // missing-view path. A root that is not a ConstraintLayout fails with a ClassCastException
      // instead.
      ConstraintLayout clReview = (ConstraintLayout) rootView;

      // From here the lookups run in order and the first null breaks out. For example, if only
      // rcv_review is missing, divider and rating_bar resolve and the error names rcv_review.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rcv_review;
      RecyclerView rcvReview = ViewBindings.findChildViewById(rootView, id);
      if (rcvReview == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_global_score;
      TextView tvGlobalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalScore == null) {
        break missingId;
      }

      return new LayoutProductReviewBinding((ConstraintLayout) rootView, clReview, divider,
          ratingBar, rcvReview, tvCounter, tvGlobalScore);
    }
    // id always holds the missing id, because every break comes right after that lookup's own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
