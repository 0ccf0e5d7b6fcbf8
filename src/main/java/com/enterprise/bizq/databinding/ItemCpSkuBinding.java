/*
 * Binds the item_cp_sku layout to typed references: one button, two image views and three text
 * views under a ConstraintLayout root. Both inflate overloads build the view tree and hand it to
 * bind, which looks up every child by id before calling the private constructor. A binding object
 * therefore exists only when all six views were found, and its public final fields point into that
 * one tree and never change.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCpSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final TextView tvNameSku;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  private ItemCpSkuBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEdit,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSku, @NonNull TextView tvNameSku,
      @NonNull TextView tvPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivDelete = ivDelete;
    this.ivSku = ivSku;
    this.tvNameSku = tvNameSku;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so a
    // container supplies them when the view is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: the parent only supplies layout params here,
    // and the add happens below, so passing true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cp_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpSkuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that failed; if
    // only tv_price is absent, four lookups pass and the message ends in that id's full name, such
    // as package:id/tv_price.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.tv_name_sku;
      TextView tvNameSku = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSku == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemCpSkuBinding((ConstraintLayout) rootView, btnEdit, ivDelete, ivSku, tvNameSku,
          tvPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
