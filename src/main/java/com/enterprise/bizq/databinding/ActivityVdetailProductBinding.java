/*
 * Inflates R.layout.activity_vdetail_product and binds its one required child, the ViewPager under
 * R.id.vpProducts, to a typed field. Both inflate overloads end in bind, which looks the pager up
 * below the root and throws if it is absent. The root FrameLayout is kept privately and returned
 * by getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.enterprise.bizq.R;

public final class ActivityVdetailProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager vpProducts;

  private ActivityVdetailProductBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager vpProducts) {
    this.rootView = rootView;
    this.vpProducts = vpProducts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVdetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVdetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, with attachToParent always
    // false here. Attaching is done by hand below, so a true flag needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_vdetail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVdetailProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vpProducts;
      ViewPager vpProducts = ViewBindings.findChildViewById(rootView, id);
      if (vpProducts == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ActivityVdetailProductBinding((FrameLayout) rootView, vpProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
