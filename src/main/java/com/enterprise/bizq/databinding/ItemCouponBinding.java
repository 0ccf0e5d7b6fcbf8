/*
 * Wraps the coupon item layout, whose root is a CardView, in one object whose public final fields
 * hold its eighteen child views, so callers reach each view without searching by id. Both inflate
 * overloads end in bind. bind looks every child up once, in a fixed order, and hands the results
 * to the private constructor, which only bind calls. A layout lacking any of the ids makes bind
 * throw rather than return a partly filled binding, so every field of an existing instance is
 * non-null.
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

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView so callers need
   * no cast.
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
  public final TextView tvMinAmount;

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

  @NonNull
  public final View view27;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null in the same order as these parameters.
   */
  private ItemCouponBinding(@NonNull CardView rootView, @NonNull FrameLayout frBottom,
      @NonNull FrameLayout frTop, @NonNull ImageView imageView4, @NonNull ImageView ivMore,
      @NonNull ImageView ivShop, @NonNull TextView tvCollected, @NonNull TextView tvCreated,
      @NonNull TextView tvDescription, @NonNull TextView tvInvalid, @NonNull TextView tvLimitTime,
      @NonNull TextView tvMinAmount, @NonNull TextView tvNum, @NonNull TextView tvRedeem,
      @NonNull TextView tvShop, @NonNull TextView tvTypeValue, @NonNull TextView tvUsedStatus,
      @NonNull TextView tvValue, @NonNull View view27) {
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
    this.tvMinAmount = tvMinAmount;
    this.tvNum = tvNum;
    this.tvRedeem = tvRedeem;
    this.tvShop = tvShop;
    this.tvTypeValue = tvTypeValue;
    this.tvUsedStatus = tvUsedStatus;
    this.tvValue = tvValue;
    this.view27 = view27;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root comes back detached and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from parent while still returning the layout root itself rather than parent; the add is left
    // to the step below.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.fr_bottom;
      // Lookups run in this order and stop at the first null; for example, if fr_top is missing,
      // id keeps R.id.fr_top, none of the later checks run, and the exception below names fr_top.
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.tv_collected;
      TextView tvCollected = ViewBindings.findChildViewById(rootView, id);
      if (tvCollected == null) {
        break missingId;
      }

      id = R.id.tv_created;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_used_status;
      TextView tvUsedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedStatus == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view27;
      View view27 = ViewBindings.findChildViewById(rootView, id);
      if (view27 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout's root
      // element is a CardView and throws ClassCastException for any other root type.
      return new ItemCouponBinding((CardView) rootView, frBottom, frTop, imageView4, ivMore, ivShop,
          tvCollected, tvCreated, tvDescription, tvInvalid, tvLimitTime, tvMinAmount, tvNum,
          tvRedeem, tvShop, tvTypeValue, tvUsedStatus, tvValue, view27);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
