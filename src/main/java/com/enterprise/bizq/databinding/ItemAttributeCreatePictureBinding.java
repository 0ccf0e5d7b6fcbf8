/*
 * Binds the item_attribute_create_picture layout: a ConstraintLayout root with a clickable
 * container, a list and a title, each stored in a final field. Both inflate overloads create the
 * views and hand the root to bind. bind looks up every child by ID in a fixed order and returns
 * the binding only when all are present. Otherwise it throws naming the first absent ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemAttributeCreatePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final RecyclerView rcvPicture;

  @NonNull
  public final TextView tvTitle;

  private ItemAttributeCreatePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull RecyclerView rcvPicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rcvPicture = rcvPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeCreatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeCreatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields layout parameters for that parent without adding
    // the view. The manual addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_attribute_create_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeCreatePictureBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves the ID of the failed search in it
    // for the message below.
    missingId: {
      // btn_add is a LinearLayout, not a Button. Its lookup fails with ClassCastException if the
      // layout gives this ID to a view of another type.
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rcv_picture;
      RecyclerView rcvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rcvPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so missing children are always reported before any
      // problem with the root's type.
      return new ItemAttributeCreatePictureBinding((ConstraintLayout) rootView, btnAdd, rcvPicture,
          tvTitle);
    }
    // getResourceName expands the failing numeric ID into its package:type/entry name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
