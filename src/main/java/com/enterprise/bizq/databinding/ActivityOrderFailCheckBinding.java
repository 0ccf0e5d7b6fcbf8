/*
 * Binds the order-fail-check screen: a button, an included title bar and a RecyclerView under a
 * ConstraintLayout root. inflate builds R.layout.activity_order_fail_check and defers to bind,
 * which resolves the three children in order and throws naming the first one missing.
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

public final class ActivityOrderFailCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final TitleBarBackBinding include29;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOrderFailCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull TitleBarBackBinding include29,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button2 = button2;
    this.include29 = include29;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderFailCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderFailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so root stays the layout's own view; the parent only informs its layout
    // params.
    View root = inflater.inflate(R.layout.activity_order_fail_check, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderFailCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.include29;
      // Only the include's root is found here; its children are looked up by
      // TitleBarBackBinding.bind.
      View include29 = ViewBindings.findChildViewById(rootView, id);
      if (include29 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include29 = TitleBarBackBinding.bind(include29);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout.
      return new ActivityOrderFailCheckBinding((ConstraintLayout) rootView, button2,
          binding_include29, recyclerView);
    }
    // Example: if button2 exists but include29 does not, id remains R.id.include29, so the message
    // names the include rather than the list, which was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
