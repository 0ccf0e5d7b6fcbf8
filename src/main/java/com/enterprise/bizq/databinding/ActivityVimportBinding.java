/*
 * Holds typed references to the views of the activity_vimport layout: an included title bar, an
 * image, a status list, a ViewPager and several text views. Both inflate overloads create the
 * layout and pass its root to bind, which looks up each required view in field order and builds
 * the object through the private constructor. Unlike the bindings with a ConstraintLayout root,
 * this one expects a FrameLayout root. The first absent view makes bind throw with its resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.enterprise.bizq.R;

public final class ActivityVimportBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the passed root to that class; getRoot returns this
   * same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RecyclerView rcvStatus;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumRef;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ViewPager vpImport;

  private ActivityVimportBinding(@NonNull FrameLayout rootView, @NonNull TitleBarBackBinding include,
      @NonNull ImageView ivProduct, @NonNull RecyclerView rcvStatus, @NonNull TextView total,
      @NonNull TextView tvCost, @NonNull TextView tvName, @NonNull TextView tvNumRef,
      @NonNull TextView tvQty, @NonNull TextView tvTotal, @NonNull ViewPager vpImport) {
    this.rootView = rootView;
    this.include = include;
    this.ivProduct = ivProduct;
    this.rcvStatus = rcvStatus;
    this.total = total;
    this.tvCost = tvCost;
    this.tvName = tvName;
    this.tvNumRef = tvNumRef;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
    this.vpImport = vpImport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVimportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVimportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vimport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVimportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so a missing title bar include is reported before any other view.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rcvStatus;
      RecyclerView rcvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcvStatus == null) {
        break missingId;
      }

      // The id total and the id tv_total are separate views bound to the fields total and tvTotal;
      // swapping the ids in the layout would exchange what the two fields show.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumRef;
      TextView tvNumRef = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRef == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The last lookup; only once it succeeds is the object built.
      id = R.id.vpImport;
      ViewPager vpImport = ViewBindings.findChildViewById(rootView, id);
      if (vpImport == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another class fails here with a
      // ClassCastException after all lookups have passed.
      return new ActivityVimportBinding((FrameLayout) rootView, binding_include, ivProduct,
          rcvStatus, total, tvCost, tvName, tvNumRef, tvQty, tvTotal, vpImport);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
