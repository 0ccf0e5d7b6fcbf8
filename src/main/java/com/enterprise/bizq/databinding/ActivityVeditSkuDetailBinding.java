/*
 * Wraps the inflated activity_vedit_sku_detail layout in an object whose final fields point
 * straight at its views, so callers do not repeat id lookups. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up each required view by id in a fixed order
 * and only then calls the private constructor. bind can also be given a tree inflated elsewhere.
 * The title bar found under R.id.include is wrapped in its own TitleBarBackBinding. A missing view
 * makes bind throw rather than return a partly filled object, so every field of a returned
 * instance is non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances come only from bind, because the constructor is private, and no field changes after
 * construction.
 */
public final class ActivityVeditSkuDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edtCost;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOriginPrice;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final EditText edtStock;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final RecyclerView rcvSpu;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLessMax;

  @NonNull
  public final TextView tvLessMin;

  @NonNull
  public final TextView tvMStock;

  @NonNull
  public final TextView tvPlusMax;

  @NonNull
  public final TextView tvPlusMin;

  @NonNull
  public final TextView tvQtyMax;

  @NonNull
  public final TextView tvQtyMin;

  @NonNull
  public final TextView tvTitleImage;

  /**
   * Only stores references; every null check has already happened in bind.
   */
  private ActivityVeditSkuDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtCost, @NonNull EditText edtDiscount, @NonNull EditText edtName,
      @NonNull EditText edtOriginPrice, @NonNull EditText edtPrice, @NonNull EditText edtStock,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvPictures,
      @NonNull RecyclerView rcvSpu, @NonNull TextView tvAdd, @NonNull TextView tvLessMax,
      @NonNull TextView tvLessMin, @NonNull TextView tvMStock, @NonNull TextView tvPlusMax,
      @NonNull TextView tvPlusMin, @NonNull TextView tvQtyMax, @NonNull TextView tvQtyMin,
      @NonNull TextView tvTitleImage) {
    this.rootView = rootView;
    this.edtCost = edtCost;
    this.edtDiscount = edtDiscount;
    this.edtName = edtName;
    this.edtOriginPrice = edtOriginPrice;
    this.edtPrice = edtPrice;
    this.edtStock = edtStock;
    this.include = include;
    this.rcvPictures = rcvPictures;
    this.rcvSpu = rcvSpu;
    this.tvAdd = tvAdd;
    this.tvLessMax = tvLessMax;
    this.tvLessMin = tvLessMin;
    this.tvMStock = tvMStock;
    this.tvPlusMax = tvPlusMax;
    this.tvPlusMin = tvPlusMin;
    this.tvQtyMax = tvQtyMax;
    this.tvQtyMin = tvQtyMin;
    this.tvTitleImage = tvTitleImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the outermost view of the layout, not any of the looked-up children.
    return rootView;
  }

  @NonNull
  public static ActivityVeditSkuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params from any parent,
    // so the caller must attach it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeditSkuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and adds the root by hand below; passing parent
    // still lets the XML layout params be resolved against it. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vedit_sku_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeditSkuDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this block past the return and falls through to the error code below, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.edtCost;
      // ViewBindings.findChildViewById searches below rootView; null means no view carries this id
      // in that tree.
      EditText edtCost = ViewBindings.findChildViewById(rootView, id);
      if (edtCost == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtOriginPrice;
      EditText edtOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtOriginPrice == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.edtStock;
      EditText edtStock = ViewBindings.findChildViewById(rootView, id);
      if (edtStock == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding happens only after the null check, so TitleBarBackBinding.bind never receives
      // null.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.rcvSpu;
      RecyclerView rcvSpu = ViewBindings.findChildViewById(rootView, id);
      if (rcvSpu == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvLessMax;
      TextView tvLessMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLessMax == null) {
        break missingId;
      }

      id = R.id.tvLessMin;
      TextView tvLessMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLessMin == null) {
        break missingId;
      }

      id = R.id.tvMStock;
      TextView tvMStock = ViewBindings.findChildViewById(rootView, id);
      if (tvMStock == null) {
        break missingId;
      }

      id = R.id.tvPlusMax;
      TextView tvPlusMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMax == null) {
        break missingId;
      }

      id = R.id.tvPlusMin;
      TextView tvPlusMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMin == null) {
        break missingId;
      }

      id = R.id.tvQtyMax;
      TextView tvQtyMax = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyMax == null) {
        break missingId;
      }

      id = R.id.tvQtyMin;
      TextView tvQtyMin = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyMin == null) {
        break missingId;
      }

      id = R.id.tvTitleImage;
      TextView tvTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImage == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView must really be a NestedScrollView or
      // this cast throws ClassCastException.
      return new ActivityVeditSkuDetailBinding((NestedScrollView) rootView, edtCost, edtDiscount,
          edtName, edtOriginPrice, edtPrice, edtStock, binding_include, rcvPictures, rcvSpu, tvAdd,
          tvLessMax, tvLessMin, tvMStock, tvPlusMax, tvPlusMin, tvQtyMax, tvQtyMin, tvTitleImage);
    }
    // Example: if edtCost and edtDiscount are found but edtName is not, id holds R.id.edtName and
    // the message ends with that resource name in package:type/entry form. An id unknown to the
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
