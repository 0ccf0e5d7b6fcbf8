/*
 * Gives typed access to the views of the fragment_vcustom_attribute layout. Both inflate methods
 * build the tree from that layout and pass its root to bind. bind looks up each required child by
 * id in a fixed order, then either returns one holder with every view set or throws naming the
 * first id it could not find. A holder only reads the tree it was given, and getRoot hands back
 * that same root for the caller to attach or display.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of a built
 * holder refers to a view that was present in the tree.
 */
public final class FragmentVcustomAttributeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubAttr;

    @NonNull
    public final FrameLayout frExit;

    @NonNull
    public final FrameLayout frTitle;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RecyclerView rcvSpec;

    @NonNull
    public final RecyclerView rcvType;

    @NonNull
    public final RelativeLayout rlAdd;

    /**
     * The same object as the root, filled by casting rather than by an id lookup, so it is never
     * reported as missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view;

    /**
     * Arguments are positional and several share a type, such as the three TextViews, so swapping
     * two of them compiles but wires the fields to the wrong views; keep this order in step with
     * the call in bind.
     */
    private FragmentVcustomAttributeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSubAttr, @NonNull FrameLayout frExit, @NonNull FrameLayout frTitle,
            @NonNull ImageView ivAdd, @NonNull RecyclerView rcvSpec, @NonNull RecyclerView rcvType,
            @NonNull RelativeLayout rlAdd, @NonNull ConstraintLayout root,
            @NonNull TextView textView, @NonNull TextView tvSave, @NonNull TextView tvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.btnSubAttr = btnSubAttr;
        this.frExit = frExit;
        this.frTitle = frTitle;
        this.ivAdd = ivAdd;
        this.rcvSpec = rcvSpec;
        this.rcvType = rcvType;
        this.rlAdd = rlAdd;
        this.root = root;
        this.textView = textView;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVcustomAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVcustomAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params and returns
        // the layout's own root; passing true would return the parent instead, which bind cannot
        // use. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_vcustom_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVcustomAttributeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnSubAttr;
            // The lookup result is cast to the declared type on assignment, so a view with this id
            // but of another class throws ClassCastException here instead of the missing-view
            // error.
            Button btnSubAttr = ViewBindings.findChildViewById(rootView, id);
            if (btnSubAttr == null) {
                break missingId;
            }

            id = R.id.frExit;
            FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
            if (frExit == null) {
                break missingId;
            }

            id = R.id.fr_title;
            FrameLayout frTitle = ViewBindings.findChildViewById(rootView, id);
            if (frTitle == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.rcvSpec;
            RecyclerView rcvSpec = ViewBindings.findChildViewById(rootView, id);
            if (rcvSpec == null) {
                break missingId;
            }

            id = R.id.rcvType;
            RecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
            if (rcvType == null) {
                break missingId;
            }

            id = R.id.rlAdd;
            RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
            if (rlAdd == null) {
                break missingId;
            }

            // A cast, not a lookup: if the root is not a ConstraintLayout this throws
            // ClassCastException after the first seven lookups have passed.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new FragmentVcustomAttributeBinding((ConstraintLayout) rootView, btnSubAttr,
                    frExit, frTitle, ivAdd, rcvSpec, rcvType, rlAdd, root, textView, tvSave,
                    tvTitle, view);
        }
        // Example: if fr_title is absent, btnSubAttr and frExit are found, id is left at
        // R.id.fr_title, and the message carries its full resource name of package, type and
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
