/*
 * Binds the item_setting_type layout: an EditText and a TextView under a ConstraintLayout root.
 * Either inflate overload hands the new view to bind, which needs both edt_value and tv_title to
 * be present and otherwise throws, naming the first missing one.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemSettingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingTypeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtValue = edtValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the addView below; passing true for attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_setting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_value;
      // EditText must match the widget in the layout; a different view class under edt_value makes
      // this assignment throw ClassCastException.
      EditText edtValue = ViewBindings.findChildViewById(rootView, id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ConstraintLayout cast: rootView must be this layout's root type, or ClassCastException is
      // thrown.
      return new ItemSettingTypeBinding((ConstraintLayout) rootView, edtValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
