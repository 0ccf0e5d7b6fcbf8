/*
 * Ties the views of the item_message_payment_order_friend layout to typed fields: avatar, image
 * list, order id, totals, payment status and a pay button. inflate builds the tree and calls bind.
 * bind looks up eleven children by id in a fixed order and passes them to the private constructor.
 * The first id without a matching view ends bind with an exception naming it, so every field of a
 * returned binding is non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessagePaymentOrderFriendBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind casts it, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * bind only locates this RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Declared as Button, so the view with the tv_pay id must be a Button in this layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvPay;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final View viewClick;

  /**
   * Private, so the only path to an instance is bind, after all eleven lookups have succeeded.
   */
  private ItemMessagePaymentOrderFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frContent, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rcvImages, @NonNull FrameLayout replyLayout,
      @NonNull RelativeLayout root, @NonNull TextView tvDate, @NonNull TextView tvOrderId,
      @NonNull Button tvPay, @NonNull TextView tvPayStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalQty, @NonNull View viewClick) {
    this.rootView = rootView;
    this.frContent = frContent;
    this.ivAvatar = ivAvatar;
    this.rcvImages = rcvImages;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvOrderId = tvOrderId;
    this.tvPay = tvPay;
    this.tvPayStatus = tvPayStatus;
    this.tvTotal = tvTotal;
    this.tvTotalQty = tvTotalQty;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container-based layout params; prefer the three-argument form
   * when the parent is known.
   */
  @NonNull
  public static ItemMessagePaymentOrderFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePaymentOrderFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params, and attach false leaves adding the
    // view to the check below.
    View root = inflater.inflate(R.layout.item_message_payment_order_friend, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws even though the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Binds an already inflated view from this layout, such as a reused item view, and creates a new
   * binding each call.
   */
  @NonNull
  public static ItemMessagePaymentOrderFriendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order sets the reported id: with both rcvImages and tv_pay missing, id still
      // holds R.id.rcvImages at the break, so that name appears in the message.
      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rcvImages;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The root fills the root field without a lookup; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      Button tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_qty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Runs only when all eleven lookups found their views; rootView is passed both as the
      // binding root and as root.
      return new ItemMessagePaymentOrderFriendBinding((RelativeLayout) rootView, frContent,
          ivAvatar, rcvImages, replyLayout, root, tvDate, tvOrderId, tvPay, tvPayStatus, tvTotal,
          tvTotalQty, viewClick);
    }
    // Turns the failed lookup's id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
