/*
 * Inflates or binds the add-category activity layout and exposes its name field, frames, add
 * image, title bar, label and create button as typed final fields. inflate builds the view tree
 * and hands it to bind, which finds seven child views by id in a fixed order, wraps the included
 * title bar in TitleBarBackBinding and casts the root to ConstraintLayout. If a lookup fails, the
 * id of the first missing view becomes the message of a NullPointerException.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVaddCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final FrameLayout frImage;

  @NonNull
  public final TitleBarBackBinding include12;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Same object as rootView, so root and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final Button tvCreate;

  private ActivityVaddCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtName,
      @NonNull FrameLayout frAdd, @NonNull FrameLayout frImage,
      @NonNull TitleBarBackBinding include12, @NonNull ImageView ivAdd,
      @NonNull ConstraintLayout root, @NonNull TextView textView19, @NonNull Button tvCreate) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.frAdd = frAdd;
    this.frImage = frImage;
    this.include12 = include12;
    this.ivAdd = ivAdd;
    this.root = root;
    this.textView19 = textView19;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, and addView below attaches instead, so
    // attachToParent true requires a non-null parent or that call throws.
    View root = inflater.inflate(R.layout.activity_vadd_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaddCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.frImage;
      FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
      if (frImage == null) {
        break missingId;
      }

      id = R.id.include12;
      View include12 = ViewBindings.findChildViewById(rootView, id);
      if (include12 == null) {
        break missingId;
      }
      // The nested binding is made as soon as include12 is found, so anything it throws stops the
      // checks for ivAdd, textView19 and tvCreate.
      TitleBarBackBinding binding_include12 = TitleBarBackBinding.bind(include12);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before textView19 and tvCreate are checked, hiding a missing
      // view after it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field, and it is the same
      // object already stored in root.
      return new ActivityVaddCategoryBinding((ConstraintLayout) rootView, edtName, frAdd, frImage,
          binding_include12, ivAdd, root, textView19, tvCreate);
    }
    // If the first five lookups pass and textView19 is absent, id is R.id.textView19 and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
