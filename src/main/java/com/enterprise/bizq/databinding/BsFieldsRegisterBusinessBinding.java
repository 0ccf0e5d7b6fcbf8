/*
 * Binds the bs_fields_register_business layout, giving typed access to its six checkboxes, seven
 * image views, a ConstraintLayout and three text views. Both inflate overloads end in bind, which
 * looks up each of these 17 children by ID in a fixed order and constructs the binding only once
 * all of them are found. The first missing child stops the lookups and raises an exception naming
 * that child's resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsFieldsRegisterBusinessBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public root field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbFab;

  @NonNull
  public final CheckBox cbLimit;

  @NonNull
  public final CheckBox cbMayo;

  @NonNull
  public final CheckBox cbMino;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final CheckBox cbPublic;

  @NonNull
  public final ConstraintLayout clIndustry;

  @NonNull
  public final ImageView ivInfoFabric;

  @NonNull
  public final ImageView ivInfoLimit;

  @NonNull
  public final ImageView ivInfoMayor;

  @NonNull
  public final ImageView ivInfoMinor;

  @NonNull
  public final ImageView ivInfoPrivate;

  @NonNull
  public final ImageView ivInfoPublic;

  @NonNull
  public final ImageView ivNs;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tvCntIndustry;

  @NonNull
  public final TextView tvIndustryShop;

  /**
   * Reached only through bind, after every view has been found. It just stores the references.
   */
  private BsFieldsRegisterBusinessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbFab, @NonNull CheckBox cbLimit,
      @NonNull CheckBox cbMayo, @NonNull CheckBox cbMino, @NonNull CheckBox cbPrivate,
      @NonNull CheckBox cbPublic, @NonNull ConstraintLayout clIndustry,
      @NonNull ImageView ivInfoFabric, @NonNull ImageView ivInfoLimit,
      @NonNull ImageView ivInfoMayor, @NonNull ImageView ivInfoMinor,
      @NonNull ImageView ivInfoPrivate, @NonNull ImageView ivInfoPublic, @NonNull ImageView ivNs,
      @NonNull CoordinatorLayout root, @NonNull TextView tvCntIndustry,
      @NonNull TextView tvIndustryShop) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbFab = cbFab;
    this.cbLimit = cbLimit;
    this.cbMayo = cbMayo;
    this.cbMino = cbMino;
    this.cbPrivate = cbPrivate;
    this.cbPublic = cbPublic;
    this.clIndustry = clIndustry;
    this.ivInfoFabric = ivInfoFabric;
    this.ivInfoLimit = ivInfoLimit;
    this.ivInfoMayor = ivInfoMayor;
    this.ivInfoMinor = ivInfoMinor;
    this.ivInfoPrivate = ivInfoPrivate;
    this.ivInfoPublic = ivInfoPublic;
    this.ivNs = ivNs;
    this.root = root;
    this.tvCntIndustry = tvCntIndustry;
    this.tvIndustryShop = tvIndustryShop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The caller must attach this root to a container unless inflate did so with attachToParent
    // set.
    return rootView;
  }

  @NonNull
  public static BsFieldsRegisterBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFieldsRegisterBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflate would otherwise return the parent, not the
    // layout's root, which bind must receive. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.bs_fields_register_business, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFieldsRegisterBusinessBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // The block ends either by returning a complete binding or by a break on the first failed
    // lookup, which falls through to the throw.
    missingId: {
      // id is updated before every lookup so the error names the exact view that failed. With
      // cb_mayo and iv_ns both absent, for example, only cb_mayo is reported, because it is looked
      // up first.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_fab;
      // The assignment casts the found view to CheckBox. A view of another class under this ID
      // raises ClassCastException here rather than the missing-view error.
      CheckBox cbFab = ViewBindings.findChildViewById(rootView, id);
      if (cbFab == null) {
        break missingId;
      }

      id = R.id.cb_limit;
      CheckBox cbLimit = ViewBindings.findChildViewById(rootView, id);
      if (cbLimit == null) {
        break missingId;
      }

      id = R.id.cb_mayo;
      CheckBox cbMayo = ViewBindings.findChildViewById(rootView, id);
      if (cbMayo == null) {
        break missingId;
      }

      id = R.id.cb_mino;
      CheckBox cbMino = ViewBindings.findChildViewById(rootView, id);
      if (cbMino == null) {
        break missingId;
      }

      id = R.id.cb_private;
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivate == null) {
        break missingId;
      }

      id = R.id.cb_public;
      CheckBox cbPublic = ViewBindings.findChildViewById(rootView, id);
      if (cbPublic == null) {
        break missingId;
      }

      id = R.id.clIndustry;
      ConstraintLayout clIndustry = ViewBindings.findChildViewById(rootView, id);
      if (clIndustry == null) {
        break missingId;
      }

      id = R.id.ivInfoFabric;
      ImageView ivInfoFabric = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoFabric == null) {
        break missingId;
      }

      id = R.id.ivInfoLimit;
      ImageView ivInfoLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoLimit == null) {
        break missingId;
      }

      id = R.id.ivInfoMayor;
      ImageView ivInfoMayor = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMayor == null) {
        break missingId;
      }

      id = R.id.ivInfoMinor;
      ImageView ivInfoMinor = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMinor == null) {
        break missingId;
      }

      id = R.id.ivInfoPrivate;
      ImageView ivInfoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPrivate == null) {
        break missingId;
      }

      id = R.id.ivInfoPublic;
      ImageView ivInfoPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPublic == null) {
        break missingId;
      }

      id = R.id.iv_ns;
      ImageView ivNs = ViewBindings.findChildViewById(rootView, id);
      if (ivNs == null) {
        break missingId;
      }

      // Cast directly instead of searched, so a root that is not a CoordinatorLayout fails with
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tvCntIndustry;
      TextView tvCntIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvCntIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry_shop;
      TextView tvIndustryShop = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryShop == null) {
        break missingId;
      }

      // The same rootView fills both the private getRoot field and the public root field.
      return new BsFieldsRegisterBusinessBinding((CoordinatorLayout) rootView, btnConfirm, cbFab,
          cbLimit, cbMayo, cbMino, cbPrivate, cbPublic, clIndustry, ivInfoFabric, ivInfoLimit,
          ivInfoMayor, ivInfoMinor, ivInfoPrivate, ivInfoPublic, ivNs, root, tvCntIndustry,
          tvIndustryShop);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so no binding with a null field ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
