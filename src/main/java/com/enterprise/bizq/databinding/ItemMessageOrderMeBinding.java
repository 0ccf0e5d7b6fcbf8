/*
 * Ties the views of the item_message_order_me layout to typed fields, so callers can fill in order
 * text, images and buttons without repeating id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor. If any id is missing, bind throws instead of returning a
 * partly filled object, so every public field is non-null once an instance exists.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageOrderMeBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; bind casts it, so this layout's root element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frContent;

  /**
   * Declared as ProgressBar, so the view carrying iv_loading in this layout must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar ivLoading;

  /**
   * bind only finds this RecyclerView; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout rlLogistic;

  /**
   * Holds the very same object as rootView, because bind takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCheckInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvTransport;

  @NonNull
  public final View viewClick;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private ItemMessageOrderMeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull FrameLayout frContent, @NonNull ProgressBar ivLoading,
      @NonNull RecyclerView rcvImages, @NonNull FrameLayout replyLayout,
      @NonNull RelativeLayout rlLogistic, @NonNull RelativeLayout root,
      @NonNull TextView tvCheckInfo, @NonNull TextView tvDate, @NonNull TextView tvOrderId,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalQty, @NonNull TextView tvTransport, @NonNull View viewClick) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frContent = frContent;
    this.ivLoading = ivLoading;
    this.rcvImages = rcvImages;
    this.replyLayout = replyLayout;
    this.rlLogistic = rlLogistic;
    this.root = root;
    this.tvCheckInfo = tvCheckInfo;
    this.tvDate = tvDate;
    this.tvOrderId = tvOrderId;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalQty = tvTotalQty;
    this.tvTransport = tvTransport;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build params
   * from; callers that know the parent should use the three-argument form.
   */
  @NonNull
  public static ItemMessageOrderMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOrderMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent
    // while leaving the view detached, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.item_message_order_me, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as a recycled item view; it does no
   * inflation and returns a new binding on every call.
   */
  @NonNull
  public static ItemMessageOrderMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides the message: if tv_date and tv_remark are both absent, id still
      // holds R.id.tv_date at the break, so only tv_date is named.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      id = R.id.rl_logistic;
      RelativeLayout rlLogistic = ViewBindings.findChildViewById(rootView, id);
      if (rlLogistic == null) {
        break missingId;
      }

      // Needs no lookup, since the root itself fills the root field; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_check_info;
      TextView tvCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInfo == null) {
        break missingId;
      }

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

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.tvTransport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null; rootView goes in twice,
      // once as the binding root and once as root.
      return new ItemMessageOrderMeBinding((RelativeLayout) rootView, btnConfirm, frContent,
          ivLoading, rcvImages, replyLayout, rlLogistic, root, tvCheckInfo, tvDate, tvOrderId,
          tvRemark, tvStatus, tvTotal, tvTotalQty, tvTransport, viewClick);
    }
    // id still holds the first id whose lookup failed, and getResourceName turns it into its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException the first time bind runs on a tree that lacks one of
    // these ids, for example after a layout edit renames one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
