/*
 * Gives typed access to the views of the shipment detail layout, so callers do not have to look
 * each one up by id. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each required child in a fixed order and stops at the
 * first one it cannot find; when all are found, it passes them to the private constructor. The
 * resulting object keeps the scroll-view root and every child in final fields, so the references
 * never change for that instance. The included title bar is held as its own nested binding rather
 * than as a plain view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances come only from bind, called directly or through the inflate overloads, because the
 * constructor is private. Every field therefore refers to a view that bind found under the same
 * root.
 */
public final class ActivityVshipmentDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and handed out through getRoot; its
   * NestedScrollView type is fixed by the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ConstraintLayout clLogistic;

  @NonNull
  public final ConstraintLayout clTracking;

  /**
   * The eight guideline fields are constraint anchors that draw nothing, yet bind treats each one
   * as required: if any of them is absent, binding fails just as it would for a visible view.
   */
  @NonNull
  public final Guideline guideline;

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

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Holds a binding for the included title bar, not the included view itself. bind builds it from
   * the view carrying the include id, so the title bar's own children are resolved by
   * TitleBarBackBinding.bind.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final TextView tvConfirmShipment;

  @NonNull
  public final TextView tvShipmentDate;

  @NonNull
  public final TextView tvShipmentLogistic;

  @NonNull
  public final TextView tvShipmentLogisticUrl;

  @NonNull
  public final TextView tvShipmentNumber;

  @NonNull
  public final TextView tvShipmentOrder;

  @NonNull
  public final TextView tvShipmentPrice;

  @NonNull
  public final TextView tvShipmentQty;

  @NonNull
  public final TextView tvShipmentStatus;

  @NonNull
  public final TextView tvShipmentTracking;

  @NonNull
  public final TextView tvTitleShipmentDate;

  @NonNull
  public final TextView tvTitleShipmentLogistic;

  @NonNull
  public final TextView tvTitleShipmentNumber;

  @NonNull
  public final TextView tvTitleShipmentOrder;

  @NonNull
  public final TextView tvTitleShipmentPrice;

  @NonNull
  public final TextView tvTitleShipmentQty;

  @NonNull
  public final TextView tvTitleShipmentStatus;

  @NonNull
  public final TextView tvTitleShipmentTracking;

  /**
   * Stores each argument unchanged and runs no lookups or checks of its own. The non-null promise
   * on the fields rests entirely on the checks bind makes before calling it.
   */
  private ActivityVshipmentDetailBinding(@NonNull NestedScrollView rootView, @NonNull Button btnDownload,
      @NonNull ConstraintLayout clLogistic, @NonNull ConstraintLayout clTracking,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull TitleBarBackBinding include, @NonNull ImageView ivLogo, @NonNull ImageView ivMenu,
      @NonNull RecyclerView rcvProduct, @NonNull TextView tvConfirmShipment,
      @NonNull TextView tvShipmentDate, @NonNull TextView tvShipmentLogistic,
      @NonNull TextView tvShipmentLogisticUrl, @NonNull TextView tvShipmentNumber,
      @NonNull TextView tvShipmentOrder, @NonNull TextView tvShipmentPrice,
      @NonNull TextView tvShipmentQty, @NonNull TextView tvShipmentStatus,
      @NonNull TextView tvShipmentTracking, @NonNull TextView tvTitleShipmentDate,
      @NonNull TextView tvTitleShipmentLogistic, @NonNull TextView tvTitleShipmentNumber,
      @NonNull TextView tvTitleShipmentOrder, @NonNull TextView tvTitleShipmentPrice,
      @NonNull TextView tvTitleShipmentQty, @NonNull TextView tvTitleShipmentStatus,
      @NonNull TextView tvTitleShipmentTracking) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clLogistic = clLogistic;
    this.clTracking = clTracking;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.include = include;
    this.ivLogo = ivLogo;
    this.ivMenu = ivMenu;
    this.rcvProduct = rcvProduct;
    this.tvConfirmShipment = tvConfirmShipment;
    this.tvShipmentDate = tvShipmentDate;
    this.tvShipmentLogistic = tvShipmentLogistic;
    this.tvShipmentLogisticUrl = tvShipmentLogisticUrl;
    this.tvShipmentNumber = tvShipmentNumber;
    this.tvShipmentOrder = tvShipmentOrder;
    this.tvShipmentPrice = tvShipmentPrice;
    this.tvShipmentQty = tvShipmentQty;
    this.tvShipmentStatus = tvShipmentStatus;
    this.tvShipmentTracking = tvShipmentTracking;
    this.tvTitleShipmentDate = tvTitleShipmentDate;
    this.tvTitleShipmentLogistic = tvTitleShipmentLogistic;
    this.tvTitleShipmentNumber = tvTitleShipmentNumber;
    this.tvTitleShipmentOrder = tvTitleShipmentOrder;
    this.tvTitleShipmentPrice = tvTitleShipmentPrice;
    this.tvTitleShipmentQty = tvTitleShipmentQty;
    this.tvTitleShipmentStatus = tvTitleShipmentStatus;
    this.tvTitleShipmentTracking = tvTitleShipmentTracking;
  }

  /**
   * Returns the same root that bind received, already cast to NestedScrollView, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params from a parent,
   * and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityVshipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and only afterwards adds the root by hand when
   * attachToParent is true. In both cases bind runs on the layout's own root.
   */
  @NonNull
  public static ActivityVshipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which is what
    // bind expects to cast. The parent, when given, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_vshipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding only when all of them are
   * found. It throws NullPointerException naming the first absent id. If rootView is not a
   * NestedScrollView, the cast at the end throws ClassCastException instead.
   */
  @NonNull
  public static ActivityVshipmentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before searching, so a break leaves id holding exactly the id that failed.
    // For example, if both btnDownload and rcvProduct are absent, the block exits at the first
    // check and the message names btnDownload, because the checks run in the order written.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.clLogistic;
      ConstraintLayout clLogistic = ViewBindings.findChildViewById(rootView, id);
      if (clLogistic == null) {
        break missingId;
      }

      id = R.id.clTracking;
      ConstraintLayout clTracking = ViewBindings.findChildViewById(rootView, id);
      if (clTracking == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // The include is first found as a plain View and checked for null. A missing include
      // therefore reports its own id through the normal path instead of reaching the nested bind.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from binding the title bar's children comes from TitleBarBackBinding.bind
      // and leaves this method before the remaining lookups run.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.rcvProduct;
      RecyclerView rcvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvProduct == null) {
        break missingId;
      }

      id = R.id.tvConfirmShipment;
      TextView tvConfirmShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmShipment == null) {
        break missingId;
      }

      id = R.id.tv_shipment_date;
      TextView tvShipmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentDate == null) {
        break missingId;
      }

      id = R.id.tv_shipment_logistic;
      TextView tvShipmentLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentLogistic == null) {
        break missingId;
      }

      id = R.id.tv_shipment_logistic_url;
      TextView tvShipmentLogisticUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentLogisticUrl == null) {
        break missingId;
      }

      id = R.id.tv_shipment_number;
      TextView tvShipmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_shipment_order;
      TextView tvShipmentOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentOrder == null) {
        break missingId;
      }

      id = R.id.tv_shipment_price;
      TextView tvShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPrice == null) {
        break missingId;
      }

      id = R.id.tv_shipment_qty;
      TextView tvShipmentQty = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentQty == null) {
        break missingId;
      }

      id = R.id.tv_shipment_status;
      TextView tvShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentStatus == null) {
        break missingId;
      }

      id = R.id.tv_shipment_tracking;
      TextView tvShipmentTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentTracking == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_date;
      TextView tvTitleShipmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentDate == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_logistic;
      TextView tvTitleShipmentLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentLogistic == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_number;
      TextView tvTitleShipmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_order;
      TextView tvTitleShipmentOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentOrder == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_price;
      TextView tvTitleShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_qty;
      TextView tvTitleShipmentQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentQty == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_status;
      TextView tvTitleShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_shipment_tracking;
      TextView tvTitleShipmentTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShipmentTracking == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must stay in the constructor's
      // parameter order: many of them share a type, so swapping two would still compile but would
      // wire fields to the wrong views.
      return new ActivityVshipmentDetailBinding((NestedScrollView) rootView, btnDownload,
          clLogistic, clTracking, guideline, guideline1, guideline2, guideline3, guideline4,
          guideline5, guideline6, guideline7, binding_include, ivLogo, ivMenu, rcvProduct,
          tvConfirmShipment, tvShipmentDate, tvShipmentLogistic, tvShipmentLogisticUrl,
          tvShipmentNumber, tvShipmentOrder, tvShipmentPrice, tvShipmentQty, tvShipmentStatus,
          tvShipmentTracking, tvTitleShipmentDate, tvTitleShipmentLogistic, tvTitleShipmentNumber,
          tvTitleShipmentOrder, tvTitleShipmentPrice, tvTitleShipmentQty, tvTitleShipmentStatus,
          tvTitleShipmentTracking);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message points at the view in the layout; it throws a resources exception of its own if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
