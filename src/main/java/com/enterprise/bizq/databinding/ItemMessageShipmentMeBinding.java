/*
 * Binds the item_message_shipment_me layout to an object holding its RelativeLayout root and nine
 * required children, which match the friend shipment binding except for a ProgressBar in place of
 * the ImageView. Inflation through either overload leads to bind, which resolves each child id in
 * turn and constructs the instance only after every lookup succeeds; getRoot returns the root. All
 * references are final and set once. A missing child, a mistyped child or a non-RelativeLayout
 * root makes bind throw.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageShipmentMeBinding implements ViewBinding {
    /**
     * What getRoot returns; root refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
 
    @NonNull
    public final ProgressBar ivLoading;
 
    @NonNull
    public final LinearLayout lyContent;
 
    @NonNull
    public final FrameLayout replyLayout;
 
    /**
     * Filled from the root view itself by a cast in bind, not by id lookup.
     */
    @NonNull
    public final RelativeLayout root;
 
    @NonNull
    public final TextView tvDate;
 
    @NonNull
    public final TextView tvDateShipment;
 
    @NonNull
    public final TextView tvNumber;
 
    @NonNull
    public final TextView tvOrderNum;
 
    @NonNull
    public final TextView tvQty;
 
    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so construction always goes through the null checks in bind.
     */
    private ItemMessageShipmentMeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar ivLoading,
            @NonNull LinearLayout lyContent, @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root,
            @NonNull TextView tvDate, @NonNull TextView tvDateShipment, @NonNull TextView tvNumber,
            @NonNull TextView tvOrderNum, @NonNull TextView tvQty, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.lyContent = lyContent;
        this.replyLayout = replyLayout;
        this.root = root;
        this.tvDate = tvDate;
        this.tvDateShipment = tvDateShipment;
        this.tvNumber = tvNumber;
        this.tvOrderNum = tvOrderNum;
        this.tvQty = tvQty;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageShipmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageShipmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater, which would return parent; the inflated
        // layout is added below when requested, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.item_message_shipment_me, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageShipmentMeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks to the throw below, skipping later checks, so only the earliest
        // missing id in this order is reported; reaching return means all nine were found.
        missingId: {
            id = R.id.iv_loading;
            // Looks only among the descendants of rootView, and the assignment casts to
            // ProgressBar, so another class under iv_loading throws ClassCastException.
            ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ly_content;
            LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.replyLayout;
            FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            // A non-RelativeLayout root throws ClassCastException here.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_date_shipment;
            TextView tvDateShipment = ViewBindings.findChildViewById(rootView, id);
            if (tvDateShipment == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_qty;
            TextView tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new ItemMessageShipmentMeBinding((RelativeLayout) rootView, ivLoading, lyContent, replyLayout, root,
                    tvDate, tvDateShipment, tvNumber, tvOrderNum, tvQty, tvStatus);
        }
        // Resolves the id of the lookup that failed into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
