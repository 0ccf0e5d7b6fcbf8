/*
 * Binds the item_address_field_typing layout: a FrameLayout root with a TextInputEditText and a
 * TextInputLayout. inflate creates the view and passes it to bind, which checks tiet_field and
 * then til_field. The first one missing is named in a NullPointerException; otherwise the root is
 * cast and both children are stored.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemAddressFieldTypingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText tietField;

  @NonNull
  public final TextInputLayout tilField;

  private ItemAddressFieldTypingBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText tietField, @NonNull TextInputLayout tilField) {
    this.rootView = rootView;
    this.tietField = tietField;
    this.tilField = tilField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFieldTypingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFieldTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params during inflation; attaching follows by addView when
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_address_field_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFieldTypingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout without either child reports tiet_field.
      id = R.id.tiet_field;
      TextInputEditText tietField = ViewBindings.findChildViewById(rootView, id);
      if (tietField == null) {
        break missingId;
      }

      id = R.id.til_field;
      TextInputLayout tilField = ViewBindings.findChildViewById(rootView, id);
      if (tilField == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast then fails only if the layout's top
      // view is not a FrameLayout.
      return new ItemAddressFieldTypingBinding((FrameLayout) rootView, tietField, tilField);
    }
    // Uses the id of the failed lookup to form the message, e.g. package:id/til_field when only
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
