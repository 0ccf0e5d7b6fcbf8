/*
 * Binds the product image, the list of SKUs and the two text views of the item_check_order layout,
 * whose root is a LinearLayout, to typed public fields. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up ivProduct, rcvSkus, tvName and tvSerialNum in that
 * order and throws a NullPointerException with the resource name of the first id not found, so
 * every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCheckOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set in this
   * class.
   */
  @NonNull
  public final RecyclerView rcvSkus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSerialNum;

  private ItemCheckOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull RecyclerView rcvSkus, @NonNull TextView tvName, @NonNull TextView tvSerialNum) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.rcvSkus = rcvSkus;
    this.tvName = tvName;
    this.tvSerialNum = tvSerialNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because of false; the view joins the parent only
    // through the addView call below.
    View root = inflater.inflate(R.layout.item_check_order, parent, false);
    // addView throws a NullPointerException if the flag is true and the parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rcvSkus;
      RecyclerView rcvSkus = ViewBindings.findChildViewById(rootView, id);
      if (rcvSkus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new ItemCheckOrderBinding((LinearLayout) rootView, ivProduct, rcvSkus, tvName,
          tvSerialNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
