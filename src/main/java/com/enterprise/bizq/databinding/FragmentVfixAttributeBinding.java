/*
 * Gives typed access to the eight required views of the fragment_vfix_attribute layout under a
 * ConstraintLayout root. The inflate methods build that layout and pass its root to bind. bind
 * checks each id in turn and throws naming the first one absent; otherwise it builds the holder
 * through the private constructor. getRoot returns the root bind was given.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVfixAttributeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubSpec;

    /**
     * The androidx appcompat SearchView, not the platform one, so the layout must declare that
     * class for edt_size or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final SearchView edtSize;

    @NonNull
    public final FrameLayout frExit;

    @NonNull
    public final FrameLayout frTitle;

    @NonNull
    public final RecyclerView rcvFix;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view;

    /**
     * tvSave and tvTitle, and frExit and frTitle, share types, so swapping either pair compiles
     * but wires the wrong views; keep this order in step with the call in bind.
     */
    private FragmentVfixAttributeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSubSpec, @NonNull SearchView edtSize, @NonNull FrameLayout frExit,
            @NonNull FrameLayout frTitle, @NonNull RecyclerView rcvFix, @NonNull TextView tvSave,
            @NonNull TextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.btnSubSpec = btnSubSpec;
        this.edtSize = edtSize;
        this.frExit = frExit;
        this.frTitle = frTitle;
        this.rcvFix = rcvFix;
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
    public static FragmentVfixAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVfixAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root, not the parent; the
        // parent only supplies layout params, and attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_vfix_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVfixAttributeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: with rcvFix missing, btnSubSpec, edt_size, frExit and fr_title are found, id
        // stays at R.id.rcvFix, and the error names rcvFix; tvSave, tvTitle and view are never
        // looked up.
        missingId: {
            id = R.id.btnSubSpec;
            Button btnSubSpec = ViewBindings.findChildViewById(rootView, id);
            if (btnSubSpec == null) {
                break missingId;
            }

            id = R.id.edt_size;
            SearchView edtSize = ViewBindings.findChildViewById(rootView, id);
            if (edtSize == null) {
                break missingId;
            }

            id = R.id.frExit;
            FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
            if (frExit == null) {
                break missingId;
            }

            // Only presence and class are checked; a view under this id that is hidden or empty
            // still passes.
            id = R.id.fr_title;
            FrameLayout frTitle = ViewBindings.findChildViewById(rootView, id);
            if (frTitle == null) {
                break missingId;
            }

            id = R.id.rcvFix;
            RecyclerView rcvFix = ViewBindings.findChildViewById(rootView, id);
            if (rcvFix == null) {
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

            // The root is cast to ConstraintLayout only here, so a root of another class fails
            // after all eight lookups succeed.
            return new FragmentVfixAttributeBinding((ConstraintLayout) rootView, btnSubSpec,
                    edtSize, frExit, frTitle, rcvFix, tvSave, tvTitle, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
