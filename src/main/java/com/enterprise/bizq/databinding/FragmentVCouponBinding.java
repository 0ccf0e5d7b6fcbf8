/*
 * Holds a typed reference to the single RecyclerView in the fragment_v_coupon layout, whose root
 * must be a FrameLayout. inflate inflates the layout and passes its root to bind, which finds the
 * list by id and throws a NullPointerException naming the id if it is absent.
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

public final class FragmentVCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view held. It is found by id under the root, not assumed to be the root.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private FragmentVCouponBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is its own root. When
    // attachToParent is true it is added next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_v_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVCouponBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its id.
    int id;
    // With one lookup, a break always leaves id equal to R.id.recyclerview, so that is the only id
    // the exception can name.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root has another type, even
      // though the list itself was found.
      return new FragmentVCouponBinding((FrameLayout) rootView, recyclerview);
    }
    // Only reachable through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
