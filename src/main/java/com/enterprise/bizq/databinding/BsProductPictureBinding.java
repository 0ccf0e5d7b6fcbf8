/*
 * Exposes the bs_product_picture layout as typed fields: a ConstraintLayout with a confirm Button,
 * a RecyclerView and an included title bar. bind resolves the children by id and hands the found
 * include view to TitleBarBackBinding.bind. As a result, include13 holds a nested binding rather
 * than a plain view. inflate builds the tree and routes through the same bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsProductPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * This field is a binding object, not a view, so the included layout's children are reached
   * through its own members.
   */
  @NonNull
  public final TitleBarBackBinding include13;

  @NonNull
  public final RecyclerView recyclerview;

  private BsProductPictureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull TitleBarBackBinding include13, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.include13 = include13;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProductPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProductPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the ConstraintLayout root that bind
    // casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bs_product_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProductPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include13;
      // The include is first fetched as a plain View and null-checked, so its absence is reported
      // under include13. Only then is it passed to TitleBarBackBinding.bind, and recyclerview is
      // not looked up until that call returns.
      View include13 = ViewBindings.findChildViewById(rootView, id);
      if (include13 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include13 = TitleBarBackBinding.bind(include13);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new BsProductPictureBinding((ConstraintLayout) rootView, btnConfirm,
          binding_include13, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
