/*
 * Binds a layout that is a single AutoCompleteTextView, so the root and edtSpec are the same view.
 * bind checks for null and casts the root, performing no child lookups.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.enterprise.bizq.R;

public final class ItemTypeAdapterBinding implements ViewBinding {
  @NonNull
  private final AutoCompleteTextView rootView;

  @NonNull
  public final AutoCompleteTextView edtSpec;

  private ItemTypeAdapterBinding(@NonNull AutoCompleteTextView rootView,
      @NonNull AutoCompleteTextView edtSpec) {
    this.rootView = rootView;
    this.edtSpec = edtSpec;
  }

  @Override
  @NonNull
  public AutoCompleteTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; addView attaches afterwards and requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_type_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeAdapterBinding bind(@NonNull View rootView) {
    // Without this check the casts would accept null and the binding would hold null references;
    // here a null root fails at once with the name "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an AutoCompleteTextView.
    AutoCompleteTextView edtSpec = (AutoCompleteTextView) rootView;

    return new ItemTypeAdapterBinding((AutoCompleteTextView) rootView, edtSpec);
  }
}
