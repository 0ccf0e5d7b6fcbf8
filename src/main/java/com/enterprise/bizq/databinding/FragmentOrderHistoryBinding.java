/*
 * Binds the fragment_order_history layout to nineteen typed child views under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind, which looks up every child by id in a
 * fixed order. bind builds the binding only if none is missing, and otherwise reports the first
 * absent id in a NullPointerException. Snake-case ids map to camel-case fields, for example
 * R.id.tv_num_order to tvNumOrder.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivNewOrder and ivShopSeller are the first two lookups in bind, so a root lacking them fails
   * before any layout or text view is checked.
   */
  @NonNull
  public final ImageView ivNewOrder;

  @NonNull
  public final ImageView ivShopSeller;

  @NonNull
  public final LinearLayout lyShopSeller;

  @NonNull
  public final LinearLayout lyStatusOrder;

  @NonNull
  public final LinearLayout lyTransport;

  /**
   * The only RecyclerView in this binding; bind only checks that it exists, and sets no adapter or
   * layout manager here.
   */
  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNameShopSeller;

  @NonNull
  public final TextView tvNumOrder;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPcs;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransport;

  /**
   * view10 through view13, like viewClick, are typed as plain View, so any kind of view under
   * those ids is accepted and only absence makes the lookup fail.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View viewClick;

  /**
   * Takes the views in the same order bind finds them; the arguments are positional, so adding a
   * view means changing this list, the fields and the call in bind together.
   */
  private FragmentOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewOrder, @NonNull ImageView ivShopSeller,
      @NonNull LinearLayout lyShopSeller, @NonNull LinearLayout lyStatusOrder,
      @NonNull LinearLayout lyTransport, @NonNull RecyclerView rcvProducts,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvNameShopSeller,
      @NonNull TextView tvNumOrder, @NonNull TextView tvPaymentStatus, @NonNull TextView tvPcs,
      @NonNull TextView tvStatus, @NonNull TextView tvTransport, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View viewClick) {
    this.rootView = rootView;
    this.ivNewOrder = ivNewOrder;
    this.ivShopSeller = ivShopSeller;
    this.lyShopSeller = lyShopSeller;
    this.lyStatusOrder = lyStatusOrder;
    this.lyTransport = lyTransport;
    this.rcvProducts = rcvProducts;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNameShopSeller = tvNameShopSeller;
    this.tvNumOrder = tvNumOrder;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPcs = tvPcs;
    this.tvStatus = tvStatus;
    this.tvTransport = tvTransport;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each found view is held only in a local until the end; if a later lookup fails, the earlier
    // ones are dropped and no partial binding is returned.
    missingId: {
      // Typed lookups such as this ImageView throw a ClassCastException if the view under the id
      // has another type, before the missing-id check runs.
      id = R.id.iv_new_order;
      ImageView ivNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivNewOrder == null) {
        break missingId;
      }

      id = R.id.iv_shop_seller;
      ImageView ivShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivShopSeller == null) {
        break missingId;
      }

      id = R.id.ly_shop_seller;
      LinearLayout lyShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (lyShopSeller == null) {
        break missingId;
      }

      id = R.id.ly_status_order;
      LinearLayout lyStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (lyStatusOrder == null) {
        break missingId;
      }

      id = R.id.ly_transport;
      LinearLayout lyTransport = ViewBindings.findChildViewById(rootView, id);
      if (lyTransport == null) {
        break missingId;
      }

      // A layout lacking both tv_date and tv_pcs reports only tv_date, since tv_date is looked up
      // first and the break skips the rest.
      id = R.id.rcv_products;
      RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name_shop_seller;
      TextView tvNameShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShopSeller == null) {
        break missingId;
      }

      id = R.id.tv_num_order;
      TextView tvNumOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOrder == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_pcs;
      TextView tvPcs = ViewBindings.findChildViewById(rootView, id);
      if (tvPcs == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_transport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and not the root, so a root that itself
      // carries one of these ids still counts as missing unless a descendant has it too.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Twenty views go in: the root cast, which throws a ClassCastException if the root is not a
      // ConstraintLayout, and the nineteen children in lookup order.
      return new FragmentOrderHistoryBinding((ConstraintLayout) rootView, ivNewOrder, ivShopSeller,
          lyShopSeller, lyStatusOrder, lyTransport, rcvProducts, tvAmount, tvDate, tvNameShopSeller,
          tvNumOrder, tvPaymentStatus, tvPcs, tvStatus, tvTransport, view10, view11, view12, view13,
          viewClick);
    }
    // getResourceName gives the package:type/entry form, so a missing view_click yields a message
    // ending in id/view_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
