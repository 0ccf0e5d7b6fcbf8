/*
 * Binds the activity_vmy_coupon layout, whose root is a FrameLayout, to typed fields for an
 * included title bar, a TabLayout, a TextView and a NoScrollViewPager. inflate creates the tree
 * and defers to bind. bind resolves each id in a fixed order and builds one immutable binding only
 * when all four are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVmyCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityVmyCouponBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull TabLayout tabLayout, @NonNull TextView tvAdd,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.include = include;
    this.tabLayout = tabLayout;
    this.tvAdd = tvAdd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVmyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVmyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent here after
    // inflation, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vmy_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVmyCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run include, tabLayout, tvAdd, viewPager in that order. If tabLayout and viewPager
    // are both absent, id still holds R.id.tabLayout at the break, so only tabLayout is reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped in its own binding; only that binding is
      // stored.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVmyCouponBinding((FrameLayout) rootView, binding_include, tabLayout, tvAdd,
          viewPager);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id's
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
