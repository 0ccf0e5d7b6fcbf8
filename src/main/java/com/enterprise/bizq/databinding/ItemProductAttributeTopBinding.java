/*
 * Binds the views of the item_product_attribute_top layout to typed fields, so callers can reach
 * each child without looking up ids themselves. Either inflate overload creates the layout and
 * passes its root to bind, or a caller hands an already inflated root straight to bind. bind looks
 * up each required child in a fixed order and builds the object only when all of them are found.
 * The first child that is absent stops the lookup and raises an exception naming that child, so
 * later ids are never checked. Every public field is final and set once in the private
 * constructor.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemProductAttributeTopBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot as the FrameLayout that bind cast it
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clUnique;

  @NonNull
  public final LinearLayout frNumControl;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemParent;

  @NonNull
  public final LinearLayout lyNum;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameParent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumParent;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceParent;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to build an instance,
   * and no field is ever null.
   */
  private ItemProductAttributeTopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clUnique,
      @NonNull LinearLayout frNumControl, @NonNull ImageView ivArrow, @NonNull ImageView ivItem,
      @NonNull ImageView ivItemParent, @NonNull LinearLayout lyNum, @NonNull RecyclerView rcvChild,
      @NonNull TextView tvBook, @NonNull TextView tvMinbuy, @NonNull TextView tvMinus,
      @NonNull TextView tvName, @NonNull TextView tvNameParent, @NonNull TextView tvNum,
      @NonNull TextView tvNumParent, @NonNull TextView tvPlus, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceParent) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clUnique = clUnique;
    this.frNumControl = frNumControl;
    this.ivArrow = ivArrow;
    this.ivItem = ivItem;
    this.ivItemParent = ivItemParent;
    this.lyNum = lyNum;
    this.rcvChild = rcvChild;
    this.tvBook = tvBook;
    this.tvMinbuy = tvMinbuy;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNameParent = tvNameParent;
    this.tvNum = tvNum;
    this.tvNumParent = tvNumParent;
    this.tvPlus = tvPlus;
    this.tvPrice = tvPrice;
    this.tvPriceParent = tvPriceParent;
  }

  /**
   * Returns the same FrameLayout passed to bind, which a caller adds to a hierarchy or hands to a
   * RecyclerView holder.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemProductAttributeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemProductAttributeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that fit that container, while false
    // keeps inflate returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_product_attribute_top, parent, false);
    // Attaching here by hand, not through inflate, keeps root pointing at the layout root that
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the eighteen children must be present under rootView, and rootView itself must be a
   * FrameLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemProductAttributeTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the
    // exception, carrying the id of the child that failed.
    missingId: {
      id = R.id.cl_parent;
      // findChildViewById searches the whole subtree under rootView, so a child nested inside
      // clParent or clUnique is still found.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.cl_unique;
      ConstraintLayout clUnique = ViewBindings.findChildViewById(rootView, id);
      if (clUnique == null) {
        break missingId;
      }

      id = R.id.fr_num_control;
      LinearLayout frNumControl = ViewBindings.findChildViewById(rootView, id);
      if (frNumControl == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_item_parent;
      ImageView ivItemParent = ViewBindings.findChildViewById(rootView, id);
      if (ivItemParent == null) {
        break missingId;
      }

      id = R.id.ly_num;
      LinearLayout lyNum = ViewBindings.findChildViewById(rootView, id);
      if (lyNum == null) {
        break missingId;
      }

      id = R.id.rcv_child;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_minbuy;
      TextView tvMinbuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMinbuy == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_parent;
      TextView tvNameParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNameParent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_parent;
      TextView tvNumParent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumParent == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_parent;
      TextView tvPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceParent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views.
      return new ItemProductAttributeTopBinding((FrameLayout) rootView, clParent, clUnique,
          frNumControl, ivArrow, ivItem, ivItemParent, lyNum, rcvChild, tvBook, tvMinbuy, tvMinus,
          tvName, tvNameParent, tvNum, tvNumParent, tvPlus, tvPrice, tvPriceParent);
    }
    // For example, if tv_book is absent then id still holds R.id.tv_book, and getResourceName
    // turns it into the package:id/tv_book form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch it see the layout
    // mismatch at bind time rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
