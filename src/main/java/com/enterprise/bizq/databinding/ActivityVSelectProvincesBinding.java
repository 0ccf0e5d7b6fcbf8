/*
 * Binds the activity_v_select_provinces layout, which has a ConstraintLayout root, to four typed
 * fields. inflate builds the tree and passes it to bind. bind resolves the checkbox, the included
 * title bar, the list and the save text in that order and throws on the first one it cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVSelectProvincesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCB;

  /**
   * Holds the included title bar as its own binding rather than as a raw View, so its children are
   * reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include35;

  @NonNull
  public final RecyclerView rcAddress;

  @NonNull
  public final TextView tvSave;

  private ActivityVSelectProvincesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCB, @NonNull TitleBarBackBinding include35,
      @NonNull RecyclerView rcAddress, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.allCB = allCB;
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
  public static ActivityVSelectProvincesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVSelectProvincesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does that, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_select_provinces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVSelectProvincesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.allCB;
      CheckBox allCB = ViewBindings.findChildViewById(rootView, id);
      if (allCB == null) {
        break missingId;
      }

      id = R.id.include35;
      View include35 = ViewBindings.findChildViewById(rootView, id);
      if (include35 == null) {
        break missingId;
      }
      // Any view missing inside the included title bar makes TitleBarBackBinding.bind throw, not
      // this method.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityVSelectProvincesBinding((ConstraintLayout) rootView, allCB,
          binding_include35, rcAddress, tvSave);
    }
    // The numeric ID is turned back into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
