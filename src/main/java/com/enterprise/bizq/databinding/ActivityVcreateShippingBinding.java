/*
 * Binds the activity_vcreate_shipping layout, rooted in a ConstraintLayout, to btnSave,
 * rcvProduct, textView11 and a TitleBarBackBinding built from include54. Both inflate methods end
 * in bind, which checks the four IDs in order and throws on the first absent one.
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

public final class ActivityVcreateShippingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TitleBarBackBinding include54;

  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final TextView textView11;

  private ActivityVcreateShippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TitleBarBackBinding include54,
      @NonNull RecyclerView rcvProduct, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.include54 = include54;
    this.rcvProduct = rcvProduct;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcreateShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and the parent only supplies layout parameters. addView attaches
   * afterwards, so setting attachToParent to true needs a non-null parent.
   */
  @NonNull
  public static ActivityVcreateShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcreate_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcreateShippingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before each lookup, so after a break it holds the ID that failed, such as
    // include54 when btnSave exists but the include does not.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.include54;
      View include54 = ViewBindings.findChildViewById(rootView, id);
      if (include54 == null) {
        break missingId;
      }
      // Only the binding built from the include is kept, and it is created here, before rcvProduct
      // is looked up.
      TitleBarBackBinding binding_include54 = TitleBarBackBinding.bind(include54);

      id = R.id.rcvProduct;
      RecyclerView rcvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvProduct == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityVcreateShippingBinding((ConstraintLayout) rootView, btnSave,
          binding_include54, rcvProduct, textView11);
    }
    // The message carries the resource name in package:type/entry form instead of the bare integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
