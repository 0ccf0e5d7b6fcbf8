/*
 * Ties the views of the item_message_payment_me layout to typed fields: a loading indicator,
 * payment icon, order id, payment text, status and two dates. inflate builds the tree and passes
 * it to bind. bind looks up nine children by id in a fixed order and then calls the private
 * constructor. A layout lacking any of them makes bind throw with that id's name, so no binding
 * exists with a null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessagePaymentMeBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind casts it, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ProgressBar, unlike the friend payment binding's ImageView for the same id, so
   * this layout must use a ProgressBar there or bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * The same object as rootView, not a separately looked-up child.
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
   * Private, so bind, after all nine lookups have succeeded, is the only caller.
   */
  private ItemMessagePaymentMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ivLoading, @NonNull ImageView ivPay, @NonNull LinearLayout lyContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvDatePayment, @NonNull TextView tvOrderId, @NonNull TextView tvPayment,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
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
   * Inflates with a null parent, so no container shapes the root's layout params.
   */
  @NonNull
  public static ItemMessagePaymentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePaymentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false yields layout params suited to parent without adding the
    // view yet.
    View root = inflater.inflate(R.layout.item_message_payment_me, parent, false);
    // With a null parent and attachToParent true, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view from this layout; each call builds a new binding and inflates
   * nothing.
   */
  @NonNull
  public static ItemMessagePaymentMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error: if iv_loading and tv_date are both missing, id still holds
      // R.id.iv_loading when the block exits, so only that id is reported.
      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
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

      // The root fills the root field with no lookup; the cast fails with ClassCastException for
      // any non-RelativeLayout root.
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

      // Reached only after all nine lookups succeed; rootView supplies both the binding root and
      // root.
      return new ItemMessagePaymentMeBinding((RelativeLayout) rootView, ivLoading, ivPay, lyContent,
          replyLayout, root, tvDate, tvDatePayment, tvOrderId, tvPayment, tvStatus);
    }
    // Looks up the full resource name of the id that failed, so the exception names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
