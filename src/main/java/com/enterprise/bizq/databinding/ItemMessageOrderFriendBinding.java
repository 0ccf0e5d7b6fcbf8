/*
 * Binds layout item_message_order_friend, keeping final references to fifteen child views plus the
 * root RelativeLayout. The children are a Button, a frContent FrameLayout, an ivAvatar image, a
 * RecyclerView, the replyLayout FrameLayout, an rlLogistic RelativeLayout, eight text views and a
 * plain View. bind finds every child by ID once, in the alphabetical order of the field names, and
 * passes them to the private constructor; both inflate overloads end there. If any lookup returns
 * null, no instance is built and a NullPointerException names the first missing ID.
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

public final class ItemMessageOrderFriendBinding implements ViewBinding {
  /**
   * This is the same object as root. It is private, so the only other access is through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The RecyclerView is only located here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rcvImages;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout rlLogistic;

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

  /**
   * Typed as plain View, so only View methods such as setOnClickListener are available without a
   * cast.
   */
  @NonNull
  public final View viewClick;

  /**
   * Parameters follow field order. bind passes the root view twice, once as rootView and once as
   * root.
   */
  private ItemMessageOrderFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout frContent, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rcvImages, @NonNull FrameLayout replyLayout,
      @NonNull RelativeLayout rlLogistic, @NonNull RelativeLayout root,
      @NonNull TextView tvCheckInfo, @NonNull TextView tvDate, @NonNull TextView tvOrderId,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalQty, @NonNull TextView tvTransport, @NonNull View viewClick) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frContent = frContent;
    this.ivAvatar = ivAvatar;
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

  @NonNull
  public static ItemMessageOrderFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against a container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOrderFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates detached in every case, and the addView below is the only attaching. With
    // attachToParent true, that call dereferences parent, which must not be null.
    View root = inflater.inflate(R.layout.item_message_order_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOrderFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID of the lookup in progress, so a break leaves the first absent
      // view's ID for the message. Because the fifteen checks run in sequence, later missing views
      // go unreported.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, R.id.fr_content);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rcvImages;
      RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, R.id.rcvImages);
      if (rcvImages == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.rl_logistic;
      RelativeLayout rlLogistic = ViewBindings.findChildViewById(rootView, R.id.rl_logistic);
      if (rlLogistic == null) {
        break missingId;
      }

      // root is cast rather than found: the argument must be a RelativeLayout, or this throws
      // ClassCastException even if all earlier lookups succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_check_info;
      TextView tvCheckInfo = ViewBindings.findChildViewById(rootView, R.id.tv_check_info);
      if (tvCheckInfo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, R.id.tv_order_id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, R.id.tvTotal);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_qty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, R.id.tv_total_qty);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvTransport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, R.id.tvTransport);
      if (tvTransport == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every field is non-null, as the annotations
      // require.
      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, R.id.view_click);
      if (viewClick == null) {
        break missingId;
      }

      return new ItemMessageOrderFriendBinding((RelativeLayout) rootView, btnConfirm, frContent,
          ivAvatar, rcvImages, replyLayout, rlLogistic, root, tvCheckInfo, tvDate, tvOrderId,
          tvRemark, tvStatus, tvTotal, tvTotalQty, tvTransport, viewClick);
    }
    // Resolves the integer ID to a resource name for the message. The local missingId can share
    // the block label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
