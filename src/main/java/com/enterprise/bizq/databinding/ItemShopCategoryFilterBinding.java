/*
 * Binds the item_shop_category_filter layout, a LinearLayout root with a RecyclerView and a title
 * TextView. inflate builds the tree and delegates to bind. bind looks up rcv_category first and
 * then tv_title, so a layout missing both reports rcv_category in the NullPointerException.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemShopCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the root already cast to LinearLayout.
   */
  private ItemShopCategoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rcvCategory = rcvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_shop_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCategoryFilterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcv_category;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is an id shared with other item layouts; the lookup only searches under this
      // rootView, so matches in other layouts are never picked up.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShopCategoryFilterBinding((LinearLayout) rootView, rcvCategory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id holding whichever of the two lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
