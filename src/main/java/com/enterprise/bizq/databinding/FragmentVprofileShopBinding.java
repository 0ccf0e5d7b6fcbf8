/*
 * Binds the fragment_vprofile_shop layout to typed fields: a ConstraintLayout root holding frame,
 * image, linear, recycler and text views, plus two Guidelines and a plain View. inflate produces
 * the view tree and calls bind. bind looks up each of the seventeen ids in field order and builds
 * the object only when all are found; the first missing id ends the search with a
 * NullPointerException naming that resource. There is no public root field, so getRoot is the only
 * way to reach the top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Final, with a private constructor, so instances come only from bind or the inflate overloads
 * that call it.
 */
public final class FragmentVprofileShopBinding implements ViewBinding {

    /**
     * The top view, cast from the bind argument; it is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frCart;

    /**
     * Typed as ConstraintLayout. The view under this id must be one, or the assignment in bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout frProfile5;

    /**
     * Guidelines are looked up and required like every other child, so removing either one from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final LinearLayout lyAdd;

    @NonNull
    public final LinearLayout lyFollowers;

    @NonNull
    public final LinearLayout lyFollowing;

    @NonNull
    public final LinearLayout lySetting;

    @NonNull
    public final RecyclerView rcvProfile;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvFollowers;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as plain View, so a view of any class under this id passes; only its presence is
     * checked.
     */
    @NonNull
    public final View view21;

    /**
     * Stores the references as given; bind guarantees none is null before calling.
     */
    private FragmentVprofileShopBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frCart, @NonNull ConstraintLayout frProfile5,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView ivProfile, @NonNull LinearLayout lyAdd,
            @NonNull LinearLayout lyFollowers, @NonNull LinearLayout lyFollowing,
            @NonNull LinearLayout lySetting, @NonNull RecyclerView rcvProfile,
            @NonNull TextView tvBadge, @NonNull TextView tvFollowers, @NonNull TextView tvFollowing,
            @NonNull TextView tvName, @NonNull View view21) {
        this.rootView = rootView;
        this.frCart = frCart;
        this.frProfile5 = frProfile5;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.ivProfile = ivProfile;
        this.lyAdd = lyAdd;
        this.lyFollowers = lyFollowers;
        this.lyFollowing = lyFollowing;
        this.lySetting = lySetting;
        this.rcvProfile = rcvProfile;
        this.tvBadge = tvBadge;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.tvName = tvName;
        this.view21 = view21;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so LayoutInflater ignores the layout_ attributes on the root
     * element, and the caller supplies layout params when adding the view.
     */
    @NonNull
    public static FragmentVprofileShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVprofileShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. attachToRoot stays false so the call returns
        // this layout's root instead of the parent, and the add happens below. With attachToParent
        // true, the parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_vprofile_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding every id below. A missing id throws a
     * NullPointerException, and a root of the wrong class throws a ClassCastException.
     */
    @NonNull
    public static FragmentVprofileShopBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the lookup that failed. For
        // example, if tvBadge is absent the lookups stop there, and tvFollowers onward are never
        // tried.
        int id;
        // Every failed check breaks to the one throw after this block; only the complete path
        // returns from inside it.
        missingId: {
            id = R.id.frCart;
            FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
            if (frCart == null) {
                break missingId;
            }

            id = R.id.frProfile5;
            ConstraintLayout frProfile5 = ViewBindings.findChildViewById(rootView, id);
            if (frProfile5 == null) {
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

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.lyAdd;
            LinearLayout lyAdd = ViewBindings.findChildViewById(rootView, id);
            if (lyAdd == null) {
                break missingId;
            }

            id = R.id.lyFollowers;
            LinearLayout lyFollowers = ViewBindings.findChildViewById(rootView, id);
            if (lyFollowers == null) {
                break missingId;
            }

            id = R.id.lyFollowing;
            LinearLayout lyFollowing = ViewBindings.findChildViewById(rootView, id);
            if (lyFollowing == null) {
                break missingId;
            }

            id = R.id.lySetting;
            LinearLayout lySetting = ViewBindings.findChildViewById(rootView, id);
            if (lySetting == null) {
                break missingId;
            }

            id = R.id.rcvProfile;
            RecyclerView rcvProfile = ViewBindings.findChildViewById(rootView, id);
            if (rcvProfile == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvFollowers;
            TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowers == null) {
                break missingId;
            }

            id = R.id.tvFollowing;
            TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowing == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view21;
            View view21 = ViewBindings.findChildViewById(rootView, id);
            if (view21 == null) {
                break missingId;
            }

            // The root cast happens only here, after all seventeen lookups, so a missing id is
            // reported ahead of a root of the wrong class.
            return new FragmentVprofileShopBinding((ConstraintLayout) rootView, frCart,
                    frProfile5, guideline3, guideline4, imageView2, imageView3, ivProfile, lyAdd,
                    lyFollowers, lyFollowing, lySetting, rcvProfile, tvBadge, tvFollowers,
                    tvFollowing, tvName, view21);
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
