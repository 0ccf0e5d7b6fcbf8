/*
 * Binds the views of the fragment_v_payment_method_setting layout, whose root must be a
 * ScrollView, into one object with a final field for each child view it needs. Callers get an
 * instance from inflate, which builds the layout and hands its root to bind, or by calling bind
 * directly on a view that is already inflated. bind looks up forty-one child ids in a fixed order
 * and builds the object only when every lookup succeeds. The first id not found ends the search
 * and is reported by name in a NullPointerException. Once the object is built, its field
 * references never change.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The private
 * constructor leaves inflate and bind as the only ways to get an instance.
 */
public final class FragmentVPaymentMethodSettingBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is kept private and returned through getRoot with its concrete
   * ScrollView type, unlike the public child fields.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds a descendant of rootView found by the id of the same name, with the
   * underscore spellings noted in bind. Removing any of these ids from the layout makes bind
   * throw.
   */
  @NonNull
  public final ImageView arrow1IV;

  @NonNull
  public final ImageView arrow4IV;

  @NonNull
  public final CheckBox checkAuto;

  @NonNull
  public final CheckBox checkHand;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout frMinBuy;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ImageView ivStripe;

  @NonNull
  public final ImageView ivVisa;

  @NonNull
  public final LinearLayout lyAutoPay;

  @NonNull
  public final LinearLayout lyManualPay;

  @NonNull
  public final TextView minimumTV;

  @NonNull
  public final TextView payInShopTipTV;

  @NonNull
  public final SwitchCompat switch1Transfer;

  @NonNull
  public final View switch1TransferView;

  @NonNull
  public final SwitchCompat switchOffline;

  @NonNull
  public final View switchOfflineView;

  @NonNull
  public final SwitchCompat switchRedsys;

  @NonNull
  public final View switchRedsysView;

  @NonNull
  public final SwitchCompat switchStripe;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView toWireIV;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final View vSwitchStripe;

  @NonNull
  public final View viewOnlinePayment;

  @NonNull
  public final View viewShopPayment;

  @NonNull
  public final View viewStripe;

  @NonNull
  public final View viewTimeOnlinePayment;

  @NonNull
  public final View viewTransferPayment;

  @NonNull
  public final TextView wireTransferTV;

  @NonNull
  public final TextView wireTransferTipTV;

  /**
   * Takes the root plus one argument per field, in field order, and only stores them. Since it is
   * private, every argument has already been checked for null by bind.
   */
  private FragmentVPaymentMethodSettingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView arrow1IV, @NonNull ImageView arrow4IV, @NonNull CheckBox checkAuto,
      @NonNull CheckBox checkHand, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull FrameLayout frMinBuy, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ImageView ivAuto,
      @NonNull ImageView ivHand, @NonNull ImageView ivOffline, @NonNull ImageView ivStripe,
      @NonNull ImageView ivVisa, @NonNull LinearLayout lyAutoPay,
      @NonNull LinearLayout lyManualPay, @NonNull TextView minimumTV,
      @NonNull TextView payInShopTipTV, @NonNull SwitchCompat switch1Transfer,
      @NonNull View switch1TransferView, @NonNull SwitchCompat switchOffline,
      @NonNull View switchOfflineView, @NonNull SwitchCompat switchRedsys,
      @NonNull View switchRedsysView, @NonNull SwitchCompat switchStripe,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull ImageView toWireIV, @NonNull TextView tvHours, @NonNull TextView tvMinAmount,
      @NonNull View vSwitchStripe, @NonNull View viewOnlinePayment,
      @NonNull View viewShopPayment, @NonNull View viewStripe,
      @NonNull View viewTimeOnlinePayment, @NonNull View viewTransferPayment,
      @NonNull TextView wireTransferTV, @NonNull TextView wireTransferTipTV) {
    this.rootView = rootView;
    this.arrow1IV = arrow1IV;
    this.arrow4IV = arrow4IV;
    this.checkAuto = checkAuto;
    this.checkHand = checkHand;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.frMinBuy = frMinBuy;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivAuto = ivAuto;
    this.ivHand = ivHand;
    this.ivOffline = ivOffline;
    this.ivStripe = ivStripe;
    this.ivVisa = ivVisa;
    this.lyAutoPay = lyAutoPay;
    this.lyManualPay = lyManualPay;
    this.minimumTV = minimumTV;
    this.payInShopTipTV = payInShopTipTV;
    this.switch1Transfer = switch1Transfer;
    this.switch1TransferView = switch1TransferView;
    this.switchOffline = switchOffline;
    this.switchOfflineView = switchOfflineView;
    this.switchRedsys = switchRedsys;
    this.switchRedsysView = switchRedsysView;
    this.switchStripe = switchStripe;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.toWireIV = toWireIV;
    this.tvHours = tvHours;
    this.tvMinAmount = tvMinAmount;
    this.vSwitchStripe = vSwitchStripe;
    this.viewOnlinePayment = viewOnlinePayment;
    this.viewShopPayment = viewShopPayment;
    this.viewStripe = viewStripe;
    this.viewTimeOnlinePayment = viewTimeOnlinePayment;
    this.viewTransferPayment = viewTransferPayment;
    this.wireTransferTV = wireTransferTV;
    this.wireTransferTipTV = wireTransferTipTV;
  }

  /**
   * Returns the same ScrollView that was passed to bind, on every call. The covariant return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes get no parent to
   * turn them into LayoutParams, and placing the view in a hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentVPaymentMethodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVPaymentMethodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate LayoutParams for the root, but false is always given here.
    // Attaching is done separately below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_v_payment_method_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With the one-argument inflate this branch never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, not only one returned by inflate. Because
   * lookups stop at the first miss, a layout missing several ids reports only the earliest one in
   * this order.
   */
  @NonNull
  public static FragmentVPaymentMethodSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each local is declared inside the block, so the constructor call at its end is reached only
    // when all forty-one lookups returned non-null.
    missingId: {
      // id is overwritten before every lookup so that, on a break, it still names the view that
      // was not found. For example, if checkAuto is absent, id holds R.id.checkAuto and the
      // lookups from checkHand on never run.
      id = R.id.arrow1IV;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed only on the root element counts as missing.
      ImageView arrow1IV = ViewBindings.findChildViewById(rootView, id);
      if (arrow1IV == null) {
        break missingId;
      }

      id = R.id.arrow4IV;
      ImageView arrow4IV = ViewBindings.findChildViewById(rootView, id);
      if (arrow4IV == null) {
        break missingId;
      }

      // The result is cast to the declared local type at this assignment. An id that belongs to a
      // view of another class in the layout therefore fails with ClassCastException, not with the
      // missing-view message.
      id = R.id.checkAuto;
      CheckBox checkAuto = ViewBindings.findChildViewById(rootView, id);
      if (checkAuto == null) {
        break missingId;
      }

      id = R.id.checkHand;
      CheckBox checkHand = ViewBindings.findChildViewById(rootView, id);
      if (checkHand == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.frMinBuy;
      FrameLayout frMinBuy = ViewBindings.findChildViewById(rootView, id);
      if (frMinBuy == null) {
        break missingId;
      }

      // Guidelines are checked the same way as visible views: a layout that drops any of
      // guideline6 to guideline8 fails bind.
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      // This id uses underscores while the field uses camel case. The same holds for iv_stripe,
      // iv_visa, ly_auto_pay and ly_manual_pay below, so search the layout by the id spelling, not
      // the field name.
      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.iv_stripe;
      ImageView ivStripe = ViewBindings.findChildViewById(rootView, id);
      if (ivStripe == null) {
        break missingId;
      }

      id = R.id.iv_visa;
      ImageView ivVisa = ViewBindings.findChildViewById(rootView, id);
      if (ivVisa == null) {
        break missingId;
      }

      id = R.id.ly_auto_pay;
      LinearLayout lyAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoPay == null) {
        break missingId;
      }

      id = R.id.ly_manual_pay;
      LinearLayout lyManualPay = ViewBindings.findChildViewById(rootView, id);
      if (lyManualPay == null) {
        break missingId;
      }

      id = R.id.minimumTV;
      TextView minimumTV = ViewBindings.findChildViewById(rootView, id);
      if (minimumTV == null) {
        break missingId;
      }

      id = R.id.payInShopTipTV;
      TextView payInShopTipTV = ViewBindings.findChildViewById(rootView, id);
      if (payInShopTipTV == null) {
        break missingId;
      }

      id = R.id.switch1Transfer;
      SwitchCompat switch1Transfer = ViewBindings.findChildViewById(rootView, id);
      if (switch1Transfer == null) {
        break missingId;
      }

      id = R.id.switch1TransferView;
      View switch1TransferView = ViewBindings.findChildViewById(rootView, id);
      if (switch1TransferView == null) {
        break missingId;
      }

      id = R.id.switchOffline;
      SwitchCompat switchOffline = ViewBindings.findChildViewById(rootView, id);
      if (switchOffline == null) {
        break missingId;
      }

      id = R.id.switchOfflineView;
      View switchOfflineView = ViewBindings.findChildViewById(rootView, id);
      if (switchOfflineView == null) {
        break missingId;
      }

      id = R.id.switchRedsys;
      SwitchCompat switchRedsys = ViewBindings.findChildViewById(rootView, id);
      if (switchRedsys == null) {
        break missingId;
      }

      id = R.id.switchRedsysView;
      View switchRedsysView = ViewBindings.findChildViewById(rootView, id);
      if (switchRedsysView == null) {
        break missingId;
      }

      id = R.id.switchStripe;
      SwitchCompat switchStripe = ViewBindings.findChildViewById(rootView, id);
      if (switchStripe == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toWireIV;
      ImageView toWireIV = ViewBindings.findChildViewById(rootView, id);
      if (toWireIV == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinAmount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.vSwitchStripe;
      View vSwitchStripe = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchStripe == null) {
        break missingId;
      }

      id = R.id.viewOnlinePayment;
      View viewOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlinePayment == null) {
        break missingId;
      }

      id = R.id.viewShopPayment;
      View viewShopPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewShopPayment == null) {
        break missingId;
      }

      id = R.id.viewStripe;
      View viewStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewStripe == null) {
        break missingId;
      }

      id = R.id.viewTimeOnlinePayment;
      View viewTimeOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeOnlinePayment == null) {
        break missingId;
      }

      id = R.id.viewTransferPayment;
      View viewTransferPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferPayment == null) {
        break missingId;
      }

      id = R.id.wireTransferTV;
      TextView wireTransferTV = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferTV == null) {
        break missingId;
      }

      id = R.id.wireTransferTipTV;
      TextView wireTransferTipTV = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferTipTV == null) {
        break missingId;
      }

      // The cast to ScrollView comes after every lookup. A layout whose root is another type
      // passes all forty-one checks and then fails with ClassCastException instead of the
      // missing-view error.
      return new FragmentVPaymentMethodSettingBinding((ScrollView) rootView, arrow1IV, arrow4IV,
          checkAuto, checkHand, divider, divider1, divider2, frMinBuy, guideline6, guideline7,
          guideline8, ivAuto, ivHand, ivOffline, ivStripe, ivVisa, lyAutoPay, lyManualPay,
          minimumTV, payInShopTipTV, switch1Transfer, switch1TransferView, switchOffline,
          switchOfflineView, switchRedsys, switchRedsysView, switchStripe, textView4, textView5,
          textView6, toWireIV, tvHours, tvMinAmount, vSwitchStripe, viewOnlinePayment,
          viewShopPayment, viewStripe, viewTimeOnlinePayment, viewTransferPayment, wireTransferTV,
          wireTransferTipTV);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind face no throws
    // clause but can still crash on a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
