/*
 * Binds the item_product_sku_unique layout to typed references for its root, a number-control row,
 * an item image and seven text views. inflate builds the layout and hands its root to bind, or a
 * caller can call bind directly on an existing tree. bind uses the root itself as frColor, then
 * looks up each remaining child by id in a fixed order. It returns a filled instance or throws,
 * naming the first missing id. The root must be a ConstraintLayout, since bind casts it twice.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemProductSkuUniqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so frColor and getRoot() return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frColor;

  @NonNull
  public final LinearLayout frNumControl;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvMinbuy;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemProductSkuUniqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frColor, @NonNull LinearLayout frNumControl,
      @NonNull ImageView ivItem, @NonNull TextView tvBook, @NonNull TextView tvMinbuy,
      @NonNull TextView tvMinus, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPlus, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.frColor = frColor;
    this.frNumControl = frNumControl;
    this.ivItem = ivItem;
    this.tvBook = tvBook;
    this.tvMinbuy = tvMinbuy;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPlus = tvPlus;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSkuUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSkuUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point, which keeps the returned view the
    // layout's root. Attaching is done by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_product_sku_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSkuUniqueBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // frColor is the root itself, taken by cast rather than looked up, so it needs no missing
      // check. If the root is some other type, this throws ClassCastException before any id has
      // been set.
      ConstraintLayout frColor = (ConstraintLayout) rootView;

      // Here id gets its first value. Every break below comes after an assignment, so the name
      // lookup at the end always has an id.
      id = R.id.fr_num_control;
      LinearLayout frNumControl = ViewBindings.findChildViewById(rootView, id);
      if (frNumControl == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // The root is cast a second time for the private field, so rootView and frColor hold the
      // same reference.
      return new ItemProductSkuUniqueBinding((ConstraintLayout) rootView, frColor, frNumControl,
          ivItem, tvBook, tvMinbuy, tvMinus, tvName, tvNum, tvPlus, tvPrice);
    }
    // Turns the id of the first missing view into its resource name. If tv_price is missing, for
    // example, the message ends with id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
