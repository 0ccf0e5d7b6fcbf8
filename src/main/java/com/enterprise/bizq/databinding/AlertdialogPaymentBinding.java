/*
 * Gives typed access to the alertdialog_payment layout: two TextViews named chat and confirm, an
 * ImageView, two message TextViews and two included sub-layouts. The included sub-layouts are
 * exposed as their own bindings rather than as raw views. bind finds each child in order. For an
 * include it finds the included root and at once hands it to that sub-layout's bind, so a missing
 * element inside an include fails before later top-level views are checked. The finished binding
 * owns the nested bindings.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AlertdialogPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView confirm;

  /**
   * A nested binding, not a view. include.getRoot() is the included layout's root, and its own
   * fields reach the views inside it.
   */
  @NonNull
  public final AlertdialogPaymentItemBinding include;

  /**
   * Holds the second included layout, bound by AlertdialogPaymentTransferItemBinding.bind. Its
   * root must therefore be a ConstraintLayout.
   */
  @NonNull
  public final AlertdialogPaymentTransferItemBinding include1;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageContent;

  private AlertdialogPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chat,
      @NonNull TextView confirm, @NonNull AlertdialogPaymentItemBinding include,
      @NonNull AlertdialogPaymentTransferItemBinding include1, @NonNull ImageView ivTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageContent) {
    this.rootView = rootView;
    this.chat = chat;
    this.confirm = confirm;
    this.include = include;
    this.include1 = include1;
    this.ivTitle = ivTitle;
    this.tvMessage = tvMessage;
    this.tvMessageContent = tvMessageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same attach rule as the other bindings: inflate detached, then add by hand when asked. The
   * included sub-layouts come into existence as part of this single inflation.
   */
  @NonNull
  public static AlertdialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.include;
      // Finds only the root of the included layout. Its inner views are resolved by the nested
      // bind call below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the missing inner id, such as
      // tvPaid. That exception escapes this method directly, so iv_title and later views are never
      // checked.
      AlertdialogPaymentItemBinding binding_include = AlertdialogPaymentItemBinding.bind(include);

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // This second nested bind runs only if the first include bound in full, since any exception
      // above has already left this method.
      AlertdialogPaymentTransferItemBinding binding_include1 = AlertdialogPaymentTransferItemBinding.bind(include1);

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      // Stores the nested bindings instead of the raw include views, so callers write
      // include.tvOrderId rather than searching again.
      return new AlertdialogPaymentBinding((ConstraintLayout) rootView, chat, confirm,
          binding_include, binding_include1, ivTitle, tvMessage, tvMessageContent);
    }
    // Covers only the top-level lookups in this method. Failures inside an include report from the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
