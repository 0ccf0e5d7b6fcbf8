/*
 * Inflates or binds the attribute-list activity layout and exposes its title bar, attribute list
 * and new button as typed final fields. inflate creates the tree and calls bind, which finds views
 * by id in a fixed order, wraps the included title bar in TitleBarBackBinding and keeps the root
 * both as the private rootView and as the public root. A missing view ends in a
 * NullPointerException that names its resource.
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

public final class ActivityVattributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include24;

  @NonNull
  public final RecyclerView rcvAttribute;

  /**
   * Same object as rootView, cast once in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button tvNew;

  private ActivityVattributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include24, @NonNull RecyclerView rcvAttribute,
      @NonNull ConstraintLayout root, @NonNull Button tvNew) {
    this.rootView = rootView;
    this.include24 = include24;
    this.rcvAttribute = rcvAttribute;
    this.root = root;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVattributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, for use as an activity content view or any tree where
    // attaching happens later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVattributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vattribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVattributeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include24;
      View include24 = ViewBindings.findChildViewById(rootView, id);
      if (include24 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include24 = TitleBarBackBinding.bind(include24);

      id = R.id.rcvAttribute;
      RecyclerView rcvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (rcvAttribute == null) {
        break missingId;
      }

      // The cast happens before tvNew is looked up, so with a root of the wrong type a missing
      // tvNew is never reported and a ClassCastException comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvNew;
      Button tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      return new ActivityVattributeBinding((ConstraintLayout) rootView, binding_include24,
          rcvAttribute, root, tvNew);
    }
    // Example: if include24 and rcvAttribute are found but tvNew is not, id is R.id.tvNew and the
    // exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
