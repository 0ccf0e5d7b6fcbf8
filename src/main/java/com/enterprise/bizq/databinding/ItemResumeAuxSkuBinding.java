/*
 * Wraps the item_resume_aux_sku layout as typed references to two EditTexts, two TextViews and two
 * ImageViews under a RelativeLayout root. The inflate overloads create the tree and call bind.
 * bind looks each child up by ID in a fixed order and fails with the first ID it cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemResumeAuxSkuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtStock;

  /**
   * Declared as a TextView, so callers get no EditText methods on it, while edtStock and edtWeight
   * are EditTexts.
   */
  @NonNull
  public final TextView edtUnit;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivSku;

  @NonNull
  public final TextView tvSku;

  private ItemResumeAuxSkuBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtStock,
      @NonNull TextView edtUnit, @NonNull EditText edtWeight, @NonNull ImageView ivRemove,
      @NonNull ImageView ivSku, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.edtStock = edtStock;
    this.edtUnit = edtUnit;
    this.edtWeight = edtWeight;
    this.ivRemove = ivRemove;
    this.ivSku = ivSku;
    this.tvSku = tvSku;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeAuxSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeAuxSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView check rather than by inflate; a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.item_resume_aux_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeAuxSkuBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the failing view; the order is
    // edt_stock, edt_unit, edt_weight, iv_remove, iv_sku, tv_sku.
    int id;
    missingId: {
      id = R.id.edt_stock;
      EditText edtStock = ViewBindings.findChildViewById(rootView, id);
      if (edtStock == null) {
        break missingId;
      }

      id = R.id.edt_unit;
      TextView edtUnit = ViewBindings.findChildViewById(rootView, id);
      if (edtUnit == null) {
        break missingId;
      }

      id = R.id.edt_weight;
      EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_sku;
      ImageView ivSku = ViewBindings.findChildViewById(rootView, id);
      if (ivSku == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      return new ItemResumeAuxSkuBinding((RelativeLayout) rootView, edtStock, edtUnit, edtWeight,
          ivRemove, ivSku, tvSku);
    }
    // If, say, edt_stock through iv_remove resolve but iv_sku does not, id is R.id.iv_sku and the
    // message reports that name; views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
