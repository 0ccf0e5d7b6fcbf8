/*
 * Ties the views of the item_message_payment_friend layout to typed fields: avatar, payment icon,
 * order id, payment text, status and two dates. inflate builds the tree and calls bind. bind looks
 * up ten children by id in a fixed order and hands them to the private constructor. The first
 * missing id ends bind with an exception naming that id, so a returned binding always has every
 * field pointing into the one tree.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessagePaymentFriendBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; bind casts it, so this layout's root must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared here as ImageView, while the order binding declares the same id as ProgressBar; each
   * class follows its own layout, and a wrong type makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * The same object as rootView, taken from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDatePayment;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ItemMessagePaymentFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLoading, @NonNull ImageView ivPay,
      @NonNull LinearLayout lyContent, @NonNull FrameLayout replyLayout,
      @NonNull RelativeLayout root, @NonNull TextView tvDate, @NonNull TextView tvDatePayment,
      @NonNull TextView tvOrderId, @NonNull TextView tvPayment, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLoading = ivLoading;
    this.ivPay = ivPay;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvDatePayment = tvDatePayment;
    this.tvOrderId = tvOrderId;
    this.tvPayment = tvPayment;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; use the three-argument form
   * when the parent is known.
   */
  @NonNull
  public static ItemMessagePaymentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePaymentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build fitting layout params; attach false keeps the
    // decision to add the view in this method.
    View root = inflater.inflate(R.layout.item_message_payment_friend, parent, false);
    // A null parent with attachToParent true makes this addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view from this layout without inflating, returning a new binding on each
   * call.
   */
  @NonNull
  public static ItemMessagePaymentFriendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss: if iv_pay and tv_status are both absent, the message names
      // iv_pay, because id is not advanced past it.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The root fills the root field directly; the cast throws ClassCastException if rootView is
      // some other view type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_payment;
      TextView tvDatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePayment == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only when every lookup above found its view; rootView is passed both as the binding
      // root and as root.
      return new ItemMessagePaymentFriendBinding((RelativeLayout) rootView, ivAvatar, ivLoading,
          ivPay, lyContent, replyLayout, root, tvDate, tvDatePayment, tvOrderId, tvPayment,
          tvStatus);
    }
    // Turns the id of the failed lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
