package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ItemImportBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText edtQty;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout lyAssistance;

  @NonNull
  public final RecyclerView rcvAssistance;

  @NonNull
  public final TextView tvAttribute;

  @NonNull
  public final TextView tvBuyInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTitleQty;

  /**
   * Parameters follow the same order in which bind looks the views up, and each one is stored in
   * the field of the same name.
   */
  private ItemImportBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull EditText edtQty, @NonNull ImageView ivProduct,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout lyAssistance,
      @NonNull RecyclerView rcvAssistance, @NonNull TextView tvAttribute,
      @NonNull TextView tvBuyInfo, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvQty, @NonNull TextView tvTitleQty) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.edtQty = edtQty;
    this.ivProduct = ivProduct;
    this.linearLayout16 = linearLayout16;
    this.lyAssistance = lyAssistance;
    this.rcvAssistance = rcvAssistance;
    this.tvAttribute = tvAttribute;
    this.tvBuyInfo = tvBuyInfo;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvTitleQty = tvTitleQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root, not the parent. When attachToParent
    // is true, the addView call below attaches it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_import_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID and is reported if that view is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, and only the first miss is reported. For example, if
      // the layout lacked both rcv_assistance and tv_qty, the message would name rcv_assistance,
      // and tv_qty would surface only once that one is present.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.edt_qty;
      EditText edtQty = ViewBindings.findChildViewById(rootView, id);
      if (edtQty == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.ly_assistance;
      LinearLayout lyAssistance = ViewBindings.findChildViewById(rootView, id);
      if (lyAssistance == null) {
        break missingId;
      }

      id = R.id.rcv_assistance;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID that is not a RecyclerView throws ClassCastException here rather than
      // reaching the null check.
      RecyclerView rcvAssistance = ViewBindings.findChildViewById(rootView, id);
      if (rcvAssistance == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      TextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.tv_buy_info;
      TextView tvBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_title_qty;
      TextView tvTitleQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQty == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after all
      // child lookups have passed.
      return new ItemImportBottomBinding((ConstraintLayout) rootView, checkBox, edtQty, ivProduct,
          linearLayout16, lyAssistance, rcvAssistance, tvAttribute, tvBuyInfo, tvName, tvPrice,
          tvQty, tvTitleQty);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName makes it readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
