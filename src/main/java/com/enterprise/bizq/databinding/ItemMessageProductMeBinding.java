/*
 * Gives typed access to the item_message_product_me layout: a RelativeLayout root plus seven
 * required children, among them a ProgressBar where the friend variant binds an ImageView. Calls
 * flow from either inflate overload into bind, which checks each child id in sequence and only
 * then builds the instance through the private constructor. The fields are final references fixed
 * at construction; nothing else is stored. bind throws if any child is absent or the root is not a
 * RelativeLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageProductMeBinding implements ViewBinding {
    /**
     * getRoot returns this; bind stores the identical object in root too.
     */
    @NonNull
    private final RelativeLayout rootView;
 
    @NonNull
    public final Button btnPermissions;
 
    @NonNull
    public final ConstraintLayout frContent;
 
    /**
     * A ProgressBar; bind throws ClassCastException if iv_loading in this layout is some other
     * view class.
     */
    @NonNull
    public final ProgressBar ivLoading;
 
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

    /**
     * Only bind calls this, and only after every argument has been found non-null.
     */
    private ItemMessageProductMeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPermissions,
            @NonNull ConstraintLayout frContent, @NonNull ProgressBar ivLoading,
            @NonNull LinearLayout lyPrivateProduct, @NonNull RecyclerView rcvProducts,
            @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.btnPermissions = btnPermissions;
        this.frContent = frContent;
        this.ivLoading = ivLoading;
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
    public static ItemMessageProductMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageProductMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the call returns the inflated layout; when attachToParent is true it
        // is added to parent on the next lines instead.
        View root = inflater.inflate(R.layout.item_message_product_me, parent, false);
        // parent must not be null when this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageProductMeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Leaving this block by break is the only way to reach the throw, and return is only
        // reached once all seven lookups succeed; lookup order decides which missing id gets
        // reported.
        missingId: {
            id = R.id.btn_permissions;
            // Searches the views beneath rootView, not rootView itself; a null here means
            // btn_permissions is absent.
            Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
            if (btnPermissions == null) {
                break missingId;
            }

            id = R.id.fr_content;
            ConstraintLayout frContent = ViewBindings.findChildViewById(rootView, id);
            if (frContent == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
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

            // Fails with ClassCastException if rootView is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new ItemMessageProductMeBinding((RelativeLayout) rootView, btnPermissions, frContent, ivLoading,
                    lyPrivateProduct, rcvProducts, replyLayout, root, tvDate);
        }
        // Builds the message from the id of the first failed lookup, as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
