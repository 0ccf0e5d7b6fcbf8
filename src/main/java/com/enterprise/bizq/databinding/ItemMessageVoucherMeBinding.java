/*
 * Binds the item_message_voucher_me layout to typed references. The inflate overloads build the
 * view tree and call bind, which fetches thirteen child views by id: a CardView, one ImageView,
 * the loading ProgressBar, the reply FrameLayout and nine TextViews. It passes them with the
 * RelativeLayout root to the private constructor. Nothing is constructed until every lookup has
 * succeeded; the first failure ends bind with a NullPointerException naming that id, so a returned
 * instance holds no null view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageVoucherMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * The same RelativeLayout as rootView, set from a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so the only construction path shown is bind, which supplies views already checked for
   * null.
   */
  private ItemMessageVoucherMeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContent, @NonNull ImageView imageView4, @NonNull ProgressBar ivLoading,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView textView20,
      @NonNull TextView tvDate, @NonNull TextView tvInvalid, @NonNull TextView tvLimitTime,
      @NonNull TextView tvNum, @NonNull TextView tvRemark, @NonNull TextView tvShop,
      @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.imageView4 = imageView4;
    this.ivLoading = ivLoading;
    this.replyLayout = replyLayout;
    this.root = root;
    this.textView20 = textView20;
    this.tvDate = tvDate;
    this.tvInvalid = tvInvalid;
    this.tvLimitTime = tvLimitTime;
    this.tvNum = tvNum;
    this.tvRemark = tvRemark;
    this.tvShop = tvShop;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageVoucherMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageVoucherMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView below adds the root
    // to parent before binding.
    View root = inflater.inflate(R.layout.item_message_voucher_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVoucherMeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run cv_content, imageView4, iv_loading, replyLayout, textView20, tv_date,
    // tv_invalid, tv_limit_time, tv_num, tv_remark, tv_shop, tv_type_value, tv_value. With
    // iv_loading and tv_num both missing, the break happens at iv_loading and only that id is
    // reported.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_content);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      // The bound view is the root itself; this cast throws ClassCastException if it is not a
      // RelativeLayout, and it runs only after the first four lookups pass.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_invalid);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_limit_time);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_shop);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView tvTypeValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_value);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Swapping two TextViews would still
      // compile but would bind fields to the wrong views.
      return new ItemMessageVoucherMeBinding((RelativeLayout) rootView, cvContent, imageView4,
          ivLoading, replyLayout, root, textView20, tvDate, tvInvalid, tvLimitTime, tvNum, tvRemark,
          tvShop, tvTypeValue, tvValue);
    }
    // Only reachable through a break. The recorded id is turned into its full resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
