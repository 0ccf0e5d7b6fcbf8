/*
 * Binds the bs_summary layout to typed fields. inflate turns the layout resource into a view tree,
 * and bind looks up each required child by id and passes them all to the private constructor.
 * Callers reach every widget through the public final fields and reach the ScrollView through
 * getRoot. bind is the only place that builds an instance, so one exists only when all thirty-six
 * child views were found; otherwise bind throws and nothing is built. The instance holds nothing
 * beyond these view references, which never change once set.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Implements ViewBinding so code that only knows that interface can still call getRoot. The class
 * is final and its constructor private, so instances come only from bind, either directly or
 * through inflate.
 */
public final class BsSummaryBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot, with the narrower
   * ScrollView return type. bind casts the passed view to ScrollView, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind
   * constructs only after every lookup has returned a view. Code may read these fields without
   * null checks.
   */
  @NonNull
  public final Button btnInfoSeller;

  @NonNull
  public final CardView cardCoupon;

  @NonNull
  public final CardView cardShipping;

  @NonNull
  public final CardView cardSummary;

  @NonNull
  public final CardView cardTotal;

  /**
   * Both check boxes come back in whatever checked state the layout declares. This class registers
   * no listeners on them or on any other view.
   */
  @NonNull
  public final CheckBox cbShipping;

  @NonNull
  public final CheckBox cbSurcharge;

  /**
   * This field is typed as plain View, as are view22 and view23, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View dividerShipping;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout lyShippingError;

  /**
   * This class sets no adapter on rcvCoupon or rcvTax, so the caller must supply one before either
   * list shows items.
   */
  @NonNull
  public final RecyclerView rcvCoupon;

  @NonNull
  public final RecyclerView rcvTax;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvBaseValue;

  @NonNull
  public final TextView tvDiscountCoupon;

  @NonNull
  public final TextView tvMoreDisc;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvSurchargeValue;

  @NonNull
  public final TextView tvTaxValue;

  @NonNull
  public final TextView tvTitleBase;

  @NonNull
  public final TextView tvTitleCoupon;

  @NonNull
  public final TextView tvTitleDisountClient;

  @NonNull
  public final TextView tvTitleDisountProduct;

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

  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  /**
   * Stores the views exactly as bind found them. Parameter order must match the argument order in
   * bind's single call. Many parameters share a type, so swapping two of them would still compile
   * but would wire the wrong widget to a field.
   */
  private BsSummaryBinding(@NonNull ScrollView rootView, @NonNull Button btnInfoSeller,
      @NonNull CardView cardCoupon, @NonNull CardView cardShipping, @NonNull CardView cardSummary,
      @NonNull CardView cardTotal, @NonNull CheckBox cbShipping, @NonNull CheckBox cbSurcharge,
      @NonNull View dividerShipping, @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull ImageView imageView14, @NonNull LinearLayout lyShippingError,
      @NonNull RecyclerView rcvCoupon, @NonNull RecyclerView rcvTax,
      @NonNull TextView tvAmountValue, @NonNull TextView tvBaseValue,
      @NonNull TextView tvDiscountCoupon, @NonNull TextView tvMoreDisc,
      @NonNull TextView tvSubtotalValue, @NonNull TextView tvSurchargeValue,
      @NonNull TextView tvTaxValue, @NonNull TextView tvTitleBase, @NonNull TextView tvTitleCoupon,
      @NonNull TextView tvTitleDisountClient, @NonNull TextView tvTitleDisountProduct,
      @NonNull TextView tvTitleMoreDiscount, @NonNull TextView tvTitleShippingFee,
      @NonNull TextView tvTitleSubtotal, @NonNull TextView tvTitleSummary,
      @NonNull TextView tvTitleSurcharge, @NonNull TextView tvTitleTax,
      @NonNull TextView tvTitleTotalAmount, @NonNull TextView tvTotalCustomerDisc,
      @NonNull TextView tvTotalProductDisc, @NonNull View view22, @NonNull View view23) {
    this.rootView = rootView;
    this.btnInfoSeller = btnInfoSeller;
    this.cardCoupon = cardCoupon;
    this.cardShipping = cardShipping;
    this.cardSummary = cardSummary;
    this.cardTotal = cardTotal;
    this.cbShipping = cbShipping;
    this.cbSurcharge = cbSurcharge;
    this.dividerShipping = dividerShipping;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.imageView14 = imageView14;
    this.lyShippingError = lyShippingError;
    this.rcvCoupon = rcvCoupon;
    this.rcvTax = rcvTax;
    this.tvAmountValue = tvAmountValue;
    this.tvBaseValue = tvBaseValue;
    this.tvDiscountCoupon = tvDiscountCoupon;
    this.tvMoreDisc = tvMoreDisc;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvSurchargeValue = tvSurchargeValue;
    this.tvTaxValue = tvTaxValue;
    this.tvTitleBase = tvTitleBase;
    this.tvTitleCoupon = tvTitleCoupon;
    this.tvTitleDisountClient = tvTitleDisountClient;
    this.tvTitleDisountProduct = tvTitleDisountProduct;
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
  }

  /**
   * Returns the same view that was passed to bind. When inflate was called with attachToParent
   * true, this is the view it added to the parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container. The caller must then place getRoot into a hierarchy itself.
   */
  @NonNull
  public static BsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, because addView is then called on it.
   * With false, the parent may be null.
   */
  @NonNull
  public static BsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching. That way the
    // returned view is the layout's own root rather than the parent, and bind needs that root. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.bs_summary, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child before bind runs, so if bind then throws, the
      // view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the bs_summary ids, not only one made by inflate. The
   * view itself must be a ScrollView.
   */
  @NonNull
  public static BsSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return. The only normal exit
    // is the return at the end, so reaching the code after the block means id holds the missing
    // view's id.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one id is reported. For
      // example, if both cbShipping and view23 were missing, only cbShipping would be named.
      id = R.id.btnInfoSeller;
      // findChildViewById searches the children of rootView, not rootView itself. If rootView is
      // not a ViewGroup, every lookup returns null and the error names btnInfoSeller. The result
      // type is taken from the assignment, so a view with this id but a different class fails with
      // ClassCastException rather than returning null.
      Button btnInfoSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoSeller == null) {
        break missingId;
      }

      id = R.id.card_coupon;
      CardView cardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardCoupon == null) {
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

      id = R.id.tvMoreDisc;
      TextView tvMoreDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDisc == null) {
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

      // This is reached only when all thirty-six lookups succeeded. The ScrollView cast is the
      // last check, and it is the first point where a root of the wrong type shows up.
      return new BsSummaryBinding((ScrollView) rootView, btnInfoSeller, cardCoupon, cardShipping,
          cardSummary, cardTotal, cbShipping, cbSurcharge, dividerShipping, guideline10, guideline11,
          imageView14, lyShippingError, rcvCoupon, rcvTax, tvAmountValue, tvBaseValue,
          tvDiscountCoupon, tvMoreDisc, tvSubtotalValue, tvSurchargeValue, tvTaxValue, tvTitleBase,
          tvTitleCoupon, tvTitleDisountClient, tvTitleDisountProduct, tvTitleMoreDiscount,
          tvTitleShippingFee, tvTitleSubtotal, tvTitleSummary, tvTitleSurcharge, tvTitleTax,
          tvTitleTotalAmount, tvTotalCustomerDisc, tvTotalProductDisc, view22, view23);
    }
    // getResourceName returns the full name in the form package:type/entry. For example, a missing
    // card_total is reported as <package>:id/card_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
