/*
 * Maps the item_message_product_friend layout onto an object holding its RelativeLayout root and
 * seven required child views. Either inflate overload inflates the layout and passes its root to
 * bind, which resolves the children one id at a time and constructs the instance only when none is
 * missing; getRoot then returns that root. All references are final and fixed at construction. A
 * root of another class, or a missing or mistyped child, makes bind throw.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageProductFriendBinding implements ViewBinding {
    /**
     * Same object as root; it is what getRoot hands to code using the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;
 
    @NonNull
    public final Button btnPermissions;
 
    /**
     * Typed ConstraintLayout here, while the payment-order binding reads fr_content as a
     * FrameLayout; each binding checks its own layout, so a class change there shows up as a
     * ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout frContent;
 
    @NonNull
    public final ImageView ivAvatar;
 
    @NonNull
    public final LinearLayout lyPrivateProduct;
 
    @NonNull
    public final RecyclerView rcvProducts;
 
    @NonNull
    public final FrameLayout replyLayout;
 
    @NonNull
    public final RelativeLayout root;
 
    @NonNull
    public final TextView tvDate;

    private ItemMessageProductFriendBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPermissions,
            @NonNull ConstraintLayout frContent, @NonNull ImageView ivAvatar,
            @NonNull LinearLayout lyPrivateProduct, @NonNull RecyclerView rcvProducts,
            @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.btnPermissions = btnPermissions;
        this.frContent = frContent;
        this.ivAvatar = ivAvatar;
        this.lyPrivateProduct = lyPrivateProduct;
        this.rcvProducts = rcvProducts;
        this.replyLayout = replyLayout;
        this.root = root;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageProductFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root is inflated without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageProductFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done afterwards via addView so the value
        // returned stays the inflated layout, not the parent.
        View root = inflater.inflate(R.layout.item_message_product_friend, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageProductFriendBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each null result leaves this block at once, skipping the rest, so only the first missing
        // id is reported; the constructor call at the end runs only when all seven lookups
        // succeed.
        missingId: {
            id = R.id.btn_permissions;
            // The result is cast to Button on assignment, so a different widget class under
            // btn_permissions throws ClassCastException.
            Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
            if (btnPermissions == null) {
                break missingId;
            }

            id = R.id.fr_content;
            ConstraintLayout frContent = ViewBindings.findChildViewById(rootView, id);
            if (frContent == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ly_private_product;
            LinearLayout lyPrivateProduct = ViewBindings.findChildViewById(rootView, id);
            if (lyPrivateProduct == null) {
                break missingId;
            }

            id = R.id.rcvProducts;
            RecyclerView rcvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rcvProducts == null) {
                break missingId;
            }

            id = R.id.replyLayout;
            FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyLayout == null) {
                break missingId;
            }

            // Throws ClassCastException when the bound root is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new ItemMessageProductFriendBinding((RelativeLayout) rootView, btnPermissions, frContent, ivAvatar,
                    lyPrivateProduct, rcvProducts, replyLayout, root, tvDate);
        }
        // id still holds the lookup that failed, so the resource name in the message points at
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
