/*
 * Binds the activity_v_shop_detail layout to typed fields, covering the title bar, tabs, pager,
 * cart icon with badge and an enlarged image view. inflate builds the tree and passes it to bind.
 * bind takes the ConstraintLayout root as the container field and looks up the nine other views by
 * ID in a fixed order. It throws on the first one that is missing, so every field of a returned
 * object is non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.utils.PinchImageView;
import com.enterprise.bizq.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityVShopDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final PinchImageView expandedImage;

  @NonNull
  public final FrameLayout frCart;

  @NonNull
  public final FrameLayout frMenu;

  @NonNull
  public final TitleBarBackBinding include45;

  @NonNull
  public final ImageView ivMyCart;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final NoScrollViewPager vpMerchant;

  private ActivityVShopDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull PinchImageView expandedImage, @NonNull FrameLayout frCart,
      @NonNull FrameLayout frMenu, @NonNull TitleBarBackBinding include45,
      @NonNull ImageView ivMyCart, @NonNull TabLayout tabLayout, @NonNull TextView tvBadge,
      @NonNull NoScrollViewPager vpMerchant) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.expandedImage = expandedImage;
    this.frCart = frCart;
    this.frMenu = frMenu;
    this.include45 = include45;
    this.ivMyCart = ivMyCart;
    this.tabLayout = tabLayout;
    this.tvBadge = tvBadge;
    this.vpMerchant = vpMerchant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while the attach
    // step stays under the attachToParent flag; that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_v_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVShopDetailBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException. The root is taken directly rather
      // than searched for, because ViewBindings.findChildViewById looks only among the root's
      // descendants.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, each lookup sets id first, so a break leaves it naming the view that could
      // not be found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      PinchImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.frCart;
      FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
      if (frCart == null) {
        break missingId;
      }

      id = R.id.frMenu;
      FrameLayout frMenu = ViewBindings.findChildViewById(rootView, id);
      if (frMenu == null) {
        break missingId;
      }

      id = R.id.include45;
      View include45 = ViewBindings.findChildViewById(rootView, id);
      if (include45 == null) {
        break missingId;
      }
      // The include is converted to its own binding only after it is known to exist; a missing
      // child inside it makes TitleBarBackBinding.bind throw instead.
      TitleBarBackBinding binding_include45 = TitleBarBackBinding.bind(include45);

      id = R.id.ivMyCart;
      ImageView ivMyCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCart == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.vpMerchant;
      NoScrollViewPager vpMerchant = ViewBindings.findChildViewById(rootView, id);
      if (vpMerchant == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; it is the same object as
      // container.
      return new ActivityVShopDetailBinding((ConstraintLayout) rootView, container, divider,
          expandedImage, frCart, frMenu, binding_include45, ivMyCart, tabLayout, tvBadge,
          vpMerchant);
    }
    // The missing ID is turned back into its package:type/entry name, so, for example, a layout
    // without vpMerchant produces a message naming id/vpMerchant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
