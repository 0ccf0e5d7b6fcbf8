/*
 * Holds typed references to the views of the item_my_shops layout, whose root is an
 * EasySwipeMenuLayout. Each inflate method builds the tree, may add it to a parent, and calls
 * bind. bind finds five children by ID in order and throws on the first one that is absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemMyShopsBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Taken from the root rather than found by ID, so it is the same view getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvName;

  private ItemMyShopsBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull ConstraintLayout clOut,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull ImageView ivShop, @NonNull LinearLayout right, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.ivShop = ivShop;
    this.right = right;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; the parent only shapes layout
    // params, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.item_my_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cl_out first and tv_name last, reporting only the first missing ID.
   */
  @NonNull
  public static ItemMyShopsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // This cast follows the cl_out lookup, so a missing cl_out is reported before a root of the
      // wrong class throws ClassCastException.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMyShopsBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe, frMenuDelete,
          ivShop, right, tvName);
    }
    // For example, if cl_out and fr_menu_delete exist but iv_shop does not, id is R.id.iv_shop and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
