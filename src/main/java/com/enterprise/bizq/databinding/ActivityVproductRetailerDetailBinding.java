/*
 * Binds the views of the activity_vproduct_retailer_detail layout, whose root is a
 * ConstraintLayout, to final fields. These cover TextViews, ImageViews, LinearLayouts, two
 * Guidelines, an ImageSlider, a RecyclerView, a SwipeRefreshLayout, plain Views, and two included
 * layouts held as their own binding classes. The inflate methods build the tree and hand it to
 * bind. bind looks up the children in a fixed order, wraps the two included roots with
 * TitleBarBackBinding.bind and LayoutProductReviewBinding.bind, and either constructs the binding
 * or throws for the first id it cannot find. All fields are set once in the private constructor.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.enterprise.bizq.R;

public final class ActivityVproductRetailerDetailBinding implements ViewBinding {
  /**
   * The layout's root as a ConstraintLayout. getRoot returns it, and it is the same view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddCart;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  /**
   * Typed as plain View, so the lookup accepts any view class the layout puts under this id; the
   * same holds for viewBottom and viewNoLogin.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final FrameLayout frAmountControl;

  @NonNull
  public final FrameLayout frCart;

  @NonNull
  public final FrameLayout frDetails;

  /**
   * Guidelines are looked up and required like any other child, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineL;

  @NonNull
  public final Guideline guidelineR;

  @NonNull
  public final ImageSlider imageSlider;

  /**
   * Holds the binding for the included title bar rather than its root view, so callers reach the
   * bar's views through this object.
   */
  @NonNull
  public final TitleBarBackBinding include14;

  /**
   * Binding for the included review section, built from the view whose id is include_review.
   */
  @NonNull
  public final LayoutProductReviewBinding includeReview;

  @NonNull
  public final ImageView ivArrowDescription;

  @NonNull
  public final ImageView ivMyCart;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyChat;

  @NonNull
  public final LinearLayout lyQtyControl;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvMin2Buy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvSkuUnavailable;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewNoLogin;

  /**
   * Parameters arrive in the same order that bind passes them. Since many share the TextView type,
   * swapping two of them in either place still compiles but wires fields to the wrong views.
   */
  private ActivityVproductRetailerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddCart, @NonNull TextView btnBuyNow, @NonNull TextView btnMinus,
      @NonNull TextView btnPlus, @NonNull View divider1, @NonNull FrameLayout frAmountControl,
      @NonNull FrameLayout frCart, @NonNull FrameLayout frDetails, @NonNull Guideline guidelineL,
      @NonNull Guideline guidelineR, @NonNull ImageSlider imageSlider,
      @NonNull TitleBarBackBinding include14, @NonNull LayoutProductReviewBinding includeReview,
      @NonNull ImageView ivArrowDescription, @NonNull ImageView ivMyCart, @NonNull ImageView ivShop,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyChat,
      @NonNull LinearLayout lyQtyControl, @NonNull RecyclerView rcvSku,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAmount,
      @NonNull TextView tvBadge, @NonNull TextView tvBook, @NonNull TextView tvDetails,
      @NonNull TextView tvMin2Buy, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvQty, @NonNull TextView tvReturn,
      @NonNull TextView tvShipping, @NonNull TextView tvSkuUnavailable, @NonNull TextView tvTax,
      @NonNull View viewBottom, @NonNull View viewNoLogin) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnBuyNow = btnBuyNow;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.divider1 = divider1;
    this.frAmountControl = frAmountControl;
    this.frCart = frCart;
    this.frDetails = frDetails;
    this.guidelineL = guidelineL;
    this.guidelineR = guidelineR;
    this.imageSlider = imageSlider;
    this.include14 = include14;
    this.includeReview = includeReview;
    this.ivArrowDescription = ivArrowDescription;
    this.ivMyCart = ivMyCart;
    this.ivShop = ivShop;
    this.lyBottom = lyBottom;
    this.lyChat = lyChat;
    this.lyQtyControl = lyQtyControl;
    this.rcvSku = rcvSku;
    this.swipeRefresh = swipeRefresh;
    this.tvAmount = tvAmount;
    this.tvBadge = tvBadge;
    this.tvBook = tvBook;
    this.tvDetails = tvDetails;
    this.tvMin2Buy = tvMin2Buy;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvReturn = tvReturn;
    this.tvShipping = tvShipping;
    this.tvSkuUnavailable = tvSkuUnavailable;
    this.tvTax = tvTax;
    this.viewBottom = viewBottom;
    this.viewNoLogin = viewNoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVproductRetailerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVproductRetailerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false even when attaching, because inflate would otherwise return the
    // parent instead of this layout's root. The parent is still used to build layout params, and
    // addView attaches the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vproduct_retailer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVproductRetailerDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in place for the error message.
    int id;
    // Lookups run in the order written here, so when several views are absent the exception names
    // the earliest one in this sequence, not the earliest in the layout file.
    missingId: {
      id = R.id.btnAddCart;
      TextView btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      TextView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.frAmountControl;
      FrameLayout frAmountControl = ViewBindings.findChildViewById(rootView, id);
      if (frAmountControl == null) {
        break missingId;
      }

      id = R.id.frCart;
      FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
      if (frCart == null) {
        break missingId;
      }

      id = R.id.frDetails;
      FrameLayout frDetails = ViewBindings.findChildViewById(rootView, id);
      if (frDetails == null) {
        break missingId;
      }

      id = R.id.guidelineL;
      Guideline guidelineL = ViewBindings.findChildViewById(rootView, id);
      if (guidelineL == null) {
        break missingId;
      }

      id = R.id.guidelineR;
      Guideline guidelineR = ViewBindings.findChildViewById(rootView, id);
      if (guidelineR == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.include14;
      // Found as a plain View because only the include's root is needed here; the next line turns
      // it into a TitleBarBackBinding.
      View include14 = ViewBindings.findChildViewById(rootView, id);
      if (include14 == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so a missing include is reported by this
      // method. What happens when a view inside the title bar is missing is decided by
      // TitleBarBackBinding.bind.
      TitleBarBackBinding binding_include14 = TitleBarBackBinding.bind(include14);

      // The id is include_review while the field is includeReview, so renaming the include in the
      // layout changes only this R.id reference.
      id = R.id.include_review;
      View includeReview = ViewBindings.findChildViewById(rootView, id);
      if (includeReview == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested binding already exists if a later
      // lookup fails; it is then dropped along with everything else.
      LayoutProductReviewBinding binding_includeReview = LayoutProductReviewBinding.bind(includeReview);

      id = R.id.ivArrowDescription;
      ImageView ivArrowDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDescription == null) {
        break missingId;
      }

      id = R.id.ivMyCart;
      ImageView ivMyCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCart == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.lyChat;
      LinearLayout lyChat = ViewBindings.findChildViewById(rootView, id);
      if (lyChat == null) {
        break missingId;
      }

      id = R.id.lyQtyControl;
      LinearLayout lyQtyControl = ViewBindings.findChildViewById(rootView, id);
      if (lyQtyControl == null) {
        break missingId;
      }

      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvBook;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvMin2Buy;
      TextView tvMin2Buy = ViewBindings.findChildViewById(rootView, id);
      if (tvMin2Buy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvShipping;
      TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tvSkuUnavailable;
      TextView tvSkuUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuUnavailable == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // view_bottom is snake_case in the layout while its field is viewBottom.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 36 child lookups succeeded.
      id = R.id.viewNoLogin;
      View viewNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type passes all the checks and then fails with ClassCastException. The nested bindings are
      // passed to the constructor, not the raw include views.
      return new ActivityVproductRetailerDetailBinding((ConstraintLayout) rootView, btnAddCart,
          btnBuyNow, btnMinus, btnPlus, divider1, frAmountControl, frCart, frDetails, guidelineL,
          guidelineR, imageSlider, binding_include14, binding_includeReview, ivArrowDescription,
          ivMyCart, ivShop, lyBottom, lyChat, lyQtyControl, rcvSku, swipeRefresh, tvAmount, tvBadge,
          tvBook, tvDetails, tvMin2Buy, tvName, tvOriginalPrice, tvPrice, tvQty, tvReturn,
          tvShipping, tvSkuUnavailable, tvTax, viewBottom, viewNoLogin);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a "package:id/name"
    // string. For example, a layout lacking tvQty yields a message ending in "id/tvQty".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so no binding is returned
    // when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
