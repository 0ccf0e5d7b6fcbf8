/*
 * Binds the order-history screen: two included bars, a filter icon, a title row, a tab list and a
 * NoScrollViewPager, under a ConstraintLayout root. Two of the six fields are nested bindings, one
 * per include, whose children are resolved by their own bind methods. inflate builds
 * R.layout.activity_order_history and calls bind, which checks each child in declaration order and
 * builds the binding only if all are present.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;

public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included title bar found under R.id.include; its own fields reach
   * that bar's children.
   */
  @NonNull
  public final TitleBarBackNoDividerBinding include;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Bound from R.id.ly_title; the field is the camel-cased form of that ID.
   */
  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView rcvTab;

  @NonNull
  public final TitleSearchBarBinding searchLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackNoDividerBinding include, @NonNull ImageView ivFilter,
      @NonNull LinearLayout lyTitle, @NonNull RecyclerView rcvTab,
      @NonNull TitleSearchBarBinding searchLayout, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.include = include;
    this.ivFilter = ivFilter;
    this.lyTitle = lyTitle;
    this.rcvTab = rcvTab;
    this.searchLayout = searchLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated layout itself; parent supplies only its layout
    // params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackNoDividerBinding binding_include = TitleBarBackNoDividerBinding.bind(include);

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.rcvTab;
      RecyclerView rcvTab = ViewBindings.findChildViewById(rootView, id);
      if (rcvTab == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      // Looked up as a plain View because only the include's root carries this ID;
      // TitleSearchBarBinding.bind then resolves the search bar's children.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      TitleSearchBarBinding binding_searchLayout = TitleSearchBarBinding.bind(searchLayout);

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityOrderHistoryBinding((ConstraintLayout) rootView, binding_include, ivFilter,
          lyTitle, rcvTab, binding_searchLayout, viewpager);
    }
    // Example: if include, ivFilter and ly_title are found but rcvTab is not, id is R.id.rcvTab,
    // and searchLayout and viewpager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
