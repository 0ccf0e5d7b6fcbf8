/*
 * Connects the views of the activity_initiale_payment layout to typed fields, so callers can reach
 * each one without doing their own lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both routes end in bind, which
 * finds every required child by id and stops at the first one that is absent; otherwise it hands
 * all of them to the private constructor. The resulting object holds only final references, so no
 * field changes after bind returns, and getRoot gives back the root that bind checked.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Each public field is set once, by the constructor that bind calls, and is non-null afterward
 * because bind throws before construction if any lookup fails.
 */
public final class ActivityInitialePaymentBinding implements ViewBinding {
  /**
   * The layout file that this class was created from: {@link R.layout#activity_initiale_payment}.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The declared type of each field must match the class of the view in the layout, because bind
   * assigns the generic lookup result straight to a variable of this type; a mismatch surfaces in
   * bind as a ClassCastException.
   */
  @NonNull
  public final RecyclerView bankRV;

  @NonNull
  public final Button btnMoreInfo;

  @NonNull
  public final CardView cardPaymentsOffline;

  @NonNull
  public final CardView cardPaymentsOnline;

  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final CardView cardSummary;

  @NonNull
  public final TextView edtMoreDisc;

  @NonNull
  public final EditText edtShippingCostValue;

  @NonNull
  public final TextView edtSubtotalValue;

  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline02;

  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline04;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  /**
   * Typed as plain View, so any view class under this id is accepted and the null check in bind is
   * the only condition placed on it.
   */
  @NonNull
  public final View line1V;

  @NonNull
  public final View line2V;

  @NonNull
  public final LinearLayout lyShippingError;

  @NonNull
  public final TextView payInShopTV;

  @NonNull
  public final TextView payInShopTipTV;

  @NonNull
  public final RecyclerView rcvTax;

  @NonNull
  public final SwitchCompat swShipping;

  @NonNull
  public final SwitchCompat swSurcharge;

  @NonNull
  public final SwitchCompat swTax;

  @NonNull
  public final SwitchCompat switch1IV;

  @NonNull
  public final SwitchCompat switch2IV;

  @NonNull
  public final TextView tipTV;

  /**
   * A nested binding for an included layout rather than a view; its own fields reach into the
   * included subtree, and bind builds it from the view found under the title_bar id.
   */
  @NonNull
  public final TitleBarBackBinding titleBar;

  @NonNull
  public final ImageView toPayIV;

  @NonNull
  public final ImageView toWireIV;

  @NonNull
  public final TextView tvBaseValue;

  @NonNull
  public final TextView tvCustomerDisc;

  @NonNull
  public final TextView tvMoreDisc;

  @NonNull
  public final Button tvSend;

  @NonNull
  public final TextView tvSurchargeValue;

  @NonNull
  public final TextView tvTaxValue;

  @NonNull
  public final TextView tvTaxValueInfo;

  @NonNull
  public final TextView tvTitleBase;

  @NonNull
  public final TextView tvTitleCustomer;

  @NonNull
  public final TextView tvTitleMore;

  @NonNull
  public final TextView tvTitleSubtotal;

  @NonNull
  public final TextView tvTitleTax;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalProductDisc;

  @NonNull
  public final TextView wireTransferTV;

  @NonNull
  public final TextView wireTransferTipTV;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The parameter order must match the argument order of the call in bind exactly, because many
   * neighbouring parameters share a type and a swap would compile yet wire the wrong view into a
   * field.
   */
  private ActivityInitialePaymentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bankRV, @NonNull Button btnMoreInfo,
      @NonNull CardView cardPaymentsOffline, @NonNull CardView cardPaymentsOnline,
      @NonNull CardView cardSettings, @NonNull CardView cardSummary, @NonNull TextView edtMoreDisc,
      @NonNull EditText edtShippingCostValue, @NonNull TextView edtSubtotalValue,
      @NonNull Guideline guideline01, @NonNull Guideline guideline02, @NonNull Guideline guideline03,
      @NonNull Guideline guideline04, @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull View line1V, @NonNull View line2V, @NonNull LinearLayout lyShippingError,
      @NonNull TextView payInShopTV, @NonNull TextView payInShopTipTV, @NonNull RecyclerView rcvTax,
      @NonNull SwitchCompat swShipping, @NonNull SwitchCompat swSurcharge,
      @NonNull SwitchCompat swTax, @NonNull SwitchCompat switch1IV, @NonNull SwitchCompat switch2IV,
      @NonNull TextView tipTV, @NonNull TitleBarBackBinding titleBar, @NonNull ImageView toPayIV,
      @NonNull ImageView toWireIV, @NonNull TextView tvBaseValue, @NonNull TextView tvCustomerDisc,
      @NonNull TextView tvMoreDisc, @NonNull Button tvSend, @NonNull TextView tvSurchargeValue,
      @NonNull TextView tvTaxValue, @NonNull TextView tvTaxValueInfo, @NonNull TextView tvTitleBase,
      @NonNull TextView tvTitleCustomer, @NonNull TextView tvTitleMore,
      @NonNull TextView tvTitleSubtotal, @NonNull TextView tvTitleTax,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalProductDisc,
      @NonNull TextView wireTransferTV, @NonNull TextView wireTransferTipTV) {
    // Stored as the concrete FrameLayout so getRoot can return it without a cast.
    this.rootView = rootView;
    this.bankRV = bankRV;
    this.btnMoreInfo = btnMoreInfo;
    this.cardPaymentsOffline = cardPaymentsOffline;
    this.cardPaymentsOnline = cardPaymentsOnline;
    this.cardSettings = cardSettings;
    this.cardSummary = cardSummary;
    this.edtMoreDisc = edtMoreDisc;
    this.edtShippingCostValue = edtShippingCostValue;
    this.edtSubtotalValue = edtSubtotalValue;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
    this.guideline03 = guideline03;
    this.guideline04 = guideline04;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.line1V = line1V;
    this.line2V = line2V;
    this.lyShippingError = lyShippingError;
    this.payInShopTV = payInShopTV;
    this.payInShopTipTV = payInShopTipTV;
    this.rcvTax = rcvTax;
    this.swShipping = swShipping;
    this.swSurcharge = swSurcharge;
    this.swTax = swTax;
    this.switch1IV = switch1IV;
    this.switch2IV = switch2IV;
    this.tipTV = tipTV;
    this.titleBar = titleBar;
    this.toPayIV = toPayIV;
    this.toWireIV = toWireIV;
    this.tvBaseValue = tvBaseValue;
    this.tvCustomerDisc = tvCustomerDisc;
    this.tvMoreDisc = tvMoreDisc;
    this.tvSend = tvSend;
    this.tvSurchargeValue = tvSurchargeValue;
    this.tvTaxValue = tvTaxValue;
    this.tvTaxValueInfo = tvTaxValueInfo;
    this.tvTitleBase = tvTitleBase;
    this.tvTitleCustomer = tvTitleCustomer;
    this.tvTitleMore = tvTitleMore;
    this.tvTitleSubtotal = tvTitleSubtotal;
    this.tvTitleTax = tvTitleTax;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalProductDisc = tvTotalProductDisc;
    this.wireTransferTV = wireTransferTV;
    this.wireTransferTipTV = wireTransferTipTV;
  }

  /**
   * Returns the same root that was passed to bind, typed as FrameLayout so callers get the
   * layout's root type instead of plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params until some container later supplies its own.
   */
  @NonNull
  public static ActivityInitialePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static ActivityInitialePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step; with true, the inflater would return
    // parent instead of the layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_initiale_payment, parent, false);
    // Attaching by hand keeps root as the value handed to bind, whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing view, the
    // inflated root stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout. The ids are checked in the order the fields
   * are declared, and that order decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityInitialePaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently running, so after a break it still names the view that
    // was not found.
    int id;
    // Labeled block that gives every failed lookup a single exit: each null result breaks out to
    // the throw below, while the success path returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.bankRV;
      // findChildViewById looks among the views below rootView, not at rootView itself, and yields
      // null when none of them carries the id.
      RecyclerView bankRV = ViewBindings.findChildViewById(rootView, id);
      if (bankRV == null) {
        // Example: if this lookup and the one for tvSend both fail, only this id appears in the
        // exception, because the break happens here before tvSend is ever tried.
        break missingId;
      }

      id = R.id.btnMoreInfo;
      Button btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.card_payments_offline;
      CardView cardPaymentsOffline = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentsOffline == null) {
        break missingId;
      }

      id = R.id.card_payments_online;
      CardView cardPaymentsOnline = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentsOnline == null) {
        break missingId;
      }

      id = R.id.card_settings;
      CardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.card_summary;
      CardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.edtMoreDisc;
      TextView edtMoreDisc = ViewBindings.findChildViewById(rootView, id);
      if (edtMoreDisc == null) {
        break missingId;
      }

      id = R.id.edtShippingCostValue;
      EditText edtShippingCostValue = ViewBindings.findChildViewById(rootView, id);
      if (edtShippingCostValue == null) {
        break missingId;
      }

      id = R.id.edtSubtotalValue;
      TextView edtSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (edtSubtotalValue == null) {
        break missingId;
      }

      id = R.id.guideline01;
      Guideline guideline01 = ViewBindings.findChildViewById(rootView, id);
      if (guideline01 == null) {
        break missingId;
      }

      id = R.id.guideline02;
      Guideline guideline02 = ViewBindings.findChildViewById(rootView, id);
      if (guideline02 == null) {
        break missingId;
      }

      id = R.id.guideline03;
      Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.guideline04;
      Guideline guideline04 = ViewBindings.findChildViewById(rootView, id);
      if (guideline04 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.line1V;
      View line1V = ViewBindings.findChildViewById(rootView, id);
      if (line1V == null) {
        break missingId;
      }

      id = R.id.line2V;
      View line2V = ViewBindings.findChildViewById(rootView, id);
      if (line2V == null) {
        break missingId;
      }

      id = R.id.lyShippingError;
      LinearLayout lyShippingError = ViewBindings.findChildViewById(rootView, id);
      if (lyShippingError == null) {
        break missingId;
      }

      id = R.id.payInShopTV;
      TextView payInShopTV = ViewBindings.findChildViewById(rootView, id);
      if (payInShopTV == null) {
        break missingId;
      }

      id = R.id.payInShopTipTV;
      TextView payInShopTipTV = ViewBindings.findChildViewById(rootView, id);
      if (payInShopTipTV == null) {
        break missingId;
      }

      id = R.id.rcvTax;
      RecyclerView rcvTax = ViewBindings.findChildViewById(rootView, id);
      if (rcvTax == null) {
        break missingId;
      }

      id = R.id.swShipping;
      SwitchCompat swShipping = ViewBindings.findChildViewById(rootView, id);
      if (swShipping == null) {
        break missingId;
      }

      id = R.id.swSurcharge;
      SwitchCompat swSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (swSurcharge == null) {
        break missingId;
      }

      id = R.id.swTax;
      SwitchCompat swTax = ViewBindings.findChildViewById(rootView, id);
      if (swTax == null) {
        break missingId;
      }

      id = R.id.switch1IV;
      SwitchCompat switch1IV = ViewBindings.findChildViewById(rootView, id);
      if (switch1IV == null) {
        break missingId;
      }

      id = R.id.switch2IV;
      SwitchCompat switch2IV = ViewBindings.findChildViewById(rootView, id);
      if (switch2IV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      // Held as a View first because the include's root is wrapped in its own binding rather than
      // stored directly in a field.
      View title_bar;
      id = R.id.title_bar;
      title_bar = ViewBindings.findChildViewById(rootView, id);
      if (title_bar == null) {
        break missingId;
      }
      // Built as soon as the include is found and before the later lookups, so anything
      // TitleBarBackBinding.bind does on failure happens ahead of the checks for toPayIV and the
      // ids after it.
      TitleBarBackBinding titleBar = TitleBarBackBinding.bind(title_bar);

      id = R.id.toPayIV;
      ImageView toPayIV = ViewBindings.findChildViewById(rootView, id);
      if (toPayIV == null) {
        break missingId;
      }

      id = R.id.toWireIV;
      ImageView toWireIV = ViewBindings.findChildViewById(rootView, id);
      if (toWireIV == null) {
        break missingId;
      }

      id = R.id.tvBaseValue;
      TextView tvBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseValue == null) {
        break missingId;
      }

      id = R.id.tvCustomerDisc;
      TextView tvCustomerDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDisc == null) {
        break missingId;
      }

      id = R.id.tvMoreDisc;
      TextView tvMoreDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDisc == null) {
        break missingId;
      }

      id = R.id.tvSend;
      Button tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSurchargeValue;
      TextView tvSurchargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeValue == null) {
        break missingId;
      }

      id = R.id.tvTaxValue;
      TextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tvTaxValueInfo;
      TextView tvTaxValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValueInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_base;
      TextView tvTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBase == null) {
        break missingId;
      }

      id = R.id.tv_title_customer;
      TextView tvTitleCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustomer == null) {
        break missingId;
      }

      id = R.id.tv_title_more;
      TextView tvTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMore == null) {
        break missingId;
      }

      id = R.id.tv_title_subtotal;
      TextView tvTitleSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_title_tax;
      TextView tvTitleTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTax == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalProductDisc;
      TextView tvTotalProductDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProductDisc == null) {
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

      // Reached only when every lookup succeeded. The cast to FrameLayout still throws
      // ClassCastException if the root passed in is another view type, even though all the
      // children were found.
      return new ActivityInitialePaymentBinding((FrameLayout) rootView, bankRV, btnMoreInfo, cardPaymentsOffline, cardPaymentsOnline, cardSettings, cardSummary, edtMoreDisc, edtShippingCostValue, edtSubtotalValue, guideline01, guideline02, guideline03, guideline04, guideline10, guideline11, line1V, line2V, lyShippingError, payInShopTV, payInShopTipTV, rcvTax, swShipping, swSurcharge, swTax, switch1IV, switch2IV, tipTV, titleBar, toPayIV, toWireIV, tvBaseValue, tvCustomerDisc, tvMoreDisc, tvSend, tvSurchargeValue, tvTaxValue, tvTaxValueInfo, tvTitleBase, tvTitleCustomer, tvTitleMore, tvTitleSubtotal, tvTitleTax, tvTotalAmount, tvTotalProductDisc, wireTransferTV, wireTransferTipTV);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/name
    // form of that resource for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null result contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
