/*
 * Holds typed references to the views of the activity_vproduct_detail layout: a FrameLayout root
 * with two FrameLayout children, two TextViews and a ViewPager. Either inflate method creates the
 * view tree and passes it to bind, which can also be called directly on a tree inflated elsewhere.
 * bind looks up each child by id, stops at the first one that is absent and throws, and otherwise
 * builds the binding.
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
import androidx.viewpager.widget.ViewPager;

import com.enterprise.bizq.R;

public final class ActivityVproductDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frCart;

  @NonNull
  public final FrameLayout frExit;

  /**
   * Same object as rootView, obtained by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityVproductDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frCart,
      @NonNull FrameLayout frExit, @NonNull FrameLayout root, @NonNull TextView tvBadge,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.frCart = frCart;
    this.frExit = frExit;
    this.root = root;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVproductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVproductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is this layout's own root,
    // which bind needs. Attaching is done separately by addView, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vproduct_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVproductDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.frCart;
      FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
      if (frCart == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      // The cast runs before the tvBadge lookup, so a root that is not a FrameLayout fails here
      // with ClassCastException rather than with the missing-view exception.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityVproductDetailBinding((FrameLayout) rootView, frCart, frExit, root,
          tvBadge, tvTitle, viewpager);
    }
    // For example, a layout without tvTitle leaves id at R.id.tvTitle, which gives a message
    // ending in "id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
