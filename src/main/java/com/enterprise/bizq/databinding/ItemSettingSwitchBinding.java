/*
 * Binds the item_setting_switch layout, a SwitchCompat and a TextView inside a ConstraintLayout
 * root. inflate builds the tree and bind resolves swtich, then tv_title, returning the binding or
 * throwing a NullPointerException that names the first absent id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swtich;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swtich, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.swtich = swtich;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root stays detached, and its layout_ attributes have no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup so that, on a break, the message names that view; with
    // swtich missing, tv_title is skipped.
    missingId: {
      id = R.id.swtich;
      SwitchCompat swtich = ViewBindings.findChildViewById(rootView, id);
      if (swtich == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSettingSwitchBinding((ConstraintLayout) rootView, swtich, tvTitle);
    }
    // Reached only through a break; the name is resolved from the Resources of the view that was
    // being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
