/*
 * Holds typed references to the views of the item_my_custom_spec layout, whose root is an
 * EasySwipeMenuLayout. Each inflate method builds the tree, may add it to a parent, and passes it
 * to bind. bind checks the root's type first, then finds six children by ID and throws on the
 * first one missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemMyCustomSpecBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * Same object as the private root, so getRoot and this field return one view.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final ImageView ivSpec;

  @NonNull
  public final RecyclerView rcvType;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final RelativeLayout rlOut;

  @NonNull
  public final TextView tvSpec;

  private ItemMyCustomSpecBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull EasySwipeMenuLayout easySwipe, @NonNull FrameLayout frMenuDelete,
      @NonNull ImageView ivSpec, @NonNull RecyclerView rcvType, @NonNull LinearLayout right,
      @NonNull RelativeLayout rlOut, @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.ivSpec = ivSpec;
    this.rcvType = rcvType;
    this.right = right;
    this.rlOut = rlOut;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params until a container adds it.
   */
  @NonNull
  public static ItemMyCustomSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCustomSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the layout root, not the parent, reaches bind; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_custom_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCustomSpecBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another class throws ClassCastException at
    // once, ahead of any missing-view error.
    EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_spec;
      ImageView ivSpec = ViewBindings.findChildViewById(rootView, id);
      if (ivSpec == null) {
        break missingId;
      }

      id = R.id.rcv_type;
      RecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_out;
      RelativeLayout rlOut = ViewBindings.findChildViewById(rootView, id);
      if (rlOut == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      return new ItemMyCustomSpecBinding((EasySwipeMenuLayout) rootView, easySwipe, frMenuDelete,
          ivSpec, rcvType, right, rlOut, tvSpec);
    }
    // For example, if fr_menu_delete and iv_spec are found but rcv_type is not, the message ends
    // with the full resource name of rcv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
