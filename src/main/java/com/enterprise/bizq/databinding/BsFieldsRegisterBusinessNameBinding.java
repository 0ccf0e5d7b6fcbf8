/*
 * Binds the bs_fields_register_business_name layout: its four EditText inputs, two FrameLayouts,
 * an ImageView, a confirm TextView and four other TextViews. inflate loads the layout without
 * attaching it through the inflater, optionally adds it to the given parent, and passes the root
 * to bind. bind finds each of the 12 children by ID in order, throwing on the first one absent,
 * and otherwise builds the binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsFieldsRegisterBusinessNameBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtCif;

  @NonNull
  public final EditText edtNameCorp;

  @NonNull
  public final EditText edtNameShop;

  @NonNull
  public final EditText edtSoc;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final FrameLayout frImage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tvCif;

  @NonNull
  public final TextView tvNameCorp;

  @NonNull
  public final TextView tvNameShop;

  @NonNull
  public final TextView tvSoc;

  /**
   * Called only from bind once all lookups have succeeded.
   */
  private BsFieldsRegisterBusinessNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText edtCif, @NonNull EditText edtNameCorp,
      @NonNull EditText edtNameShop, @NonNull EditText edtSoc, @NonNull FrameLayout frAdd,
      @NonNull FrameLayout frImage, @NonNull ImageView ivAdd, @NonNull CoordinatorLayout root,
      @NonNull TextView tvCif, @NonNull TextView tvNameCorp, @NonNull TextView tvNameShop,
      @NonNull TextView tvSoc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtCif = edtCif;
    this.edtNameCorp = edtNameCorp;
    this.edtNameShop = edtNameShop;
    this.edtSoc = edtSoc;
    this.frAdd = frAdd;
    this.frImage = frImage;
    this.ivAdd = ivAdd;
    this.root = root;
    this.tvCif = tvCif;
    this.tvNameCorp = tvNameCorp;
    this.tvNameShop = tvNameShop;
    this.tvSoc = tvSoc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsFieldsRegisterBusinessNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the view is left detached and its root layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFieldsRegisterBusinessNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root, which bind needs; with true, the
    // parent would be returned. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.bs_fields_register_business_name, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFieldsRegisterBusinessNameBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Every failed lookup leaves this labeled block through break, while the success path returns
    // inside it, so the throw below runs only for a missing view.
    missingId: {
      // id is set before each lookup so it identifies the failing view. Because lookups are
      // ordered, if edtSoc and ivAdd are both absent, edtSoc is the one reported.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtCif;
      EditText edtCif = ViewBindings.findChildViewById(rootView, id);
      if (edtCif == null) {
        break missingId;
      }

      id = R.id.edtNameCorp;
      EditText edtNameCorp = ViewBindings.findChildViewById(rootView, id);
      if (edtNameCorp == null) {
        break missingId;
      }

      id = R.id.edtNameShop;
      EditText edtNameShop = ViewBindings.findChildViewById(rootView, id);
      if (edtNameShop == null) {
        break missingId;
      }

      id = R.id.edtSoc;
      EditText edtSoc = ViewBindings.findChildViewById(rootView, id);
      if (edtSoc == null) {
        break missingId;
      }

      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.frImage;
      FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
      if (frImage == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so a non-CoordinatorLayout root throws
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tv_cif;
      TextView tvCif = ViewBindings.findChildViewById(rootView, id);
      if (tvCif == null) {
        break missingId;
      }

      id = R.id.tv_name_corp;
      TextView tvNameCorp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCorp == null) {
        break missingId;
      }

      id = R.id.tv_name_shop;
      TextView tvNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShop == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      return new BsFieldsRegisterBusinessNameBinding((CoordinatorLayout) rootView, btnConfirm,
          edtCif, edtNameCorp, edtNameShop, edtSoc, frAdd, frImage, ivAdd, root, tvCif, tvNameCorp,
          tvNameShop, tvSoc);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
