/*
 * Binds the fragment_vmerchant_wall layout, a LinearLayout root holding a RecyclerView and a
 * NoScrollViewPager, to typed fields. inflate builds the tree and calls bind, which checks both
 * ids under the root and throws a NullPointerException naming the first one that is absent. The
 * LinearLayout root is exposed both by getRoot and by the public root field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;

/**
 * A view binding for the {@link R.layout#fragment_vmerchant_wall} layout.
 */
public final class FragmentVmerchantWallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rcvCategory;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final NoScrollViewPager vpHome;

    private FragmentVmerchantWallBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rcvCategory, @NonNull LinearLayout root,
            @NonNull NoScrollViewPager vpHome) {
        this.rootView = rootView;
        this.rcvCategory = rcvCategory;
        this.root = root;
        this.vpHome = vpHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVmerchantWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVmerchantWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_vmerchant_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVmerchantWallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rcvCategory;
            RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rcvCategory == null) {
                break missingId;
            }
            // Cast before the vpHome lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException even if vpHome is missing.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.vpHome;
            NoScrollViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
            if (vpHome == null) {
                break missingId;
            }
            // root is passed twice, filling both the private rootView and the public root field
            // with the same LinearLayout.
            return new FragmentVmerchantWallBinding(root, rcvCategory, root, vpHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
