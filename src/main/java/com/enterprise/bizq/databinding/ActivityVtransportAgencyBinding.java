/*
 * Binds the activity_vtransport_agency layout so callers get its checkbox, frame, list, text
 * views, inner linear layout and included title bar as typed final fields. The inflate overloads
 * inflate the layout and delegate to bind; bind is also usable alone on a view tree inflated
 * elsewhere. bind checks each id in turn, converts the included view into a TitleBarBackBinding,
 * and constructs the object only after all seven lookups succeed. A failed lookup ends in a
 * NullPointerException whose message carries the resource name of the missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityVtransportAgencyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCustomerHandler;

  @NonNull
  public final FrameLayout frCustomerHandle;

  /**
   * A TitleBarBackBinding built from the included view, not the view itself.
   */
  @NonNull
  public final TitleBarBackBinding include58;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final RecyclerView rcvTransport;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFirstShipmentFree;

  private ActivityVtransportAgencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCustomerHandler, @NonNull FrameLayout frCustomerHandle,
      @NonNull TitleBarBackBinding include58, @NonNull LinearLayout linearLayout8,
      @NonNull RecyclerView rcvTransport, @NonNull TextView tvConfirm,
      @NonNull TextView tvFirstShipmentFree) {
    this.rootView = rootView;
    this.cbCustomerHandler = cbCustomerHandler;
    this.frCustomerHandle = frCustomerHandle;
    this.include58 = include58;
    this.linearLayout8 = linearLayout8;
    this.rcvTransport = rcvTransport;
    this.tvConfirm = tvConfirm;
    this.tvFirstShipmentFree = tvFirstShipmentFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVtransportAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVtransportAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose so the result is the layout root; attaching here would return
    // the parent and break the lookups and cast in bind.
    View root = inflater.inflate(R.layout.activity_vtransport_agency, parent, false);
    if (attachToParent) {
      // Adds the root by hand when asked; parent must not be null in that case or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVtransportAgencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null result breaks out of this block to the shared error path below, skipping the
    // constructor.
    missingId: {
      id = R.id.cbCustomerHandler;
      MaterialCheckBox cbCustomerHandler = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomerHandler == null) {
        break missingId;
      }

      id = R.id.frCustomerHandle;
      FrameLayout frCustomerHandle = ViewBindings.findChildViewById(rootView, id);
      if (frCustomerHandle == null) {
        break missingId;
      }

      id = R.id.include58;
      View include58 = ViewBindings.findChildViewById(rootView, id);
      if (include58 == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so TitleBarBackBinding.bind never receives
      // null.
      TitleBarBackBinding binding_include58 = TitleBarBackBinding.bind(include58);

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.rcvTransport;
      RecyclerView rcvTransport = ViewBindings.findChildViewById(rootView, id);
      if (rcvTransport == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFirstShipmentFree;
      TextView tvFirstShipmentFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstShipmentFree == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type raises
      // ClassCastException here.
      return new ActivityVtransportAgencyBinding((ConstraintLayout) rootView, cbCustomerHandler,
          frCustomerHandle, binding_include58, linearLayout8, rcvTransport, tvConfirm,
          tvFirstShipmentFree);
    }
    // id holds the last lookup attempted, which is the one that failed, so the message points at
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
