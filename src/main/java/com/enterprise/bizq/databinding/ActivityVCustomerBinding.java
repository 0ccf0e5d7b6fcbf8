/*
 * Binds the customer-list layout. inflate builds R.layout.activity_v_customer, and bind resolves
 * the filter frame, the OrderBar widget, the customer RecyclerView and two included bars, wrapping
 * each include in its own binding type. Construction is all-or-nothing: a missing view makes bind
 * throw with that view's resource name, and a successful call returns a binding whose fields are
 * all non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.OrderBar;

public final class ActivityVCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frFilter;

  /**
   * Built by TitleSearchBarBinding.bind from the included view found under R.id.include32.
   */
  @NonNull
  public final TitleSearchBarBinding include32;

  @NonNull
  public final OrderBar orderBar;

  @NonNull
  public final RecyclerView rcvCustomers;

  /**
   * Nested binding of type TitleBarCustomerBinding for the include found under R.id.title, rather
   * than that view itself.
   */
  @NonNull
  public final TitleBarCustomerBinding title;

  private ActivityVCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frFilter, @NonNull TitleSearchBarBinding include32,
      @NonNull OrderBar orderBar, @NonNull RecyclerView rcvCustomers,
      @NonNull TitleBarCustomerBinding title) {
    this.rootView = rootView;
    this.frFilter = frFilter;
    this.include32 = include32;
    this.orderBar = orderBar;
    this.rcvCustomers = rcvCustomers;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is set, addView below attaches the root, so
    // bind receives the layout root rather than parent; a null parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_v_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Lookup order decides which id is reported. With frFilter and title both absent, the message
    // names frFilter because its check comes first.
    missingId: {
      id = R.id.frFilter;
      FrameLayout frFilter = ViewBindings.findChildViewById(rootView, id);
      if (frFilter == null) {
        break missingId;
      }

      id = R.id.include32;
      View include32 = ViewBindings.findChildViewById(rootView, id);
      if (include32 == null) {
        break missingId;
      }
      TitleSearchBarBinding binding_include32 = TitleSearchBarBinding.bind(include32);

      id = R.id.orderBar;
      // The generic lookup result is assigned as OrderBar, so a different element class under this
      // id would fail with ClassCastException rather than return null.
      OrderBar orderBar = ViewBindings.findChildViewById(rootView, id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.rcvCustomers;
      RecyclerView rcvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rcvCustomers == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarCustomerBinding binding_title = TitleBarCustomerBinding.bind(title);

      return new ActivityVCustomerBinding((ConstraintLayout) rootView, frFilter,
          binding_include32, orderBar, rcvCustomers, binding_title);
    }
    // Converts the failing id to its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
