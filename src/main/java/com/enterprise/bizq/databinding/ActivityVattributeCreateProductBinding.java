/*
 * Inflates or binds the create-product attribute layout and exposes its save control, title bar
 * and list as typed final fields. Both inflate overloads call bind, which checks btnSave, include8
 * and recyclerView in that order and wraps the included title bar in TitleBarBackBinding. If a
 * view is missing, bind throws a NullPointerException that names its resource, and the root must
 * be a ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVattributeCreateProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view under btnSave may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TitleBarBackBinding include8;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVattributeCreateProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TitleBarBackBinding include8,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.include8 = include8;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVattributeCreateProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVattributeCreateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is done by hand with addView, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_vattribute_create_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVattributeCreateProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.include8;
      View include8 = ViewBindings.findChildViewById(rootView, id);
      if (include8 == null) {
        break missingId;
      }
      // Built right after include8 is found, so any exception from TitleBarBackBinding.bind ends
      // bind before recyclerView is checked.
      TitleBarBackBinding binding_include8 = TitleBarBackBinding.bind(include8);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass, so a root of the wrong type
      // gives a ClassCastException, not the missing-view error.
      return new ActivityVattributeCreateProductBinding((ConstraintLayout) rootView, btnSave,
          binding_include8, recyclerView);
    }
    // Example: with btnSave present but include8 absent, id is R.id.include8 and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
