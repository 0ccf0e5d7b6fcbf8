/*
 * Inflates or binds the product-image attribute layout and exposes its accept button, title bar
 * and picture list as typed final fields. inflate creates the tree and hands it to bind, which
 * finds btnAccept, include9 and rcvPictures in that order and wraps the included title bar in
 * TitleBarBackBinding. If a view is missing, bind throws a NullPointerException that names its
 * resource, and the final cast needs a ConstraintLayout root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVattributeCreateProductImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TitleBarBackBinding include9;

  /**
   * The picture list has no adapter or layout manager here, so the caller sets those on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rcvPictures;

  private ActivityVattributeCreateProductImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull TitleBarBackBinding include9,
      @NonNull RecyclerView rcvPictures) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.include9 = include9;
    this.rcvPictures = rcvPictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVattributeCreateProductImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller attaches the root or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVattributeCreateProductImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and addView below attaches instead, so attachToParent
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_vattribute_create_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVattributeCreateProductImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.include9;
      View include9 = ViewBindings.findChildViewById(rootView, id);
      if (include9 == null) {
        break missingId;
      }
      // The nested binding is made before rcvPictures is looked up, so a failure inside it hides
      // whether the list is present.
      TitleBarBackBinding binding_include9 = TitleBarBackBinding.bind(include9);

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      // The cast runs last, after all three lookups succeed, so a missing view is reported before
      // a wrong root type.
      return new ActivityVattributeCreateProductImageBinding((ConstraintLayout) rootView, btnAccept,
          binding_include9, rcvPictures);
    }
    // Example: if only rcvPictures is missing, id is R.id.rcvPictures and the exception message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
