/*
 * Gives typed access to the list, button and title of the fragment_vimport layout, whose root is a
 * FrameLayout. inflate builds that layout and hands the root to bind. bind looks up the three ids
 * in order, then either builds the holder or throws naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVimportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rcvItems;

    @NonNull
    public final Button tvButton;

    @NonNull
    public final TextView tvTitle;

    private FragmentVimportBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvItems,
            @NonNull Button tvButton, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rcvItems = rcvItems;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVimportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVimportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back rather than the parent; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_vimport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVimportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if tvButton is absent, rcvItems is found, id stays at R.id.tvButton, and the
        // thrown message carries its full resource name; tvTitle is not checked.
        missingId: {
            id = R.id.rcvItems;
            RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
            if (rcvItems == null) {
                break missingId;
            }

            id = R.id.tvButton;
            Button tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all three lookups, so a root of another class
            // surfaces as ClassCastException, not as a missing view.
            return new FragmentVimportBinding((FrameLayout) rootView, rcvItems, tvButton, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
