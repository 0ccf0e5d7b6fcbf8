/*
 * Turns the activity_vshipping_setting layout into an object with one typed, final reference per
 * required child view. Both inflate overloads build the view tree from the layout resource and
 * pass its root to bind, and bind can also be called directly on a tree that is already inflated.
 * bind looks up each id under the root in a fixed order and wraps the included title bar in its
 * own TitleBarBackBinding. Only after every view is found does it call the private constructor;
 * otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view found under getRoot().
 */
public final class ActivityVshippingSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final MaterialCheckBox cbCustomerPay;

  @NonNull
  public final FrameLayout frSetting;

  @NonNull
  public final FrameLayout frTimeLimitPick;

  /**
   * Holds a binding for the included title bar rather than a plain View, so that layout's inner
   * views are reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include53;

  @NonNull
  public final LinearLayout lyReturnInfo;

  @NonNull
  public final RecyclerView rcvAgency;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPickTime;

  @NonNull
  public final TextView tvTitleReturnInfo;

  private ActivityVshippingSettingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView btnSelect,
      @NonNull MaterialCheckBox cbCustomerPay, @NonNull FrameLayout frSetting,
      @NonNull FrameLayout frTimeLimitPick, @NonNull TitleBarBackBinding include53,
      @NonNull LinearLayout lyReturnInfo, @NonNull RecyclerView rcvAgency,
      @NonNull TextView textView10, @NonNull TextView tvAddress, @NonNull TextView tvPickTime,
      @NonNull TextView tvTitleReturnInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelect = btnSelect;
    this.cbCustomerPay = cbCustomerPay;
    this.frSetting = frSetting;
    this.frTimeLimitPick = frTimeLimitPick;
    this.include53 = include53;
    this.lyReturnInfo = lyReturnInfo;
    this.rcvAgency = rcvAgency;
    this.textView10 = textView10;
    this.tvAddress = tvAddress;
    this.tvPickTime = tvPickTime;
    this.tvTitleReturnInfo = tvTitleReturnInfo;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root as that layout
   * type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVshippingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVshippingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_vshipping_setting, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true and a null parent,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVshippingSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before searching, so on a break id still holds the one that failed: if
    // btnSave and btnSelect are found but cbCustomerPay is not, the block exits with id equal to
    // R.id.cbCustomerPay.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.cbCustomerPay;
      MaterialCheckBox cbCustomerPay = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomerPay == null) {
        break missingId;
      }

      id = R.id.frSetting;
      FrameLayout frSetting = ViewBindings.findChildViewById(rootView, id);
      if (frSetting == null) {
        break missingId;
      }

      id = R.id.frTimeLimitPick;
      FrameLayout frTimeLimitPick = ViewBindings.findChildViewById(rootView, id);
      if (frTimeLimitPick == null) {
        break missingId;
      }

      id = R.id.include53;
      View include53 = ViewBindings.findChildViewById(rootView, id);
      if (include53 == null) {
        break missingId;
      }
      // The title bar binding is built as soon as its included view is found, before the remaining
      // ids are checked.
      TitleBarBackBinding binding_include53 = TitleBarBackBinding.bind(include53);

      id = R.id.ly_return_info;
      LinearLayout lyReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyReturnInfo == null) {
        break missingId;
      }

      id = R.id.rcvAgency;
      RecyclerView rcvAgency = ViewBindings.findChildViewById(rootView, id);
      if (rcvAgency == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPickTime;
      TextView tvPickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTime == null) {
        break missingId;
      }

      id = R.id.tv_title_return_info;
      TextView tvTitleReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReturnInfo == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every lookup has succeeded; a root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityVshippingSettingBinding((FrameLayout) rootView, btnSave, btnSelect,
          cbCustomerPay, frSetting, frTimeLimitPick, binding_include53, lyReturnInfo, rcvAgency,
          textView10, tvAddress, tvPickTime, tvTitleReturnInfo);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
