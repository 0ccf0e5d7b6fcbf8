/*
 * Binds the customer-detail layout, which needs only an included title bar and a menu
 * RecyclerView. inflate builds R.layout.activity_v_customer_detail and defers to bind. bind
 * resolves both views by id, wraps the include in a TitleBarBackBinding, and either returns a
 * complete binding or throws naming the first missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include33;

  @NonNull
  public final RecyclerView rcvMenu;

  /**
   * Private; bind is the only path, and it checks both children before construction.
   */
  private ActivityVCustomerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include33, @NonNull RecyclerView rcvMenu) {
    this.rootView = rootView;
    this.include33 = include33;
    this.rcvMenu = rcvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. Attaching is done by addView when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_v_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVCustomerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include33;
      View include33 = ViewBindings.findChildViewById(rootView, id);
      if (include33 == null) {
        break missingId;
      }
      // Wrapping happens before rcvMenu is checked, so a missing rcvMenu still throws after the
      // nested binding has been created and discarded.
      TitleBarBackBinding binding_include33 = TitleBarBackBinding.bind(include33);

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityVCustomerDetailBinding((ConstraintLayout) rootView, binding_include33,
          rcvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
