/*
 * Binds the activity_vlogistic_info layout, whose root is a FrameLayout, to typed fields for its
 * dividers, text views and edit fields. inflate builds the tree and passes the root to bind. bind
 * finds each required child by id in a fixed order and builds the object only when all are
 * present. One child is an included layout, which is kept as a nested TitleBarBackBinding instead
 * of a plain view. If a lookup fails, bind throws a NullPointerException naming the first id not
 * found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVlogisticInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtLarge;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final EditText edtWidth;

  /**
   * Holds the binding built from the included layout's root view, not that View itself, so callers
   * reach the title bar's contents through this nested object.
   */
  @NonNull
  public final TitleBarBackBinding include55;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvTitleDelivery;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter only
   * once all lookups have succeeded.
   */
  private ActivityVlogisticInfoBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView btnConfirm, @NonNull EditText edtHeight, @NonNull EditText edtLarge,
      @NonNull EditText edtNum, @NonNull EditText edtWeight, @NonNull EditText edtWidth,
      @NonNull TitleBarBackBinding include55, @NonNull View middleDivider,
      @NonNull TextView textView14, @NonNull View topDivider, @NonNull TextView tvDelivery,
      @NonNull TextView tvPickup, @NonNull TextView tvTitleDelivery) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnConfirm = btnConfirm;
    this.edtHeight = edtHeight;
    this.edtLarge = edtLarge;
    this.edtNum = edtNum;
    this.edtWeight = edtWeight;
    this.edtWidth = edtWidth;
    this.include55 = include55;
    this.middleDivider = middleDivider;
    this.textView14 = textView14;
    this.topDivider = topDivider;
    this.tvDelivery = tvDelivery;
    this.tvPickup = tvPickup;
    this.tvTitleDelivery = tvTitleDelivery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlogisticInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root without container layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlogisticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is used only for layout params. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_vlogistic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlogisticInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so at a break id names the failing view. For
    // example, if edtWeight is absent, id holds R.id.edtWeight and the lookups for edtWidth and
    // later are never made.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtLarge;
      EditText edtLarge = ViewBindings.findChildViewById(rootView, id);
      if (edtLarge == null) {
        break missingId;
      }

      id = R.id.edtNum;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edtWidth;
      EditText edtWidth = ViewBindings.findChildViewById(rootView, id);
      if (edtWidth == null) {
        break missingId;
      }

      id = R.id.include55;
      // Found as a plain View first; a null result breaks out like any other missing view before a
      // nested binding is attempted.
      View include55 = ViewBindings.findChildViewById(rootView, id);
      if (include55 == null) {
        break missingId;
      }
      // This runs right after the include is found and before the remaining lookups, so anything
      // TitleBarBackBinding.bind throws surfaces ahead of a missing later view such as
      // middle_divider.
      TitleBarBackBinding binding_include55 = TitleBarBackBinding.bind(include55);

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_title_delivery;
      TextView tvTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDelivery == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all fourteen lookups pass; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityVlogisticInfoBinding((FrameLayout) rootView, bottomDivider, btnConfirm,
          edtHeight, edtLarge, edtNum, edtWeight, edtWidth, binding_include55, middleDivider,
          textView14, topDivider, tvDelivery, tvPickup, tvTitleDelivery);
    }
    // Reached only by a break, with id holding the first missing view; its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
