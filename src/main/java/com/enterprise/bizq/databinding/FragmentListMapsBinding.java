/*
 * Binds the fragment_list_maps layout: inflate builds the tree, and bind finds its single
 * RecyclerView and wraps it together with the LinearLayout root.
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

public final class FragmentListMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvShop;

  @NonNull
  public final LinearLayout root;

  private FragmentListMapsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvShop,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.rcvShop = rcvShop;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens on the next line, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_list_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListMapsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Only rcvShop is looked up, so every failure here names that id.
    missingId: {
      id = R.id.rcvShop;
      RecyclerView rcvShop = ViewBindings.findChildViewById(rootView, id);
      if (rcvShop == null) {
        break missingId;
      }

      // Unlike rcvShop, root is not found by id but is the root view itself, so this field and
      // getRoot() hold the same object, and a root that is not a LinearLayout throws a
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentListMapsBinding((LinearLayout) rootView, rcvShop, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
