/*
 * Wraps the item_message_shipment_friend layout in an object whose final fields hold the
 * RelativeLayout root and nine required child views, six of them TextViews. The two inflate
 * overloads build the view tree and hand its root to bind, which fetches each child by id in a set
 * order and calls the private constructor only if all are present; getRoot returns the root.
 * Instances hold nothing besides these fixed references. A missing child stops bind with an
 * exception naming its id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageShipmentFriendBinding implements ViewBinding {
    /**
     * Backs getRoot; bind puts the same object into root, so the two never differ.
     */
    @NonNull
    private final RelativeLayout rootView;
 
    @NonNull
    public final ImageView ivAvatar;
 
    @NonNull
    public final LinearLayout lyContent;
 
    @NonNull
    public final FrameLayout replyLayout;
 
    /**
     * Not found by id: bind fills it by casting the bound root view itself.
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
     * Reached only from bind, once every argument has been checked non-null.
     */
    private ItemMessageShipmentFriendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull LinearLayout lyContent, @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root,
            @NonNull TextView tvDate, @NonNull TextView tvDateShipment, @NonNull TextView tvNumber,
            @NonNull TextView tvOrderNum, @NonNull TextView tvQty, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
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
    public static ItemMessageShipmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is unattached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageShipmentFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated layout rather than parent, while
        // parent, when given, still provides layout params for it.
        View root = inflater.inflate(R.layout.item_message_shipment_friend, parent, false);
        // Calls addView on parent, so parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageShipmentFriendBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labelled block turns any null lookup into a jump to the throw below; falling through
        // to return means all nine children exist. If tv_number and tv_status are both absent,
        // tv_number is checked first and is the one named.
        missingId: {
            id = R.id.iv_avatar;
            // The result is cast to ImageView on assignment; a differently typed view under
            // iv_avatar throws ClassCastException rather than breaking out.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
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

            // Throws ClassCastException if rootView is not a RelativeLayout.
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

            return new ItemMessageShipmentFriendBinding((RelativeLayout) rootView, ivAvatar, lyContent, replyLayout,
                    root, tvDate, tvDateShipment, tvNumber, tvOrderNum, tvQty, tvStatus);
        }
        // id holds the failed lookup's id, turned into its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
