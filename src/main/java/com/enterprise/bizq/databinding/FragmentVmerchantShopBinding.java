/*
 * Holds typed references to the views of the fragment_vmerchant_shop layout, so callers can reach
 * each view without repeated id lookups. The inflate overloads turn the layout resource into a
 * view tree and hand its top view to bind. bind looks up each required child id in a fixed order
 * under that top view. Only if every lookup succeeds does it pass all of them to the private
 * constructor; the first absent id stops the search and raises a NullPointerException naming that
 * id's resource entry. Every field is final and set once, and getRoot and the public root field
 * refer to the same ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.enterprise.bizq.R;

/**
 * A view binding for the {@link R.layout#fragment_vmerchant_shop} layout.
 */
public final class FragmentVmerchantShopBinding implements ViewBinding {

    /**
     * The top view of the inflated tree, returned by getRoot. bind passes the same cast rootView
     * for this field and for the public root field, so both hold one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field from here on holds the view bind found under its matching id. None can be
     * null once the constructor runs, because bind throws before construction when any lookup
     * returns null.
     */
    @NonNull
    public final LinearLayout LyLast;

    @NonNull
    public final ConstraintLayout clDisabled;

    @NonNull
    public final FrameLayout frAll;

    @NonNull
    public final FrameLayout frBanner;

    @NonNull
    public final FrameLayout frCategory;

    @NonNull
    public final FrameLayout frDiscount;

    @NonNull
    public final FrameLayout frNew;

    @NonNull
    public final FrameLayout frPending;

    @NonNull
    public final FrameLayout frRecommend;

    @NonNull
    public final FrameLayout frReferralSys;

    @NonNull
    public final ImageView ivBannerLogo;

    @NonNull
    public final ImageView ivExit;

    /**
     * Declared with the ImageSlider type from the image slider library rather than ImageView. The
     * generic lookup in bind assigns to this type, so a view of another class under that id fails
     * with a ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final ImageSlider ivProduct;

    @NonNull
    public final ImageView ivReferral;

    @NonNull
    public final LinearLayout lyAll;

    @NonNull
    public final LinearLayout lyDiscount;

    @NonNull
    public final LinearLayout lyRecommendation;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rcvAll;

    @NonNull
    public final RecyclerView rcvDiscount;

    @NonNull
    public final RecyclerView rcvNew;

    @NonNull
    public final RecyclerView rcvRandom;

    @NonNull
    public final RecyclerView rcvRecommend;

    /**
     * Public alias of rootView. bind casts its argument to ConstraintLayout and hands it to the
     * constructor twice, so root and getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvInfoDiscount;

    @NonNull
    public final TextView tvInfoUnavailable;

    @NonNull
    public final TextView tvNumDiscount;

    @NonNull
    public final TextView tvNumNew;

    @NonNull
    public final TextView tvNumRecommend;

    @NonNull
    public final TextView tvPendingNum;

    @NonNull
    public final TextView tvViewCategory;

    /**
     * Typed as plain View, so a view of any class under this id satisfies the lookup; only the
     * null check applies.
     */
    @NonNull
    public final View view;

    /**
     * Private, so bind is the only way to build an instance. It stores the views as given without
     * checking them, relying on bind to have rejected nulls first.
     */
    private FragmentVmerchantShopBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout LyLast, @NonNull ConstraintLayout clDisabled,
            @NonNull FrameLayout frAll, @NonNull FrameLayout frBanner,
            @NonNull FrameLayout frCategory, @NonNull FrameLayout frDiscount,
            @NonNull FrameLayout frNew, @NonNull FrameLayout frPending,
            @NonNull FrameLayout frRecommend, @NonNull FrameLayout frReferralSys,
            @NonNull ImageView ivBannerLogo, @NonNull ImageView ivExit,
            @NonNull ImageSlider ivProduct, @NonNull ImageView ivReferral,
            @NonNull LinearLayout lyAll, @NonNull LinearLayout lyDiscount,
            @NonNull LinearLayout lyRecommendation, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView rcvAll, @NonNull RecyclerView rcvDiscount,
            @NonNull RecyclerView rcvNew, @NonNull RecyclerView rcvRandom,
            @NonNull RecyclerView rcvRecommend, @NonNull ConstraintLayout root,
            @NonNull TextView tvEnter, @NonNull TextView tvInfoDiscount,
            @NonNull TextView tvInfoUnavailable, @NonNull TextView tvNumDiscount,
            @NonNull TextView tvNumNew, @NonNull TextView tvNumRecommend,
            @NonNull TextView tvPendingNum, @NonNull TextView tvViewCategory, @NonNull View view) {
        this.rootView = rootView;
        this.LyLast = LyLast;
        this.clDisabled = clDisabled;
        this.frAll = frAll;
        this.frBanner = frBanner;
        this.frCategory = frCategory;
        this.frDiscount = frDiscount;
        this.frNew = frNew;
        this.frPending = frPending;
        this.frRecommend = frRecommend;
        this.frReferralSys = frReferralSys;
        this.ivBannerLogo = ivBannerLogo;
        this.ivExit = ivExit;
        this.ivProduct = ivProduct;
        this.ivReferral = ivReferral;
        this.lyAll = lyAll;
        this.lyDiscount = lyDiscount;
        this.lyRecommendation = lyRecommendation;
        this.nestedScrollView = nestedScrollView;
        this.rcvAll = rcvAll;
        this.rcvDiscount = rcvDiscount;
        this.rcvNew = rcvNew;
        this.rcvRandom = rcvRandom;
        this.rcvRecommend = rcvRecommend;
        this.root = root;
        this.tvEnter = tvEnter;
        this.tvInfoDiscount = tvInfoDiscount;
        this.tvInfoUnavailable = tvInfoUnavailable;
        this.tvNumDiscount = tvNumDiscount;
        this.tvNumNew = tvNumNew;
        this.tvNumRecommend = tvNumRecommend;
        this.tvPendingNum = tvPendingNum;
        this.tvViewCategory = tvViewCategory;
        this.view = view;
    }

    /**
     * Satisfies ViewBinding by exposing the top of the tree: the view that inflate created, or the
     * one passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. With a null parent, LayoutInflater ignores the
     * layout_ attributes of the root element, so the caller must give the returned view layout
     * params when adding it somewhere.
     */
    @NonNull
    public static FragmentVmerchantShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, otherwise the addView call below throws
     * a NullPointerException.
     */
    @NonNull
    public static FragmentVmerchantShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater builds layout params that fit it. attachToRoot
        // stays false so the call returns the layout's own top view instead of the parent, and the
        // attach is done by hand below.
        View root = inflater.inflate(R.layout.fragment_vmerchant_shop, parent, false);
        if (attachToParent) {
            // Adding after inflation keeps root pointing at the layout's own top view, which bind
            // then casts to ConstraintLayout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view already inflated from this layout, by inflate or elsewhere. rootView must be
     * a ConstraintLayout and must contain every id checked below, or this method throws.
     */
    @NonNull
    public static FragmentVmerchantShopBinding bind(@NonNull View rootView) {
        // Set before every lookup, so that when a lookup fails and the block is left, id still
        // holds the failing one; the message after the block relies on this.
        int id;
        // The labeled block is the single exit for all failures. Each null check breaks out to the
        // shared error code, and only the full success path returns from inside it.
        missingId: {
            id = R.id.LyLast;
            // findChildViewById searches within rootView's tree for the id and returns null when
            // nothing matches. The result type is inferred from the local variable it is assigned
            // to.
            LinearLayout LyLast = ViewBindings.findChildViewById(rootView, id);
            if (LyLast == null) {
                break missingId;
            }
            id = R.id.clDisabled;
            ConstraintLayout clDisabled = ViewBindings.findChildViewById(rootView, id);
            if (clDisabled == null) {
                break missingId;
            }
            id = R.id.frAll;
            FrameLayout frAll = ViewBindings.findChildViewById(rootView, id);
            if (frAll == null) {
                break missingId;
            }
            id = R.id.fr_banner;
            FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
            if (frBanner == null) {
                break missingId;
            }
            id = R.id.frCategory;
            FrameLayout frCategory = ViewBindings.findChildViewById(rootView, id);
            if (frCategory == null) {
                break missingId;
            }
            id = R.id.frDiscount;
            FrameLayout frDiscount = ViewBindings.findChildViewById(rootView, id);
            if (frDiscount == null) {
                break missingId;
            }
            id = R.id.frNew;
            FrameLayout frNew = ViewBindings.findChildViewById(rootView, id);
            if (frNew == null) {
                break missingId;
            }
            id = R.id.frPending;
            FrameLayout frPending = ViewBindings.findChildViewById(rootView, id);
            if (frPending == null) {
                break missingId;
            }
            id = R.id.frRecommend;
            FrameLayout frRecommend = ViewBindings.findChildViewById(rootView, id);
            if (frRecommend == null) {
                break missingId;
            }
            id = R.id.frReferralSys;
            FrameLayout frReferralSys = ViewBindings.findChildViewById(rootView, id);
            if (frReferralSys == null) {
                break missingId;
            }
            id = R.id.ivBannerLogo;
            ImageView ivBannerLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerLogo == null) {
                break missingId;
            }
            id = R.id.ivExit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }
            id = R.id.ivProduct;
            ImageSlider ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }
            id = R.id.ivReferral;
            ImageView ivReferral = ViewBindings.findChildViewById(rootView, id);
            if (ivReferral == null) {
                break missingId;
            }
            id = R.id.lyAll;
            LinearLayout lyAll = ViewBindings.findChildViewById(rootView, id);
            if (lyAll == null) {
                break missingId;
            }
            id = R.id.lyDiscount;
            LinearLayout lyDiscount = ViewBindings.findChildViewById(rootView, id);
            if (lyDiscount == null) {
                break missingId;
            }
            id = R.id.lyRecommendation;
            LinearLayout lyRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (lyRecommendation == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.rcvAll;
            RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
            if (rcvAll == null) {
                break missingId;
            }
            id = R.id.rcvDiscount;
            RecyclerView rcvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rcvDiscount == null) {
                break missingId;
            }
            id = R.id.rcvNew;
            RecyclerView rcvNew = ViewBindings.findChildViewById(rootView, id);
            if (rcvNew == null) {
                break missingId;
            }
            id = R.id.rcvRandom;
            RecyclerView rcvRandom = ViewBindings.findChildViewById(rootView, id);
            if (rcvRandom == null) {
                break missingId;
            }
            id = R.id.rcvRecommend;
            RecyclerView rcvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rcvRecommend == null) {
                break missingId;
            }
            // The cast happens here, between lookups, so a root of the wrong class throws a
            // ClassCastException even when a later id such as tvEnter is missing. The ids before
            // this point are still checked first.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvEnter;
            TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }
            id = R.id.tvInfoDiscount;
            TextView tvInfoDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoDiscount == null) {
                break missingId;
            }
            id = R.id.tvInfoUnavailable;
            TextView tvInfoUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoUnavailable == null) {
                break missingId;
            }
            id = R.id.tvNumDiscount;
            TextView tvNumDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvNumDiscount == null) {
                break missingId;
            }
            id = R.id.tvNumNew;
            TextView tvNumNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNumNew == null) {
                break missingId;
            }
            id = R.id.tvNumRecommend;
            TextView tvNumRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvNumRecommend == null) {
                break missingId;
            }
            id = R.id.tvPendingNum;
            TextView tvPendingNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingNum == null) {
                break missingId;
            }
            id = R.id.tvViewCategory;
            TextView tvViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCategory == null) {
                break missingId;
            }
            id = R.id.view;
            // The last lookup; reaching the return below means every required id was found.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // rootView is cast again here, and the result of the earlier cast is passed as root,
            // so both constructor arguments are the same object.
            return new FragmentVmerchantShopBinding((ConstraintLayout) rootView, LyLast,
                    clDisabled, frAll, frBanner, frCategory, frDiscount, frNew, frPending,
                    frRecommend, frReferralSys, ivBannerLogo, ivExit, ivProduct, ivReferral, lyAll,
                    lyDiscount, lyRecommendation, nestedScrollView, rcvAll, rcvDiscount, rcvNew,
                    rcvRandom, rcvRecommend, root, tvEnter, tvInfoDiscount, tvInfoUnavailable,
                    tvNumDiscount, tvNumNew, tvNumRecommend, tvPendingNum, tvViewCategory, view);
        }
        // Turns the numeric id of the first failing lookup into its full package:type/entry
        // resource name for the message. For example, a layout lacking tvPendingNum reports that
        // id even if tvViewCategory is also absent, because lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get this NullPointerException at the moment of binding, not later when a field
        // is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
