/*
 * Inflates or binds the attribute-content activity layout and exposes its search field, title bar,
 * add controls, two lists and an inner container as typed final fields. inflate builds the tree
 * and passes it to bind, which looks up seven views by id in a fixed order, wraps the included
 * title bar in TitleBarBackBinding and casts the root to FrameLayout only after every lookup
 * succeeds. A missing view becomes a NullPointerException that names its resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVattributeContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the appcompat SearchView, so the view under edt_size in the layout must be that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchView edtSize;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rcvAttr;

  @NonNull
  public final RecyclerView rcvOrder;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Unlike the root fields of other bindings, this is a separate LinearLayout found by id inside
   * the FrameLayout root, not the object returned by getRoot().
   */
  @NonNull
  public final LinearLayout root;

  private ActivityVattributeContentBinding(@NonNull FrameLayout rootView,
      @NonNull SearchView edtSize, @NonNull TitleBarBackBinding include, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rcvAttr, @NonNull RecyclerView rcvOrder, @NonNull RelativeLayout rlAdd,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.edtSize = edtSize;
    this.include = include;
    this.ivAdd = ivAdd;
    this.rcvAttr = rcvAttr;
    this.rcvOrder = rcvOrder;
    this.rlAdd = rlAdd;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVattributeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVattributeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not passed to the inflater, and addView below does it instead, so a true
    // attachToParent with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vattribute_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVattributeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edt_size;
      SearchView edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The title bar binding is created before iv_add is checked, so any failure inside it stops
      // the remaining lookups.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rcvAttr;
      RecyclerView rcvAttr = ViewBindings.findChildViewById(rootView, id);
      if (rcvAttr == null) {
        break missingId;
      }

      id = R.id.rcvOrder;
      RecyclerView rcvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrder == null) {
        break missingId;
      }

      id = R.id.rlAdd;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      // The lookup under R.id.root is checked like any other view, so if it is missing the
      // exception names that id.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a missing child is reported before a wrong root type
      // would be.
      return new ActivityVattributeContentBinding((FrameLayout) rootView, edtSize,
          binding_include, ivAdd, rcvAttr, rcvOrder, rlAdd, root);
    }
    // Example: if rcvOrder is the first missing view, id is R.id.rcvOrder and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
