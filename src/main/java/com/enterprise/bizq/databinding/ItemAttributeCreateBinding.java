/*
 * Binds the item_attribute_create layout: a text input, a container and two lists under a
 * ConstraintLayout root, all exposed as final fields. inflate creates the tree and passes the root
 * to bind. bind checks each required child by ID, in order, before building the binding. It throws
 * on the first child it cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemAttributeCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtNewItem;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RecyclerView rcvNew;

  @NonNull
  public final RecyclerView rcvOld;

  @NonNull
  public final TextView tvTitle;

  private ItemAttributeCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtNewItem, @NonNull LinearLayout linearLayout7,
      @NonNull RecyclerView rcvNew, @NonNull RecyclerView rcvOld, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtNewItem = edtNewItem;
    this.linearLayout7 = linearLayout7;
    this.rcvNew = rcvNew;
    this.rcvOld = rcvOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters during inflation. Attaching is done by
    // hand when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attribute_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing ID. The message
    // after the block depends on that.
    missingId: {
      id = R.id.edt_new_item;
      EditText edtNewItem = ViewBindings.findChildViewById(rootView, id);
      if (edtNewItem == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // rcv_new and rcv_old are separate required lists. Each has its own check, so a layout that
      // keeps only one of them is rejected.
      id = R.id.rcv_new;
      RecyclerView rcvNew = ViewBindings.findChildViewById(rootView, id);
      if (rcvNew == null) {
        break missingId;
      }

      id = R.id.rcv_old;
      RecyclerView rcvOld = ViewBindings.findChildViewById(rootView, id);
      if (rcvOld == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root happens only here, after all five lookups. Missing children are
      // reported before a root of the wrong type would cause a ClassCastException.
      return new ItemAttributeCreateBinding((ConstraintLayout) rootView, edtNewItem, linearLayout7,
          rcvNew, rcvOld, tvTitle);
    }
    // Converts the failing ID to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
