/*
 * Holds typed references to the item_change_account layout: a ConstraintLayout root containing an
 * ImageView, a LinearLayout and four TextViews. bind is the single construction path, reached
 * directly or through inflate. It takes clRoot from the root by cast, then resolves the remaining
 * children by ID and throws on the first one that is absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemChangeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; both are typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvOrderMsg;

  @NonNull
  public final TextView tvOrderNum;

  private ItemChangeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAccount,
      @NonNull LinearLayout lyContent, @NonNull TextView tvAccount, @NonNull TextView tvCurrent,
      @NonNull TextView tvOrderMsg, @NonNull TextView tvOrderNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAccount = ivAccount;
    this.lyContent = lyContent;
    this.tvAccount = tvAccount;
    this.tvCurrent = tvCurrent;
    this.tvOrderMsg = tvOrderMsg;
    this.tvOrderNum = tvOrderNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. If attachToParent
    // is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // at once. The child search below starts under the root and would not find the root's own
      // ID.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      // Each id is assigned before its lookup, so a break leaves id pointing at the missing view.
      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_order_msg;
      TextView tvOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMsg == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      return new ItemChangeAccountBinding((ConstraintLayout) rootView, clRoot, ivAccount, lyContent,
          tvAccount, tvCurrent, tvOrderMsg, tvOrderNum);
    }
    // Reached only via break, where id holds the first view in lookup order that was absent. For
    // example, with tv_account and tv_order_num both missing, the message names tv_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
