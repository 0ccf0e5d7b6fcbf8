/*
 * Gives typed, final references to the six required views of the activity_shipping_flat_rate
 * layout, including a nested binding for its included view. inflate builds the tree from that
 * layout and hands it to bind, which resolves each id in order and constructs the object only when
 * all are found. A missing id ends in an exception naming that id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityShippingFlatRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterTV;

  @NonNull
  public final TitleBarBackBinding include;

  /**
   * Only the reference is held; no adapter or layout manager is set on this RecyclerView here.
   */
  @NonNull
  public final RecyclerView rcAddress;

  @NonNull
  public final TextView requiredTV;

  @NonNull
  public final Button saveTV;

  @NonNull
  public final Button selectProvincesTV;

  private ActivityShippingFlatRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterTV, @NonNull TitleBarBackBinding include,
      @NonNull RecyclerView rcAddress, @NonNull TextView requiredTV, @NonNull Button saveTV,
      @NonNull Button selectProvincesTV) {
    this.rootView = rootView;
    this.enterTV = enterTV;
    this.include = include;
    this.rcAddress = rcAddress;
    this.requiredTV = requiredTV;
    this.saveTV = saveTV;
    this.selectProvincesTV = selectProvincesTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingFlatRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingFlatRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. Attaching, if requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shipping_flat_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingFlatRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which name is reported: with enterTV and rcAddress both
      // absent, the message names enterTV.
      id = R.id.enterTV;
      TextView enterTV = ViewBindings.findChildViewById(rootView, id);
      if (enterTV == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built as soon as include is found; the field stores this returned object, not the include
      // View.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcAddress;
      RecyclerView rcAddress = ViewBindings.findChildViewById(rootView, id);
      if (rcAddress == null) {
        break missingId;
      }

      id = R.id.requiredTV;
      TextView requiredTV = ViewBindings.findChildViewById(rootView, id);
      if (requiredTV == null) {
        break missingId;
      }

      id = R.id.saveTV;
      Button saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      id = R.id.selectProvincesTV;
      // saveTV and selectProvincesTV are both Button, so at the constructor call their positions
      // are the only thing keeping them apart.
      Button selectProvincesTV = ViewBindings.findChildViewById(rootView, id);
      if (selectProvincesTV == null) {
        break missingId;
      }

      return new ActivityShippingFlatRateBinding((ConstraintLayout) rootView, enterTV,
          binding_include, rcAddress, requiredTV, saveTV, selectProvincesTV);
    }
    // id is the one whose lookup returned null, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
