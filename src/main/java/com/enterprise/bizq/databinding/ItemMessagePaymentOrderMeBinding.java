/*
 * Turns the item_message_payment_order_me layout into an object holding its RelativeLayout root
 * and eleven required child views as final fields. Both inflate overloads end in bind, which finds
 * every child by id in a fixed order and only then calls the private constructor; getRoot returns
 * the inflated root. The references are set once and never change, so an instance carries no other
 * state. bind accepts only a view built from a layout with these ids and classes, and throws
 * before any instance exists otherwise.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessagePaymentOrderMeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object for this field and for root, so both name
     * one view.
     */
    @NonNull
    private final RelativeLayout rootView;
 
    @NonNull
    public final FrameLayout frContent;
 
    @NonNull
    public final ProgressBar ivLoading;
 
    @NonNull
    public final RecyclerView rcvImages;
 
    @NonNull
    public final FrameLayout replyLayout;
 
    @NonNull
    public final RelativeLayout root;
 
    @NonNull
    public final TextView tvDate;
 
    @NonNull
    public final TextView tvOrderId;
 
    /**
     * Declared as a Button, so bind throws ClassCastException if the layout puts another widget
     * class under tv_pay.
     */
    @NonNull
    public final Button tvPay;
 
    @NonNull
    public final TextView tvPayStatus;
 
    @NonNull
    public final TextView tvTotal;
 
    @NonNull
    public final TextView tvTotalQty;
 
    @NonNull
    public final View viewClick;

    /**
     * Private, so every instance comes from bind after each reference has passed its null check.
     */
    private ItemMessagePaymentOrderMeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frContent,
            @NonNull ProgressBar ivLoading, @NonNull RecyclerView rcvImages,
            @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
            @NonNull TextView tvOrderId, @NonNull Button tvPay, @NonNull TextView tvPayStatus,
            @NonNull TextView tvTotal, @NonNull TextView tvTotalQty, @NonNull View viewClick) {
        this.rootView = rootView;
        this.frContent = frContent;
        this.ivLoading = ivLoading;
        this.rcvImages = rcvImages;
        this.replyLayout = replyLayout;
        this.root = root;
        this.tvDate = tvDate;
        this.tvOrderId = tvOrderId;
        this.tvPay = tvPay;
        this.tvPayStatus = tvPayStatus;
        this.tvTotal = tvTotal;
        this.tvTotalQty = tvTotalQty;
        this.viewClick = viewClick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessagePaymentOrderMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessagePaymentOrderMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand rather than by passing attachToParent to the inflater: the
        // parent still supplies layout params, and root stays the inflated layout, where an
        // attaching inflate would return the parent instead.
        View root = inflater.inflate(R.layout.item_message_payment_order_me, parent, false);
        // A true attachToParent needs a non-null parent, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessagePaymentOrderMeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block to the throw below; reaching the return means all
        // eleven were found. Lookups run in this order, so with both tv_date and tv_pay absent the
        // message names tv_date.
        missingId: {
            id = R.id.fr_content;
            // findChildViewById searches below rootView, and its result is cast to FrameLayout on
            // assignment, so a view of another class under this id throws ClassCastException
            // instead of breaking out.
            FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
            if (frContent == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.rcvImages;
            RecyclerView rcvImages = ViewBindings.findChildViewById(rootView, id);
            if (rcvImages == null) {
                break missingId;
            }

            id = R.id.replyLayout;
            FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException, not the
            // missing-view exception.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            Button tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_status;
            TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPayStatus == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_qty;
            TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalQty == null) {
                break missingId;
            }

            id = R.id.view_click;
            View viewClick = ViewBindings.findChildViewById(rootView, id);
            if (viewClick == null) {
                break missingId;
            }

            return new ItemMessagePaymentOrderMeBinding((RelativeLayout) rootView, frContent, ivLoading, rcvImages,
                    replyLayout, root, tvDate, tvOrderId, tvPay, tvPayStatus, tvTotal, tvTotalQty, viewClick);
        }
        // Here id is the first id whose lookup returned null; getResourceName turns it into its
        // full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
