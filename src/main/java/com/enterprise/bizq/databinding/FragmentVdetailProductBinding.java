/*
 * Gives typed access to the thirty required views of the fragment_vdetail_product layout, whose
 * root is a CoordinatorLayout. The inflate methods build the tree from that layout and pass its
 * root to bind, the one place that creates a holder. bind looks up each child by id and stops at
 * the first absent one, throwing with that id's name; otherwise it passes all of them to the
 * private constructor. The holder keeps the root for getRoot and exposes each view as a final
 * field, adding no behavior of its own.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.enterprise.bizq.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Several fields use view classes from outside the platform, such as ImageSlider, RichEditor,
 * TabLayout and the Material app bar layouts, so the layout must declare those classes, or
 * subclasses, for the ids below or bind fails with a ClassCastException.
 */
public final class FragmentVdetailProductBinding implements ViewBinding {
    /**
     * Set from the view passed to bind and cast to CoordinatorLayout only at construction, so a
     * root of any other class is rejected only after every child has been found.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView cant;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Typed as plain View, as is divider9, so any view class under this id passes the lookup; only
     * its presence is checked.
     */
    @NonNull
    public final View divider10;

    @NonNull
    public final View divider9;

    @NonNull
    public final FrameLayout frCart;

    @NonNull
    public final FrameLayout frExit;

    @NonNull
    public final ImageSlider imageSlider;

    @NonNull
    public final ImageView ivMyCart;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout llayout;

    @NonNull
    public final LinearLayout lyAddCart;

    @NonNull
    public final LinearLayout lyBottomBtns;

    @NonNull
    public final LinearLayout lySendMsg;

    /**
     * Uses the androidx NestedScrollView, so a platform ScrollView under this id would fail the
     * cast in bind.
     */
    @NonNull
    public final NestedScrollView nScrollView;

    @NonNull
    public final RichEditor rcEditor;

    @NonNull
    public final RecyclerView rcvSku;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TabLayout tabProduct;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvBadge;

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

    /**
     * tvSerialNum and tvSerialNum2 are separate ids and both are required; the layout must hold
     * both for bind to succeed.
     */
    @NonNull
    public final TextView tvSerialNum;

    @NonNull
    public final TextView tvSerialNum2;

    @NonNull
    public final TextView tvSubtotal;

    /**
     * Thirty-one positional arguments, most of them TextViews and LinearLayouts, so a swapped pair
     * of the same type compiles and wires fields to the wrong views; the call in bind must list
     * them in this order.
     */
    private FragmentVdetailProductBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull TextView cant,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View divider10,
            @NonNull View divider9, @NonNull FrameLayout frCart, @NonNull FrameLayout frExit,
            @NonNull ImageSlider imageSlider, @NonNull ImageView ivMyCart,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout llayout, @NonNull LinearLayout lyAddCart,
            @NonNull LinearLayout lyBottomBtns, @NonNull LinearLayout lySendMsg,
            @NonNull NestedScrollView nScrollView, @NonNull RichEditor rcEditor,
            @NonNull RecyclerView rcvSku, @NonNull RelativeLayout rlHeader,
            @NonNull TabLayout tabProduct, @NonNull TextView textView, @NonNull TextView tvBadge,
            @NonNull TextView tvDescription, @NonNull TextView tvName,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvQty,
            @NonNull TextView tvSerialNum, @NonNull TextView tvSerialNum2,
            @NonNull TextView tvSubtotal) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cant = cant;
        this.collapsingToolbar = collapsingToolbar;
        this.divider10 = divider10;
        this.divider9 = divider9;
        this.frCart = frCart;
        this.frExit = frExit;
        this.imageSlider = imageSlider;
        this.ivMyCart = ivMyCart;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.llayout = llayout;
        this.lyAddCart = lyAddCart;
        this.lyBottomBtns = lyBottomBtns;
        this.lySendMsg = lySendMsg;
        this.nScrollView = nScrollView;
        this.rcEditor = rcEditor;
        this.rcvSku = rcvSku;
        this.rlHeader = rlHeader;
        this.tabProduct = tabProduct;
        this.textView = textView;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvQty = tvQty;
        this.tvSerialNum = tvSerialNum;
        this.tvSerialNum2 = tvSerialNum2;
        this.tvSubtotal = tvSubtotal;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same object that was passed to bind, not a new lookup.
        return rootView;
    }

    @NonNull
    public static FragmentVdetailProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root
        // element's layout attributes are ignored; use the three-argument form when the container
        // is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVdetailProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // the parent, while a given parent still supplies layout params. Attaching is done by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vdetail_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so an attached root stays in the parent even if bind then
        // throws.
        return bind(root);
    }

    @NonNull
    public static FragmentVdetailProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if the layout lacks tvQty, the twenty-six lookups before it succeed, id is left
        // at R.id.tvQty, tvSerialNum and the later ids are never checked, and the message names
        // tvQty only.
        missingId: {
            id = R.id.appBar;
            // The result is cast to the declared type on assignment, so a view with this id but
            // another class fails here with ClassCastException rather than the missing-view error.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cant;
            TextView cant = ViewBindings.findChildViewById(rootView, id);
            if (cant == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.frCart;
            FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
            if (frCart == null) {
                break missingId;
            }

            id = R.id.frExit;
            FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
            if (frExit == null) {
                break missingId;
            }

            id = R.id.imageSlider;
            ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
            if (imageSlider == null) {
                break missingId;
            }

            id = R.id.ivMyCart;
            ImageView ivMyCart = ViewBindings.findChildViewById(rootView, id);
            if (ivMyCart == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.llayout;
            LinearLayout llayout = ViewBindings.findChildViewById(rootView, id);
            if (llayout == null) {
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

            id = R.id.lySendMsg;
            LinearLayout lySendMsg = ViewBindings.findChildViewById(rootView, id);
            if (lySendMsg == null) {
                break missingId;
            }

            id = R.id.nScrollView;
            NestedScrollView nScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nScrollView == null) {
                break missingId;
            }

            // Each id is searched through the children of the root and their descendants, so
            // nested views are found whatever container holds them; if an id occurs twice, the
            // first one reached is bound.
            id = R.id.rcEditor;
            RichEditor rcEditor = ViewBindings.findChildViewById(rootView, id);
            if (rcEditor == null) {
                break missingId;
            }

            id = R.id.rcvSku;
            RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
            if (rcvSku == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.tabProduct;
            TabLayout tabProduct = ViewBindings.findChildViewById(rootView, id);
            if (tabProduct == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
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

            id = R.id.tvSerialNum;
            TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNum == null) {
                break missingId;
            }

            id = R.id.tvSerialNum2;
            TextView tvSerialNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNum2 == null) {
                break missingId;
            }

            id = R.id.tvSubtotal;
            TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotal == null) {
                break missingId;
            }

            // The root is cast only here, after all thirty lookups; the holder refers to the live
            // views, so changes made through its fields show in the displayed tree.
            return new FragmentVdetailProductBinding((CoordinatorLayout) rootView, appBar, cant,
                    collapsingToolbar, divider10, divider9, frCart, frExit, imageSlider, ivMyCart,
                    linearLayout4, linearLayout5, llayout, lyAddCart, lyBottomBtns, lySendMsg,
                    nScrollView, rcEditor, rcvSku, rlHeader, tabProduct, textView, tvBadge,
                    tvDescription, tvName, tvOriginalPrice, tvPrice, tvQty, tvSerialNum,
                    tvSerialNum2, tvSubtotal);
        }
        // getResourceName turns the id into its full package, type and entry name, so the message
        // names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it; it signals a layout that
        // does not match this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
