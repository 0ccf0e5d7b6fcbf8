/*
 * Binds the activity_vlogistic_no_api layout, rooted in a ConstraintLayout, to typed fields for
 * its buttons, frames, images and labels. inflate creates the tree from that layout and hands the
 * root to bind. bind looks up each required child by id in order and constructs the object only if
 * every one is found. The included title bar is stored as a nested TitleBarBackBinding built from
 * the include's root view. The first id not found is named in the NullPointerException that bind
 * throws.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVlogisticNoApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final FrameLayout frPdf;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding created from the included layout's root, not the raw View; the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivPdfRemove;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvTitleDelivery;

  /**
   * Only bind calls this, and only with non-null views for every parameter, which keeps all public
   * fields set.
   */
  private ActivityVlogisticNoApiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull View dividerMiddle, @NonNull FrameLayout frPdf,
      @NonNull FrameLayout frameLayout, @NonNull TitleBarBackBinding include,
      @NonNull ImageView ivAddImg, @NonNull ImageView ivPdf, @NonNull ImageView ivPdfRemove,
      @NonNull TextView textView14, @NonNull TextView tvDelivery, @NonNull TextView tvPickup,
      @NonNull TextView tvTitleDelivery) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dividerMiddle = dividerMiddle;
    this.frPdf = frPdf;
    this.frameLayout = frameLayout;
    this.include = include;
    this.ivAddImg = ivAddImg;
    this.ivPdf = ivPdf;
    this.ivPdfRemove = ivPdfRemove;
    this.textView14 = textView14;
    this.tvDelivery = tvDelivery;
    this.tvPickup = tvPickup;
    this.tvTitleDelivery = tvTitleDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlogisticNoApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlogisticNoApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent contributes only layout params; with attachToParent
    // true the parent must not be null, because addView is invoked on it next.
    View root = inflater.inflate(R.layout.activity_vlogistic_no_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlogisticNoApiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order and set id first, so when frPdf is missing, id is R.id.frPdf at
    // the break and frameLayout and later views are never searched.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.frPdf;
      FrameLayout frPdf = ViewBindings.findChildViewById(rootView, id);
      if (frPdf == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // A null include breaks out before TitleBarBackBinding.bind is reached.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Done before the ivAddImg lookup, so anything this nested bind throws comes ahead of any
      // missing view later in the list.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.ivAddImg;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.ivPdfRemove;
      ImageView ivPdfRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfRemove == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_title_delivery;
      TextView tvTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDelivery == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all twelve lookups succeed; another root type
      // gives a ClassCastException here rather than the missing-view error.
      return new ActivityVlogisticNoApiBinding((ConstraintLayout) rootView, btnConfirm,
          dividerMiddle, frPdf, frameLayout, binding_include, ivAddImg, ivPdf, ivPdfRemove,
          textView14, tvDelivery, tvPickup, tvTitleDelivery);
    }
    // Only reached through a break; the resource name of the first missing id is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
