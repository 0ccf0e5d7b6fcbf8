/*
 * Binds the item_contac_detail_post layout, a ConstraintLayout root with one required ImageView
 * whose ID is imageview. inflate builds the layout and passes the root to bind; bind returns the
 * binding or throws a NullPointerException naming the missing ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemContacDetailPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  private ItemContacDetailPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContacDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContacDetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; attaching, when requested, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contac_detail_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContacDetailPostBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Searches the root's descendants only; null means no child has this ID.
      ImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        // Resolved here, in the only failing branch, into the package:type/entry name used by the
        // exception below.
        missingId = rootView.getResources().getResourceName(R.id.imageview);
        break missingId;
      }
      return new ItemContacDetailPostBinding((ConstraintLayout) rootView, imageview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
