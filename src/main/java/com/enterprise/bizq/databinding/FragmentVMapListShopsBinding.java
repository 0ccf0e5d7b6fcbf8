/*
 * Binds the fragment_v_map_list_shops layout, a FrameLayout root holding a RecyclerView, into one
 * object. The inflate overloads inflate the layout detached and pass its root to bind. bind finds
 * the RecyclerView by ID and throws if it is absent, so a binding it returns always has both
 * views.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVMapListShopsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvShop;

  private FragmentVMapListShopsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvShop) {
    this.rootView = rootView;
    this.rcvShop = rcvShop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVMapListShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVMapListShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. When attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v_map_list_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVMapListShopsBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rcvShop;
      RecyclerView rcvShop = ViewBindings.findChildViewById(rootView, id);
      if (rcvShop == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless bind was given a FrameLayout.
      return new FragmentVMapListShopsBinding((FrameLayout) rootView, rcvShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
