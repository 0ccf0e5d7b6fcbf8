/*
 * Holds typed references to the three required children of the activity_v_create_address layout
 * under a ConstraintLayout root. inflate turns the layout into views and hands the root to bind,
 * which finds each child by id in order and throws, naming the first id it did not find.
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

public final class ActivityVCreateAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included view, made by TitleBarBackBinding.bind.
   */
  @NonNull
  public final TitleBarBackBinding include35;

  @NonNull
  public final RecyclerView rcAddress;

  @NonNull
  public final TextView tvSave;

  private ActivityVCreateAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include35, @NonNull RecyclerView rcAddress,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.include35 = include35;
    this.rcAddress = rcAddress;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below; a non-null parent still supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_create_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVCreateAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both rcAddress and tvSave are absent, only rcAddress is named, since the search stops at
    // the first null.
    missingId: {
      id = R.id.include35;
      View include35 = ViewBindings.findChildViewById(rootView, id);
      if (include35 == null) {
        break missingId;
      }
      // This runs only after include35 is found; if the nested bind throws, the exception leaves
      // before rcAddress is checked.
      TitleBarBackBinding binding_include35 = TitleBarBackBinding.bind(include35);

      id = R.id.rcAddress;
      RecyclerView rcAddress = ViewBindings.findChildViewById(rootView, id);
      if (rcAddress == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityVCreateAddressBinding((ConstraintLayout) rootView, binding_include35,
          rcAddress, tvSave);
    }
    // This is reached only by a break, so id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
