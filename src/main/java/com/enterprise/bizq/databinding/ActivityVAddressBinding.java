/*
 * Holds typed references to the views of the activity_v_address layout: two Buttons, an included
 * title bar and a RecyclerView under a ConstraintLayout root. The two inflate overloads end in
 * bind, which checks the four children in order. It returns an instance only when every one is
 * present and otherwise throws with the first missing resource name.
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

public final class ActivityVAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final TitleBarBackBinding include34;

  @NonNull
  public final RecyclerView rcvAddress;

  @NonNull
  public final Button tvCreate;

  private ActivityVAddressBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull TitleBarBackBinding include34, @NonNull RecyclerView rcvAddress,
      @NonNull Button tvCreate) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.include34 = include34;
    this.rcvAddress = rcvAddress;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, the view bind casts, while parent still
    // provides its layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_v_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.include34;
      View include34 = ViewBindings.findChildViewById(rootView, id);
      if (include34 == null) {
        break missingId;
      }
      // The included title bar is exposed as its own binding, built here before rcvAddress and
      // tvCreate are looked up.
      TitleBarBackBinding binding_include34 = TitleBarBackBinding.bind(include34);

      id = R.id.rcvAddress;
      RecyclerView rcvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rcvAddress == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all four
      // lookups succeeded.
      return new ActivityVAddressBinding((ConstraintLayout) rootView, btnFinish, binding_include34,
          rcvAddress, tvCreate);
    }
    // id holds the last lookup attempted, e.g. R.id.rcvAddress if that list is absent, which
    // getResourceName renders as a full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
