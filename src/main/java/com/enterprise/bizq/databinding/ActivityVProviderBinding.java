/*
 * Gives typed access to the views of layout activity_v_provider. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, in a fixed order, and wraps
 * the two included layouts in their own binding classes. Only after every lookup succeeds does
 * bind call the private constructor, so a returned instance never holds a null field. getRoot
 * hands back the ConstraintLayout at the top of the tree.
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

public final class ActivityVProviderBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frFilter;

  /**
   * Holds a nested binding rather than a View; the included layout's own views were already
   * resolved by TitleSearchBarBinding.bind while this class was being bound.
   */
  @NonNull
  public final TitleSearchBarBinding include32;

  @NonNull
  public final OrderBar orderBar;

  @NonNull
  public final RecyclerView rcvProviders;

  @NonNull
  public final TitleBarCustomerBinding title;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first.
   */
  private ActivityVProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frFilter, @NonNull TitleSearchBarBinding include32,
      @NonNull OrderBar orderBar, @NonNull RecyclerView rcvProviders,
      @NonNull TitleBarCustomerBinding title) {
    this.rootView = rootView;
    this.frFilter = frFilter;
    this.include32 = include32;
    this.orderBar = orderBar;
    this.rcvProviders = rcvProviders;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and it returns the layout's own
    // root rather than parent; attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVProviderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frFilter;
      // findChildViewById searches rootView's descendants, and its generic result takes the
      // variable's type, so a view of another class here fails with ClassCastException rather than
      // returning null.
      FrameLayout frFilter = ViewBindings.findChildViewById(rootView, id);
      if (frFilter == null) {
        break missingId;
      }

      id = R.id.include32;
      View include32 = ViewBindings.findChildViewById(rootView, id);
      if (include32 == null) {
        break missingId;
      }
      // The nested bind runs before the later ids here are checked, so a view missing inside the
      // included layout throws from that bind before orderBar or rcvProviders is looked up.
      TitleSearchBarBinding binding_include32 = TitleSearchBarBinding.bind(include32);

      id = R.id.orderBar;
      OrderBar orderBar = ViewBindings.findChildViewById(rootView, id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.rcvProviders;
      RecyclerView rcvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rcvProviders == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarCustomerBinding binding_title = TitleBarCustomerBinding.bind(title);

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityVProviderBinding((ConstraintLayout) rootView, frFilter,
          binding_include32, orderBar, rcvProviders, binding_title);
    }
    // Example: if rcvProviders is absent, id still holds R.id.rcvProviders when the block is left,
    // so the message ends with that resource's name in the form package:id/rcvProviders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
