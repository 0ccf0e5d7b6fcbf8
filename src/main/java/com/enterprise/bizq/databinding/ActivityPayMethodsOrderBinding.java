/*
 * Binds the three required children of the activity_pay_methods_order layout: an included title
 * bar, a RecyclerView and a TextView. inflate creates the layout and delegates to bind. bind looks
 * up each child by id and wraps the title bar in TitleBarBackBinding. It builds the instance only
 * when all three are present and otherwise throws a NullPointerException naming the first missing
 * id.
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

public final class ActivityPayMethodsOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included title bar's binding, not the included View itself.
   */
  @NonNull
  public final TitleBarBackBinding include27;

  @NonNull
  public final RecyclerView rcvCheck;

  @NonNull
  public final TextView tipTV;

  private ActivityPayMethodsOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include27, @NonNull RecyclerView rcvCheck,
      @NonNull TextView tipTV) {
    this.rootView = rootView;
    this.include27 = include27;
    this.rcvCheck = rcvCheck;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMethodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view afterwards, so bind always receives the layout root
   * rather than the parent. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityPayMethodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_methods_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMethodsOrderBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first absent view. For example, if include27 is missing, rcvCheck and
    // tipTV are never searched and the message names include27.
    missingId: {
      id = R.id.include27;
      View include27 = ViewBindings.findChildViewById(rootView, id);
      if (include27 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include27 = TitleBarBackBinding.bind(include27);

      id = R.id.rcvCheck;
      RecyclerView rcvCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcvCheck == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityPayMethodsOrderBinding((ConstraintLayout) rootView, binding_include27,
          rcvCheck, tipTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
