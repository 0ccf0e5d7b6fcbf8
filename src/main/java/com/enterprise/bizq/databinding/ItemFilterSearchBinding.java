/*
 * Binds the search filter row: a LinearLayout root with a title and an AppCompat SearchView.
 * inflate produces the row and passes it to bind, which looks up the search view, then the title,
 * and returns a binding only if both exist, otherwise throwing NullPointerException that names the
 * first missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemFilterSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView edtSearchSN;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView edtSearchSN, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtSearchSN = edtSearchSN;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call yields the row for bind; the later addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edtSearchSN;
      // The field type is the androidx SearchView, so a framework android.widget.SearchView under
      // this id would fail the cast at this assignment.
      SearchView edtSearchSN = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchSN == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFilterSearchBinding((LinearLayout) rootView, edtSearchSN, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
