/*
 * Binds one blocked-entry row whose LinearLayout root is reachable both through getRoot and as
 * blockedCL, plus a logo image, a logo label and a delete label. Creation runs from inflate to
 * bind to the private constructor. An absent child stops bind with a NullPointerException naming
 * its id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterBlockedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; the root cannot be found with findChildViewById,
   * which only searches below it.
   */
  @NonNull
  public final LinearLayout blockedCL;

  @NonNull
  public final ImageView blockedLogoIV;

  @NonNull
  public final TextView blockedLogoTV;

  @NonNull
  public final TextView txtDelete;

  private AdapterBlockedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockedCL, @NonNull ImageView blockedLogoIV,
      @NonNull TextView blockedLogoTV, @NonNull TextView txtDelete) {
    this.rootView = rootView;
    this.blockedCL = blockedCL;
    this.blockedLogoIV = blockedLogoIV;
    this.blockedLogoTV = blockedLogoTV;
    this.txtDelete = txtDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBlockedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBlockedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.adapter_blocked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlockedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // looked up.
      LinearLayout blockedCL = (LinearLayout) rootView;

      id = R.id.blockedLogoIV;
      ImageView blockedLogoIV = ViewBindings.findChildViewById(rootView, R.id.blockedLogoIV);
      if (blockedLogoIV == null) {
        break missingId;
      }

      id = R.id.blockedLogoTV;
      TextView blockedLogoTV = ViewBindings.findChildViewById(rootView, R.id.blockedLogoTV);
      if (blockedLogoTV == null) {
        break missingId;
      }

      // The resource id is txt_delete while the field is txtDelete; a failure message reports the
      // resource name, not the field name.
      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, R.id.txt_delete);
      if (txtDelete == null) {
        break missingId;
      }

      return new AdapterBlockedItemBinding((LinearLayout) rootView, blockedCL, blockedLogoIV,
          blockedLogoTV, txtDelete);
    }
    // Reached only after a break, with id set to the first of the three child ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
