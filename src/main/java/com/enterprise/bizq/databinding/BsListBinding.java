/*
 * Gives typed access to the bs_list layout: a LinearLayout root holding an ImageView, a ListView
 * and a TextView. The inflate overloads create the root and call bind, which resolves the three
 * children by ID in order before constructing the binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * All fields are final and filled once by the private constructor after bind has found every
 * child.
 */
public final class BsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExit;

  /**
   * A framework ListView, so callers supply a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callable only from bind, which passes in views it has already checked.
   */
  private BsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExit,
      @NonNull ListView listView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.listView = listView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false prevents the inflater from attaching; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.bs_list, parent, false);
    // Attaching here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsListBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Lookups run ivExit, listView, tvTitle; if ivExit is present but listView missing, id is
    // listView's ID when the block is left.
    missingId: {
      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // The same R.id.tvTitle constant is used by other layouts, but the search only covers this
      // root's tree, so views elsewhere are not picked up.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new BsListBinding((LinearLayout) rootView, ivExit, listView, tvTitle);
    }
    // Reached only after a break, naming the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
