/*
 * Binds the activity_common_category layout to typed references: a save TextView, the included
 * title bar as a nested TitleBarBackBinding, and two RecyclerViews, under a ConstraintLayout root.
 * The inflate overloads create the view tree and pass its root to bind, which resolves the four
 * views in order and throws, naming the first one it cannot find.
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

public final class ActivityCommonCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout may use any TextView subclass for this ID, a Button included.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TitleBarBackBinding include6;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final RecyclerView rcvParent;

  private ActivityCommonCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TitleBarBackBinding include6,
      @NonNull RecyclerView rcvChild, @NonNull RecyclerView rcvParent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.include6 = include6;
    this.rcvChild = rcvChild;
    this.rcvParent = rcvParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, and attachment is left to the addView below.
    View root = inflater.inflate(R.layout.activity_common_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.include6;
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      // The included view is wrapped by TitleBarBackBinding.bind, so the title bar's children are
      // reached through include6 rather than through fields here.
      TitleBarBackBinding binding_include6 = TitleBarBackBinding.bind(include6);

      id = R.id.rcvChild;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.rcvParent;
      RecyclerView rcvParent = ViewBindings.findChildViewById(rootView, id);
      if (rcvParent == null) {
        break missingId;
      }

      // rcvChild and rcvParent share a type, so their order here must match the constructor's
      // parameters, or the two lists would be swapped without any error.
      return new ActivityCommonCategoryBinding((ConstraintLayout) rootView, btnSave,
          binding_include6, rcvChild, rcvParent);
    }
    // id still holds the ID of the failed lookup, for example R.id.rcvParent if only that list is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
