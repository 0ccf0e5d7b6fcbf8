/*
 * Gives typed access to every required view in the activity_vreturn_detail layout through one
 * object built once per inflated tree. The inflate methods inflate the layout and then call bind,
 * which looks up each view by id under the root and stores the results through the private
 * constructor into final fields. If any view is absent, bind stops at that lookup and throws with
 * the resource name of the missing id, so no partly filled binding is ever returned. The root must
 * be a ConstraintLayout because bind casts it. The included title bar is exposed as its own
 * TitleBarBackBinding rather than as a View.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances come only from inflate or bind because the constructor is private, and every field is
 * final, so the set of views is fixed for the life of the binding and does not follow later
 * changes to the view tree.
 */
public final class ActivityVreturnDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * view it receives to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.card_bottom; field names follow the layout ids turned to camel case, so
   * card_bottom becomes cardBottom and pdf_title becomes pdfTitle.
   */
  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clRefund;

  @NonNull
  public final ConstraintLayout clShipment;

  @NonNull
  public final ConstraintLayout clTracking;

  @NonNull
  public final FrameLayout frHistoryRefund;

  /**
   * Declared as a ConstraintLayout while the other fr fields are FrameLayout; the lookup in bind
   * assigns to this declared type, so the layout tag with this id must stay a ConstraintLayout or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout frImages;

  @NonNull
  public final FrameLayout frPdf;

  @NonNull
  public final FrameLayout frRefundAsk;

  @NonNull
  public final FrameLayout frRefunding;

  @NonNull
  public final FrameLayout frStatus;

  @NonNull
  public final FrameLayout frTransport;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind throw
   * even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * Holds a nested binding rather than a View; bind finds the included layout's root by
   * R.id.include59 and passes it to TitleBarBackBinding.bind, so the title bar's own views are
   * reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include59;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivPdfRemove;

  @NonNull
  public final ImageView ivTransport;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final TextView pdfTitle;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final SwitchMaterial swAcceptVoucher;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateRefunding;

  @NonNull
  public final TextView tvDateUpdate;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNoNeedTransport;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundValue;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReturnPolicy;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShipment;

  @NonNull
  public final TextView tvShipmentValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusRefunding;

  @NonNull
  public final TextView tvTracking;

  @NonNull
  public final TextView tvTrackingValue;

  @NonNull
  public final TextView tvTransportName;

  @NonNull
  public final TextView tvTransportType;

  @NonNull
  public final TextView tvTypeRefund;

  /**
   * Parameters arrive in the same order bind passes them. Many share the type TextView, so
   * swapping two of them would still compile and would silently bind the wrong view to a field.
   */
  private ActivityVreturnDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBottom, @NonNull CardView cardTop, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clOrder, @NonNull ConstraintLayout clRefund,
      @NonNull ConstraintLayout clShipment, @NonNull ConstraintLayout clTracking,
      @NonNull FrameLayout frHistoryRefund, @NonNull ConstraintLayout frImages,
      @NonNull FrameLayout frPdf, @NonNull FrameLayout frRefundAsk, @NonNull FrameLayout frRefunding,
      @NonNull FrameLayout frStatus, @NonNull FrameLayout frTransport, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull TitleBarBackBinding include59,
      @NonNull ImageView ivAddImg, @NonNull ImageView ivMore, @NonNull ImageView ivPdf,
      @NonNull ImageView ivPdfRemove, @NonNull ImageView ivTransport,
      @NonNull LinearLayout linearLayout13, @NonNull TextView pdfTitle, @NonNull RecyclerView rcvSku,
      @NonNull SwitchMaterial swAcceptVoucher, @NonNull TextView tvDate,
      @NonNull TextView tvDateRefunding, @NonNull TextView tvDateUpdate,
      @NonNull TextView tvDateValue, @NonNull TextView tvLeft, @NonNull TextView tvNoNeedTransport,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderValue, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundValue, @NonNull TextView tvRemark, @NonNull TextView tvReturnPolicy,
      @NonNull TextView tvRight, @NonNull TextView tvShipment, @NonNull TextView tvShipmentValue,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusRefunding, @NonNull TextView tvTracking,
      @NonNull TextView tvTrackingValue, @NonNull TextView tvTransportName,
      @NonNull TextView tvTransportType, @NonNull TextView tvTypeRefund) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
    this.clDate = clDate;
    this.clOrder = clOrder;
    this.clRefund = clRefund;
    this.clShipment = clShipment;
    this.clTracking = clTracking;
    this.frHistoryRefund = frHistoryRefund;
    this.frImages = frImages;
    this.frPdf = frPdf;
    this.frRefundAsk = frRefundAsk;
    this.frRefunding = frRefunding;
    this.frStatus = frStatus;
    this.frTransport = frTransport;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.include59 = include59;
    this.ivAddImg = ivAddImg;
    this.ivMore = ivMore;
    this.ivPdf = ivPdf;
    this.ivPdfRemove = ivPdfRemove;
    this.ivTransport = ivTransport;
    this.linearLayout13 = linearLayout13;
    this.pdfTitle = pdfTitle;
    this.rcvSku = rcvSku;
    this.swAcceptVoucher = swAcceptVoucher;
    this.tvDate = tvDate;
    this.tvDateRefunding = tvDateRefunding;
    this.tvDateUpdate = tvDateUpdate;
    this.tvDateValue = tvDateValue;
    this.tvLeft = tvLeft;
    this.tvNoNeedTransport = tvNoNeedTransport;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderValue = tvOrderValue;
    this.tvRefund = tvRefund;
    this.tvRefundValue = tvRefundValue;
    this.tvRemark = tvRemark;
    this.tvReturnPolicy = tvReturnPolicy;
    this.tvRight = tvRight;
    this.tvShipment = tvShipment;
    this.tvShipmentValue = tvShipmentValue;
    this.tvStatus = tvStatus;
    this.tvStatusRefunding = tvStatusRefunding;
    this.tvTracking = tvTracking;
    this.tvTrackingValue = tvTrackingValue;
    this.tvTransportName = tvTransportName;
    this.tvTransportType = tvTransportType;
    this.tvTypeRefund = tvTypeRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind or inflated, so a caller can hand it to
    // setContentView or add it to a parent.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to build LayoutParams
   * from, and the root's own layout_ attributes are not turned into LayoutParams until the view is
   * added somewhere.
   */
  @NonNull
  public static ActivityVreturnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is optional only when attachToParent is false; passing true with a null parent fails
   * with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityVreturnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root itself
    // rather than the parent; the parent, when given, is used only to create matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_vreturn_detail, parent, false);
    // Adding the view manually after inflation keeps the handling identical whether or not the
    // caller asked to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here; when attachToParent was true, the root has already
    // been added to the parent by this point.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, for example one created elsewhere, and must receive a
   * ConstraintLayout root that contains every listed id.
   */
  @NonNull
  public static ActivityVreturnDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in the shared local before the lookup, so when any break leaves this
    // labeled block, id still names the view that was not found and the code after the block can
    // report it.
    missingId: {
      // Looks up a view with this id under rootView; a null result means the layout lacks it, and
      // the break skips all later lookups, so only the first missing id in this order is reported.
      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.clRefund;
      ConstraintLayout clRefund = ViewBindings.findChildViewById(rootView, id);
      if (clRefund == null) {
        break missingId;
      }

      id = R.id.clShipment;
      ConstraintLayout clShipment = ViewBindings.findChildViewById(rootView, id);
      if (clShipment == null) {
        break missingId;
      }

      id = R.id.clTracking;
      ConstraintLayout clTracking = ViewBindings.findChildViewById(rootView, id);
      if (clTracking == null) {
        break missingId;
      }

      id = R.id.frHistoryRefund;
      FrameLayout frHistoryRefund = ViewBindings.findChildViewById(rootView, id);
      if (frHistoryRefund == null) {
        break missingId;
      }

      // The generic lookup returns the type of the variable it is assigned to, so this one yields
      // a ConstraintLayout even though its name begins with fr.
      id = R.id.frImages;
      ConstraintLayout frImages = ViewBindings.findChildViewById(rootView, id);
      if (frImages == null) {
        break missingId;
      }

      id = R.id.frPdf;
      FrameLayout frPdf = ViewBindings.findChildViewById(rootView, id);
      if (frPdf == null) {
        break missingId;
      }

      id = R.id.frRefundAsk;
      FrameLayout frRefundAsk = ViewBindings.findChildViewById(rootView, id);
      if (frRefundAsk == null) {
        break missingId;
      }

      id = R.id.frRefunding;
      FrameLayout frRefunding = ViewBindings.findChildViewById(rootView, id);
      if (frRefunding == null) {
        break missingId;
      }

      id = R.id.frStatus;
      FrameLayout frStatus = ViewBindings.findChildViewById(rootView, id);
      if (frStatus == null) {
        break missingId;
      }

      id = R.id.frTransport;
      FrameLayout frTransport = ViewBindings.findChildViewById(rootView, id);
      if (frTransport == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // Looked up as a plain View because only the included layout's root is needed here; the
      // nested binding resolves the views inside it.
      id = R.id.include59;
      View include59 = ViewBindings.findChildViewById(rootView, id);
      if (include59 == null) {
        break missingId;
      }
      // Runs only after the null check above, so TitleBarBackBinding.bind always receives a real
      // view; any lookups it performs on its own children happen inside that class.
      TitleBarBackBinding binding_include59 = TitleBarBackBinding.bind(include59);

      id = R.id.ivAddImg;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.ivPdfRemove;
      ImageView ivPdfRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfRemove == null) {
        break missingId;
      }

      id = R.id.ivTransport;
      ImageView ivTransport = ViewBindings.findChildViewById(rootView, id);
      if (ivTransport == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      // The id here is snake case while the field is pdfTitle; renaming the id in the layout
      // requires changing this constant.
      id = R.id.pdf_title;
      TextView pdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitle == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      // A SwitchMaterial, so callers read or change its checked state through the usual compound
      // button methods.
      id = R.id.swAcceptVoucher;
      SwitchMaterial swAcceptVoucher = ViewBindings.findChildViewById(rootView, id);
      if (swAcceptVoucher == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateRefunding;
      TextView tvDateRefunding = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRefunding == null) {
        break missingId;
      }

      id = R.id.tvDateUpdate;
      TextView tvDateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateUpdate == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNoNeedTransport;
      TextView tvNoNeedTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedTransport == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundValue;
      TextView tvRefundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundValue == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvReturnPolicy;
      TextView tvReturnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPolicy == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_shipment;
      TextView tvShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvShipment == null) {
        break missingId;
      }

      id = R.id.tvShipmentValue;
      TextView tvShipmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusRefunding;
      TextView tvStatusRefunding = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRefunding == null) {
        break missingId;
      }

      id = R.id.tv_tracking;
      TextView tvTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvTracking == null) {
        break missingId;
      }

      id = R.id.tvTrackingValue;
      TextView tvTrackingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingValue == null) {
        break missingId;
      }

      id = R.id.tvTransportName;
      TextView tvTransportName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportName == null) {
        break missingId;
      }

      id = R.id.tvTransportType;
      TextView tvTransportType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportType == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every listed view was found.
      id = R.id.tvTypeRefund;
      TextView tvTypeRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRefund == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of the wrong class surfaces as
      // a ClassCastException here rather than a missing id error.
      return new ActivityVreturnDetailBinding((ConstraintLayout) rootView, cardBottom, cardTop,
          clDate, clOrder, clRefund, clShipment, clTracking, frHistoryRefund, frImages, frPdf,
          frRefundAsk, frRefunding, frStatus, frTransport, guideline1, guideline2, guideline3,
          guideline4, guideline5, binding_include59, ivAddImg, ivMore, ivPdf, ivPdfRemove,
          ivTransport, linearLayout13, pdfTitle, rcvSku, swAcceptVoucher, tvDate,
          tvDateRefunding, tvDateUpdate, tvDateValue, tvLeft, tvNoNeedTransport, tvOrderNum,
          tvOrderValue, tvRefund, tvRefundValue, tvRemark, tvReturnPolicy, tvRight, tvShipment,
          tvShipmentValue, tvStatus, tvStatusRefunding, tvTracking, tvTrackingValue,
          tvTransportName, tvTransportType, tvTypeRefund);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives the full
    // name in package:type/entry form, so a missing card_bottom view yields a name ending in
    // id/card_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller gets either a complete binding or an
    // exception whose message names the missing view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
