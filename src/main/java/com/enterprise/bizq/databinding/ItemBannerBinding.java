/*
 * Holds the views of the item_banner layout, whose root is an EasySwipeMenuLayout. bind looks up
 * three children by ID: cl_out, fr_menu_delete and iv_banner. It also looks up right, and reuses
 * the root itself as easySwipe, then builds the holder once all lookups succeed. Any missing ID
 * stops binding with a NullPointerException naming it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Only bind constructs this class, so every public field is non-null once an instance exists.
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * The same object as rootView, assigned from a cast of the root rather than a lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout right;

  private ItemBannerBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull ConstraintLayout clOut,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull ImageView ivBanner, @NonNull LinearLayout right) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.ivBanner = ivBanner;
    this.right = right;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups run in field order and stop at the first miss: if fr_menu_delete and right are both
    // absent, the message names fr_menu_delete.
    missingId: {
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // Cast rather than found, so a root that is not an EasySwipeMenuLayout throws
      // ClassCastException here, provided cl_out was already found.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and easySwipe end up
      // as the same object.
      return new ItemBannerBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe, frMenuDelete,
          ivBanner, right);
    }
    // Resolves the ID of the first failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
