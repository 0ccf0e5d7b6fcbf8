/*
 * Holds typed references to the seventeen child views of the item_nearby_shop2 layout under a
 * ConstraintLayout root. Each inflate method inflates the layout unattached, may add it to a
 * parent, and hands it to bind. bind finds every child by ID in a fixed order and throws on the
 * first one missing. Only bind creates an instance, so each holds all seventeen children, and
 * getRoot returns the root view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemNearbyShop2Binding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout only after all lookups passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frInfo;

  @NonNull
  public final FrameLayout frMore;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivTempAddress;

  @NonNull
  public final RecyclerView rcvImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSchedul;

  @NonNull
  public final TextView tvStatusShop;

  /**
   * Private, so bind is the sole path to an instance and has null-checked every argument.
   */
  private ItemNearbyShop2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frInfo,
      @NonNull FrameLayout frMore, @NonNull ImageView ivLabel, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMore, @NonNull ImageView ivPhone, @NonNull ImageView ivShop,
      @NonNull ImageView ivTempAddress, @NonNull RecyclerView rcvImage, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvInfo, @NonNull TextView tvLabel,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvSchedul,
      @NonNull TextView tvStatusShop) {
    this.rootView = rootView;
    this.frInfo = frInfo;
    this.frMore = frMore;
    this.ivLabel = ivLabel;
    this.ivLocation = ivLocation;
    this.ivMore = ivMore;
    this.ivPhone = ivPhone;
    this.ivShop = ivShop;
    this.ivTempAddress = ivTempAddress;
    this.rcvImage = rcvImage;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSchedul = tvSchedul;
    this.tvStatusShop = tvStatusShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root has no layout params from a container until one adds it.
   */
  @NonNull
  public static ItemNearbyShop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result is the layout root that bind needs; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_nearby_shop2, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in order from fr_info to tv_status_shop and breaks at the first null, so
   * only one missing ID is ever reported.
   */
  @NonNull
  public static ItemNearbyShop2Binding bind(@NonNull View rootView) {
    // Always holds the ID under lookup, so after a break it names the view not found.
    int id;
    missingId: {
      id = R.id.fr_info;
      FrameLayout frInfo = ViewBindings.findChildViewById(rootView, id);
      if (frInfo == null) {
        break missingId;
      }

      id = R.id.fr_more;
      FrameLayout frMore = ViewBindings.findChildViewById(rootView, id);
      if (frMore == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_temp_address;
      ImageView ivTempAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivTempAddress == null) {
        break missingId;
      }

      id = R.id.rcv_image;
      RecyclerView rcvImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_schedul;
      TextView tvSchedul = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedul == null) {
        break missingId;
      }

      id = R.id.tv_status_shop;
      TextView tvStatusShop = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusShop == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seventeen lookups succeed, so a root of
      // another class throws ClassCastException here rather than the missing-view error.
      return new ItemNearbyShop2Binding((ConstraintLayout) rootView, frInfo, frMore, ivLabel,
          ivLocation, ivMore, ivPhone, ivShop, ivTempAddress, rcvImage, tvAddress, tvDistance,
          tvInfo, tvLabel, tvName, tvPhone, tvSchedul, tvStatusShop);
    }
    // Reached only by a break. For example, if every lookup through tv_phone succeeds but
    // tv_schedul is absent, id is R.id.tv_schedul and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
