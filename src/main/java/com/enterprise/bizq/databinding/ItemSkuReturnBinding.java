/*
 * Binds the item_sku_return layout, rooted at a ConstraintLayout, to sixteen typed child views,
 * among them a MaterialCheckBox, an EditText and a RecyclerView. The inflate overloads build the
 * tree and pass it to bind. bind looks up every required child in a fixed order, then either
 * constructs the binding with all of them or throws with the name of the first missing id. The
 * binding only stores references: listeners, adapters, text and checked state are left to the code
 * that uses it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemSkuReturnBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSku;

  @NonNull
  public final EditText edtInfo;

  @NonNull
  public final FrameLayout frAditional;

  /**
   * This field is typed as LinearLayout, while frAditional and frReason are FrameLayout. The view
   * with id fr_pictures must therefore be a LinearLayout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout frPictures;

  @NonNull
  public final FrameLayout frReason;

  @NonNull
  public final ImageView ivAddPicture;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final LinearLayout lyQty;

  /**
   * Only the reference is held here; the caller supplies the adapter and layout manager before the
   * list can show any picture rows.
   */
  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAmoun;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvUnit;

  /**
   * The constructor receives views that bind has already checked for null. Because it is private,
   * no outside code can build a binding with unchecked arguments.
   */
  private ItemSkuReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbSku, @NonNull EditText edtInfo,
      @NonNull FrameLayout frAditional, @NonNull LinearLayout frPictures,
      @NonNull FrameLayout frReason, @NonNull ImageView ivAddPicture, @NonNull ImageView ivSku,
      @NonNull LinearLayout lyQty, @NonNull RecyclerView rcvPictures, @NonNull TextView tvAdd,
      @NonNull TextView tvAmoun, @NonNull TextView tvLess, @NonNull TextView tvName,
      @NonNull TextView tvQty, @NonNull TextView tvReason, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cbSku = cbSku;
    this.edtInfo = edtInfo;
    this.frAditional = frAditional;
    this.frPictures = frPictures;
    this.frReason = frReason;
    this.ivAddPicture = ivAddPicture;
    this.ivSku = ivSku;
    this.lyQty = lyQty;
    this.rcvPictures = rcvPictures;
    this.tvAdd = tvAdd;
    this.tvAmoun = tvAmoun;
    this.tvLess = tvLess;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvReason = tvReason;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand only when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_sku_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A lookup returns null when no descendant of rootView has the id. For example, if the layout
   * lacked both edt_info and tv_reason, the break at edt_info fires first, so the message names
   * edt_info.
   */
  @NonNull
  public static ItemSkuReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_sku;
      MaterialCheckBox cbSku = ViewBindings.findChildViewById(rootView, id);
      if (cbSku == null) {
        break missingId;
      }

      id = R.id.edt_info;
      EditText edtInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtInfo == null) {
        break missingId;
      }

      id = R.id.fr_aditional;
      FrameLayout frAditional = ViewBindings.findChildViewById(rootView, id);
      if (frAditional == null) {
        break missingId;
      }

      id = R.id.fr_pictures;
      LinearLayout frPictures = ViewBindings.findChildViewById(rootView, id);
      if (frPictures == null) {
        break missingId;
      }

      // This lookup uses R.id.frReason, so the layout must declare exactly that id.
      id = R.id.frReason;
      FrameLayout frReason = ViewBindings.findChildViewById(rootView, id);
      if (frReason == null) {
        break missingId;
      }

      id = R.id.iv_add_picture;
      ImageView ivAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPicture == null) {
        break missingId;
      }

      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.ly_qty;
      LinearLayout lyQty = ViewBindings.findChildViewById(rootView, id);
      if (lyQty == null) {
        break missingId;
      }

      id = R.id.rcv_pictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_amoun;
      TextView tvAmoun = ViewBindings.findChildViewById(rootView, id);
      if (tvAmoun == null) {
        break missingId;
      }

      id = R.id.tv_less;
      TextView tvLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLess == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSkuReturnBinding((ConstraintLayout) rootView, cbSku, edtInfo, frAditional,
          frPictures, frReason, ivAddPicture, ivSku, lyQty, rcvPictures, tvAdd, tvAmoun, tvLess,
          tvName, tvQty, tvReason, tvUnit);
    }
    // This line runs only after a break, so id is the failing lookup; it is resolved to its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
