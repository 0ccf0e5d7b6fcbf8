/*
 * Holds typed references to the views of the fragment_v_product_detail layout, whose root is a
 * FrameLayout. The inflate overloads build the view tree, optionally add it to a parent, and
 * always finish in bind. bind looks up each of twenty required ids below the root and only then
 * calls the private constructor. If any lookup fails, bind throws instead of returning. All fields
 * are final and set once, so each instance stays tied to the one view tree it was built from.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.enterprise.bizq.R;

public final class FragmentVProductDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cant;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout lyAddCart;

  @NonNull
  public final LinearLayout lyBottomBtns;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final LinearLayout lySendMsg;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final RelativeLayout rlProductInfo;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is ever null.
   */
  private FragmentVProductDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView cant,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageSlider imageSlider, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout lyAddCart, @NonNull LinearLayout lyBottomBtns,
      @NonNull LinearLayout lyPrice, @NonNull LinearLayout lySendMsg, @NonNull RecyclerView rcvSku,
      @NonNull RelativeLayout rlProductInfo, @NonNull TextView textview,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvQty, @NonNull TextView tvSn,
      @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.cant = cant;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageSlider = imageSlider;
    this.linearLayout5 = linearLayout5;
    this.lyAddCart = lyAddCart;
    this.lyBottomBtns = lyBottomBtns;
    this.lyPrice = lyPrice;
    this.lySendMsg = lySendMsg;
    this.rcvSku = rcvSku;
    this.rlProductInfo = rlProductInfo;
    this.textview = textview;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSn = tvSn;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so
    // layout_* attributes on the root element are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only so the root gets fitting LayoutParams; attaching is kept off here
    // and done by hand below.
    View root = inflater.inflate(R.layout.fragment_v_product_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a caller that passes attachToParent as true must also pass
      // a non-null parent, or a NullPointerException follows.
      parent.addView(root);
    }
    // bind runs after the add, so if bind throws, the root has already been placed in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return inside it;
    // execution only reaches the code after the block when some id was not found, and id then
    // still holds that failing id.
    missingId: {
      id = R.id.cant;
      // findChildViewById searches the children of rootView and their descendants and gives null
      // when no view has the id. Lookups run in field order, so when several views are absent,
      // only the first, here cant, is reported.
      TextView cant = ViewBindings.findChildViewById(rootView, id);
      if (cant == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.lyAddCart;
      LinearLayout lyAddCart = ViewBindings.findChildViewById(rootView, id);
      if (lyAddCart == null) {
        break missingId;
      }

      id = R.id.lyBottomBtns;
      LinearLayout lyBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomBtns == null) {
        break missingId;
      }

      id = R.id.lyPrice;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.lySendMsg;
      LinearLayout lySendMsg = ViewBindings.findChildViewById(rootView, id);
      if (lySendMsg == null) {
        break missingId;
      }

      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      // The layout id is rl_product_info, while the field is the camel-case rlProductInfo.
      id = R.id.rl_product_info;
      RelativeLayout rlProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProductInfo == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even after
      // all twenty lookups succeeded.
      return new FragmentVProductDetailBinding((FrameLayout) rootView, cant, divider, divider2,
          divider3, imageSlider, linearLayout5, lyAddCart, lyBottomBtns, lyPrice, lySendMsg,
          rcvSku, rlProductInfo, textview, tvDescription, tvName, tvOriginalPrice, tvPrice, tvQty,
          tvSn, tvSubtotal);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so a missing
    // tvSn yields a message ending in id/tvSn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
