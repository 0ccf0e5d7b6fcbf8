/*
 * Holds typed references to the views of the item_voucher layout. Its root is a CardView holding
 * two FrameLayouts, three ImageViews and eleven TextViews. Both inflate overloads lead into bind,
 * and bind also accepts a view that is already inflated. bind looks up every required child by id
 * once, so later code reads the public fields instead of calling findViewById again. Each field is
 * final and set only by the private constructor that bind calls, so a binding never changes.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemVoucherBinding implements ViewBinding {
  /**
   * The inflated root is kept private and returned only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frBottom;

  @NonNull
  public final FrameLayout frTop;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final TextView tvCollected;

  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvUsedStatus;

  @NonNull
  public final TextView tvValue;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemVoucherBinding(@NonNull CardView rootView, @NonNull FrameLayout frBottom,
      @NonNull FrameLayout frTop, @NonNull ImageView imageView4, @NonNull ImageView ivMore,
      @NonNull ImageView ivShop, @NonNull TextView tvCollected, @NonNull TextView tvCreated,
      @NonNull TextView tvDescription, @NonNull TextView tvInvalid, @NonNull TextView tvLimitTime,
      @NonNull TextView tvNum, @NonNull TextView tvRedeem, @NonNull TextView tvShop,
      @NonNull TextView tvTypeValue, @NonNull TextView tvUsedStatus, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.frBottom = frBottom;
    this.frTop = frTop;
    this.imageView4 = imageView4;
    this.ivMore = ivMore;
    this.ivShop = ivShop;
    this.tvCollected = tvCollected;
    this.tvCreated = tvCreated;
    this.tvDescription = tvDescription;
    this.tvInvalid = tvInvalid;
    this.tvLimitTime = tvLimitTime;
    this.tvNum = tvNum;
    this.tvRedeem = tvRedeem;
    this.tvShop = tvShop;
    this.tvTypeValue = tvTypeValue;
    this.tvUsedStatus = tvUsedStatus;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root and not
    // the parent. Passing parent still lets it build matching layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    // This holds the id of the latest lookup, so after a break the exception can name the view
    // that was missing.
    int id;
    // The lookups run in field order, and the first null breaks out of this labeled block before
    // the constructor runs. If several views are absent, only the first one is reported.
    missingId: {
      id = R.id.fr_bottom;
      FrameLayout frBottom = ViewBindings.findChildViewById(rootView, id);
      if (frBottom == null) {
        break missingId;
      }

      id = R.id.fr_top;
      FrameLayout frTop = ViewBindings.findChildViewById(rootView, id);
      if (frTop == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id =R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id =R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id =R.id.tv_collected;
      TextView tvCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvCollected == null) {
        break missingId;
      }

      id =R.id.tv_created;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id =R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id =R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id =R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id =R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id =R.id.tv_redeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id =R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id =R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id =R.id.tv_used_status;
      TextView tvUsedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedStatus == null) {
        break missingId;
      }

      id =R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // This cast assumes the layout root is a CardView. Any other root type fails with a
      // ClassCastException rather than the missing-view error.
      return new ItemVoucherBinding((CardView) rootView, frBottom, frTop, imageView4, ivMore,
          ivShop, tvCollected, tvCreated, tvDescription, tvInvalid, tvLimitTime, tvNum, tvRedeem,
          tvShop, tvTypeValue, tvUsedStatus, tvValue);
    }
    // This point is reached only through a break. For example, if every lookup up to
    // tv_used_status succeeds but tv_value fails, id still holds R.id.tv_value and the message
    // ends with its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
