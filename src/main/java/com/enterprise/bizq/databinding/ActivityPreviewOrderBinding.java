/*
 * Binds the views of the activity_preview_order layout to typed fields, so callers can read them
 * without repeated ID lookups. Callers get an instance through inflate, which builds the view tree
 * and hands its root to bind, or they call bind directly on a tree that is already inflated. bind
 * resolves every field by ID under the root and wraps the included title bar in its own
 * TitleBarBackBinding. Only then does it run the private constructor, so no instance exists with a
 * field unset. A layout that lacks any expected ID makes bind throw instead of returning a partial
 * binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Each public field is final and assigned once from the constructor, so the references stay tied
 * to the one view tree that was bound. Binding a new tree means calling bind again and getting a
 * new object.
 */
public final class ActivityPreviewOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnInfoSeller;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final CardView cardCoupon;

  @NonNull
  public final CardView cardInvoice;

  @NonNull
  public final CardView cardShipping;

  @NonNull
  public final CardView cardSummary;

  @NonNull
  public final CardView cardTotal;

  @NonNull
  public final CheckBox cbShipping;

  @NonNull
  public final CheckBox cbSurcharge;

  @NonNull
  public final View dividerShipping;

  @NonNull
  public final FrameLayout frCoupon;

  /**
   * The guideline and image fields are looked up like all the others, so removing one of these IDs
   * from the layout makes bind fail even if no caller ever reads the field.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout lyShippingError;

  @NonNull
  public final RecyclerView rcvCoupon;

  @NonNull
  public final RecyclerView rcvTax;

  /**
   * Holds a binding for the included title bar rather than a View; the bar's own child views are
   * reached through that object's fields, not through this class.
   */
  @NonNull
  public final TitleBarBackBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvBaseValue;

  @NonNull
  public final TextView tvDiscountCoupon;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvMoreDisc;

  /**
   * Typed as Button, so the view with ID tvPay must be a Button; a different widget type there
   * makes bind fail with a ClassCastException at the assignment from the lookup.
   */
  @NonNull
  public final Button tvPay;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvSurchargeValue;

  @NonNull
  public final TextView tvTaxValue;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleBase;

  @NonNull
  public final TextView tvTitleCoupon;

  @NonNull
  public final TextView tvTitleDisountClient;

  @NonNull
  public final TextView tvTitleDisountProduct;

  @NonNull
  public final TextView tvTitleInvoice;

  @NonNull
  public final TextView tvTitleMoreDiscount;

  @NonNull
  public final TextView tvTitleShippingFee;

  @NonNull
  public final TextView tvTitleSubtotal;

  @NonNull
  public final TextView tvTitleSummary;

  @NonNull
  public final TextView tvTitleSurcharge;

  @NonNull
  public final TextView tvTitleTax;

  @NonNull
  public final TextView tvTitleTotalAmount;

  @NonNull
  public final TextView tvTotalCustomerDisc;

  @NonNull
  public final TextView tvTotalProductDisc;

  /**
   * The view22, view23 and view25 fields are typed as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view25;

  /**
   * Private, so bind is its only caller. Parameters arrive in declaration order, and many share a
   * type, so passing two of them in swapped order would still compile but would point fields at
   * the wrong views.
   */
  private ActivityPreviewOrderBinding(@NonNull FrameLayout rootView, @NonNull Button btnInfoSeller,
      @NonNull CardView cardAddress, @NonNull CardView cardCoupon, @NonNull CardView cardInvoice,
      @NonNull CardView cardShipping, @NonNull CardView cardSummary, @NonNull CardView cardTotal,
      @NonNull CheckBox cbShipping, @NonNull CheckBox cbSurcharge, @NonNull View dividerShipping,
      @NonNull FrameLayout frCoupon, @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull LinearLayout lyShippingError, @NonNull RecyclerView rcvCoupon,
      @NonNull RecyclerView rcvTax, @NonNull TitleBarBackBinding titleBar,
      @NonNull TextView tvAddress, @NonNull TextView tvAmountValue, @NonNull TextView tvBaseValue,
      @NonNull TextView tvDiscountCoupon, @NonNull TextView tvInvoice, @NonNull TextView tvMoreDisc,
      @NonNull Button tvPay, @NonNull TextView tvSubtotalValue, @NonNull TextView tvSurchargeValue,
      @NonNull TextView tvTaxValue, @NonNull TextView tvTitleAddress, @NonNull TextView tvTitleBase,
      @NonNull TextView tvTitleCoupon, @NonNull TextView tvTitleDisountClient,
      @NonNull TextView tvTitleDisountProduct, @NonNull TextView tvTitleInvoice,
      @NonNull TextView tvTitleMoreDiscount, @NonNull TextView tvTitleShippingFee,
      @NonNull TextView tvTitleSubtotal, @NonNull TextView tvTitleSummary,
      @NonNull TextView tvTitleSurcharge, @NonNull TextView tvTitleTax,
      @NonNull TextView tvTitleTotalAmount, @NonNull TextView tvTotalCustomerDisc,
      @NonNull TextView tvTotalProductDisc, @NonNull View view22, @NonNull View view23,
      @NonNull View view25) {
    // Stores each argument unchanged and makes no null checks, because bind has already stopped on
    // any lookup that returned null.
    this.rootView = rootView;
    this.btnInfoSeller = btnInfoSeller;
    this.cardAddress = cardAddress;
    this.cardCoupon = cardCoupon;
    this.cardInvoice = cardInvoice;
    this.cardShipping = cardShipping;
    this.cardSummary = cardSummary;
    this.cardTotal = cardTotal;
    this.cbShipping = cbShipping;
    this.cbSurcharge = cbSurcharge;
    this.dividerShipping = dividerShipping;
    this.frCoupon = frCoupon;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.lyShippingError = lyShippingError;
    this.rcvCoupon = rcvCoupon;
    this.rcvTax = rcvTax;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAmountValue = tvAmountValue;
    this.tvBaseValue = tvBaseValue;
    this.tvDiscountCoupon = tvDiscountCoupon;
    this.tvInvoice = tvInvoice;
    this.tvMoreDisc = tvMoreDisc;
    this.tvPay = tvPay;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvSurchargeValue = tvSurchargeValue;
    this.tvTaxValue = tvTaxValue;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleBase = tvTitleBase;
    this.tvTitleCoupon = tvTitleCoupon;
    this.tvTitleDisountClient = tvTitleDisountClient;
    this.tvTitleDisountProduct = tvTitleDisountProduct;
    this.tvTitleInvoice = tvTitleInvoice;
    this.tvTitleMoreDiscount = tvTitleMoreDiscount;
    this.tvTitleShippingFee = tvTitleShippingFee;
    this.tvTitleSubtotal = tvTitleSubtotal;
    this.tvTitleSummary = tvTitleSummary;
    this.tvTitleSurcharge = tvTitleSurcharge;
    this.tvTitleTax = tvTitleTax;
    this.tvTitleTotalAmount = tvTitleTotalAmount;
    this.tvTotalCustomerDisc = tvTotalCustomerDisc;
    this.tvTotalProductDisc = tvTotalProductDisc;
    this.view22 = view22;
    this.view23 = view23;
    this.view25 = view25;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the root
   * receives no layout parameters from a container.
   */
  @NonNull
  public static ActivityPreviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it directly.
   */
  @NonNull
  public static ActivityPreviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout's own root instead of the parent; a
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_preview_order, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the value handed to bind, which needs the
      // layout root, not the container.
      parent.addView(root);
    }
    // If an ID is missing, bind throws here, possibly after root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_preview_order tree: every ID below is
   * searched among its descendants, and the final cast requires a FrameLayout.
   */
  @NonNull
  public static ActivityPreviewOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the ID that was just tried. It shares its name with the later local String,
    // which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // Example: if btnInfoSeller and card_address are found but card_coupon is not, id is
      // R.id.card_coupon when the break runs, so the message names card_coupon. The lookup order
      // decides which ID is reported when several are missing.
      id = R.id.btnInfoSeller;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the ID; each null check below turns that into a break.
      Button btnInfoSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoSeller == null) {
        break missingId;
      }

      // Layout IDs such as card_address use snake_case while the matching fields use camelCase, so
      // search for both spellings when renaming one.
      id = R.id.card_address;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.card_coupon;
      CardView cardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardCoupon == null) {
        break missingId;
      }

      id = R.id.card_invoice;
      CardView cardInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardInvoice == null) {
        break missingId;
      }

      id = R.id.card_shipping;
      CardView cardShipping = ViewBindings.findChildViewById(rootView, id);
      if (cardShipping == null) {
        break missingId;
      }

      id = R.id.card_summary;
      CardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.card_total;
      CardView cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.cbShipping;
      // Checkbox state is not read here; the binding only holds the reference, and callers attach
      // listeners or read isChecked themselves.
      CheckBox cbShipping = ViewBindings.findChildViewById(rootView, id);
      if (cbShipping == null) {
        break missingId;
      }

      id = R.id.cbSurcharge;
      CheckBox cbSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (cbSurcharge == null) {
        break missingId;
      }

      id = R.id.divider_shipping;
      View dividerShipping = ViewBindings.findChildViewById(rootView, id);
      if (dividerShipping == null) {
        break missingId;
      }

      id = R.id.frCoupon;
      FrameLayout frCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frCoupon == null) {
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

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.lyShippingError;
      LinearLayout lyShippingError = ViewBindings.findChildViewById(rootView, id);
      if (lyShippingError == null) {
        break missingId;
      }

      id = R.id.rcvCoupon;
      RecyclerView rcvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoupon == null) {
        break missingId;
      }

      id = R.id.rcvTax;
      RecyclerView rcvTax = ViewBindings.findChildViewById(rootView, id);
      if (rcvTax == null) {
        break missingId;
      }

      // The title bar is an included layout, so it is first found as a plain View by its include
      // ID and only then bound.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBackBinding.bind runs before the remaining lookups, so if it throws, that happens
      // before any ID after title_bar is checked.
      TitleBarBackBinding binding_titleBar = TitleBarBackBinding.bind(titleBar);

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvBaseValue;
      TextView tvBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseValue == null) {
        break missingId;
      }

      id = R.id.tvDiscountCoupon;
      TextView tvDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.tvInvoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tvMoreDisc;
      TextView tvMoreDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDisc == null) {
        break missingId;
      }

      id = R.id.tvPay;
      Button tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvSubtotalValue;
      TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValue == null) {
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

      id = R.id.tv_title_address;
      TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_base;
      TextView tvTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBase == null) {
        break missingId;
      }

      id = R.id.tv_title_coupon;
      TextView tvTitleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title_disount_client;
      TextView tvTitleDisountClient = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisountClient == null) {
        break missingId;
      }

      id = R.id.tv_title_disount_product;
      TextView tvTitleDisountProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisountProduct == null) {
        break missingId;
      }

      id = R.id.tv_title_invoice;
      TextView tvTitleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInvoice == null) {
        break missingId;
      }

      id = R.id.tv_title_more_discount;
      TextView tvTitleMoreDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoreDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title_shipping_fee;
      TextView tvTitleShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShippingFee == null) {
        break missingId;
      }

      id = R.id.tv_title_subtotal;
      TextView tvTitleSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_title_summary;
      TextView tvTitleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSummary == null) {
        break missingId;
      }

      id = R.id.tv_title_surcharge;
      TextView tvTitleSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSurcharge == null) {
        break missingId;
      }

      id = R.id.tv_title_tax;
      TextView tvTitleTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTax == null) {
        break missingId;
      }

      id = R.id.tv_title_total_amount;
      TextView tvTitleTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalCustomerDisc;
      TextView tvTotalCustomerDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCustomerDisc == null) {
        break missingId;
      }

      id = R.id.tvTotalProductDisc;
      TextView tvTotalProductDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProductDisc == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout, even though every child was found.
      return new ActivityPreviewOrderBinding((FrameLayout) rootView, btnInfoSeller, cardAddress,
          cardCoupon, cardInvoice, cardShipping, cardSummary, cardTotal, cbShipping, cbSurcharge,
          dividerShipping, frCoupon, guideline10, guideline11, imageView12, imageView13, imageView14,
          lyShippingError, rcvCoupon, rcvTax, binding_titleBar, tvAddress, tvAmountValue,
          tvBaseValue, tvDiscountCoupon, tvInvoice, tvMoreDisc, tvPay, tvSubtotalValue,
          tvSurchargeValue, tvTaxValue, tvTitleAddress, tvTitleBase, tvTitleCoupon,
          tvTitleDisountClient, tvTitleDisountProduct, tvTitleInvoice, tvTitleMoreDiscount,
          tvTitleShippingFee, tvTitleSubtotal, tvTitleSummary, tvTitleSurcharge, tvTitleTax,
          tvTitleTotalAmount, tvTotalCustomerDisc, tvTotalProductDisc, view22, view23, view25);
    }
    // getResourceName turns the integer ID into its full name of the form package:id/entry, for
    // instance ending in id/card_coupon, so the message identifies the layout ID rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never yields a partial binding, and
    // callers need no null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
