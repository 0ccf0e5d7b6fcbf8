/*
 * Binds the item_min_2_buy layout. Inflate builds it and bind fetches the EditText and the minus
 * and plus TextViews by id, storing them with the ConstraintLayout root in final fields. There is
 * no separate public root field, so callers reach the root only through getRoot.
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

public final class ItemMin2BuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  private ItemMin2BuyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView tvMinus, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.editText = editText;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMin2BuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMin2BuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is attached only by addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_min_2_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMin2BuyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run editText, tv_minus, tv_plus. A missing tv_minus, for example, breaks out with id
    // set to R.id.tv_minus, and tv_plus is never looked up.
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_minus);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_plus);
      if (tvPlus == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all three lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ItemMin2BuyBinding((ConstraintLayout) rootView, editText, tvMinus, tvPlus);
    }
    // Converts the recorded id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
