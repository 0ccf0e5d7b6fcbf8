/*
 * Binds a single-checkbox row: the root ConstraintLayout from
 * R.layout.adapter_select_provinces_item and the selectItemCB CheckBox inside it. bind makes one
 * lookup, so the only missing view it can report by name is that checkbox.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterSelectProvincesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectItemCB;

  private AdapterSelectProvincesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectItemCB) {
    this.rootView = rootView;
    this.selectItemCB = selectItemCB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectProvincesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectProvincesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; when attachToParent is true, addView needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_select_provinces_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectProvincesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.selectItemCB when the block is left.
      id = R.id.selectItemCB;
      CheckBox selectItemCB = ViewBindings.findChildViewById(rootView, R.id.selectItemCB);
      if (selectItemCB == null) {
        break missingId;
      }

      // The root is cast only after the checkbox is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new AdapterSelectProvincesItemBinding((ConstraintLayout) rootView, selectItemCB);
    }
    // Resolves R.id.selectItemCB to its full resource name so the exception names the absent
    // checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
