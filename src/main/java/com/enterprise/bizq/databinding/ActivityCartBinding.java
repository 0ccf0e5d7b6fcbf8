/*
 * Binds the activity_cart layout to typed references under a ConstraintLayout root: a CheckBox, a
 * remark EditText, coupon and shipping frames, the included title bar as a nested
 * TitleBarBackBinding, a RecyclerView, address and transport rows, and text fields for totals and
 * quantities. Both inflate overloads end in bind, which resolves the 25 views in a fixed order. It
 * then either builds the instance through the private constructor or throws for the first view it
 * cannot find. All fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final FrameLayout frCoupon;

  @NonNull
  public final FrameLayout frShipping;

  /**
   * Wraps the included title bar, whose own views are reached through this nested binding rather
   * than through fields of this class.
   */
  @NonNull
  public final TitleBarBackBinding include25;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrown;

  @NonNull
  public final ImageView ivArrowt;

  @NonNull
  public final ImageView ivTransport;

  @NonNull
  public final LinearLayout lyHeadContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvCart;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmountFreeShipping;

  /**
   * Declared as Button despite the tv prefix, so the layout element with this ID must be a Button
   * or a subclass; a plain TextView there makes bind fail with ClassCastException.
   */
  @NonNull
  public final Button tvBuy;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvIva;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTransport;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransport;

  /**
   * Private, so instances come only from bind, which has already checked each reference for null
   * before calling this.
   */
  private ActivityCartBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull EditText edtRemark, @NonNull FrameLayout frCoupon, @NonNull FrameLayout frShipping,
      @NonNull TitleBarBackBinding include25, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrown, @NonNull ImageView ivArrowt, @NonNull ImageView ivTransport,
      @NonNull LinearLayout lyHeadContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rcvCart, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvAmountFreeShipping, @NonNull Button tvBuy, @NonNull TextView tvDefault,
      @NonNull TextView tvIva, @NonNull TextView tvName, @NonNull TextView tvNameTransport,
      @NonNull TextView tvNote, @NonNull TextView tvQty, @NonNull TextView tvTotal,
      @NonNull TextView tvTransport) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.edtRemark = edtRemark;
    this.frCoupon = frCoupon;
    this.frShipping = frShipping;
    this.include25 = include25;
    this.ivArrow = ivArrow;
    this.ivArrown = ivArrown;
    this.ivArrowt = ivArrowt;
    this.ivTransport = ivTransport;
    this.lyHeadContent = lyHeadContent;
    this.nestedScrollView = nestedScrollView;
    this.rcvCart = rcvCart;
    this.relativeLayout2 = relativeLayout2;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvAmountFreeShipping = tvAmountFreeShipping;
    this.tvBuy = tvBuy;
    this.tvDefault = tvDefault;
    this.tvIva = tvIva;
    this.tvName = tvName;
    this.tvNameTransport = tvNameTransport;
    this.tvNote = tvNote;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
    this.tvTransport = tvTransport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attachment waits for the addView below, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id holding the ID that failed, which
    // the lines after the block turn into the exception message.
    missingId: {
      id = R.id.cbAll;
      // ViewBindings.findChildViewById searches the root's children and their descendants and
      // returns null when no view has the ID. The generic result is cast to the declared type on
      // assignment, so a type mismatch in the layout surfaces here as ClassCastException.
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.frCoupon;
      FrameLayout frCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frCoupon == null) {
        break missingId;
      }

      id = R.id.frShipping;
      FrameLayout frShipping = ViewBindings.findChildViewById(rootView, id);
      if (frShipping == null) {
        break missingId;
      }

      id = R.id.include25;
      // Looked up as a plain View because only its presence is checked here; the next line hands
      // it to TitleBarBackBinding.bind to build the nested binding.
      View include25 = ViewBindings.findChildViewById(rootView, id);
      if (include25 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include25 = TitleBarBackBinding.bind(include25);

      // Layout IDs with underscores, such as iv_arrow, map to camel-case fields, such as ivArrow.
      // Renaming an ID in the layout changes the R.id name used here.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrown;
      ImageView ivArrown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrown == null) {
        break missingId;
      }

      id = R.id.iv_arrowt;
      ImageView ivArrowt = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowt == null) {
        break missingId;
      }

      id = R.id.ivTransport;
      ImageView ivTransport = ViewBindings.findChildViewById(rootView, id);
      if (ivTransport == null) {
        break missingId;
      }

      id = R.id.lyHeadContent;
      LinearLayout lyHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (lyHeadContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcvCart;
      RecyclerView rcvCart = ViewBindings.findChildViewById(rootView, id);
      if (rcvCart == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmountFreeShipping;
      TextView tvAmountFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFreeShipping == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      // The Button type on this variable is what enforces the element type described on the tvBuy
      // field.
      Button tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The variable is tvDefault while the resource is tv_default, so a search for the ID in Java
      // code must use the underscore form.
      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_iva;
      TextView tvIva = ViewBindings.findChildViewById(rootView, id);
      if (tvIva == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTransport;
      TextView tvNameTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTransport == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_transport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many of them share a type,
      // such as the eleven TextViews, so swapping two of them would still compile and silently
      // bind the wrong views to the fields.
      return new ActivityCartBinding((ConstraintLayout) rootView, cbAll, edtRemark, frCoupon,
          frShipping, binding_include25, ivArrow, ivArrown, ivArrowt, ivTransport, lyHeadContent,
          nestedScrollView, rcvCart, relativeLayout2, rlAddress, tvAddress, tvAmountFreeShipping,
          tvBuy, tvDefault, tvIva, tvName, tvNameTransport, tvNote, tvQty, tvTotal, tvTransport);
    }
    // Only the first missing view in lookup order is reported; a later one appears only after the
    // first is fixed. For example, if the layout lacks tv_note, id holds R.id.tv_note here, and
    // getResourceName returns a name of the form package:id/tv_note. The message then reads
    // Missing required view with ID: package:id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
