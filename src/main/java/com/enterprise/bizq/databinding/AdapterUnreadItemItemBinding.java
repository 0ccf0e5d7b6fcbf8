package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Views of adapter_unread_item_item. unreadItemCL is the root itself and the rest are required
 * children, so no field is null.
 */
public final class AdapterUnreadItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView unreadContentTV;

  @NonNull
  public final ImageView unreadDeleteIV;

  @NonNull
  public final ConstraintLayout unreadItemCL;

  @NonNull
  public final ImageView unreadLogoIV;

  @NonNull
  public final TextView unreadLogoSubTV;

  @NonNull
  public final TextView unreadLogoTV;

  /**
   * Holds an ImageView, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView unreadMoreTV;

  @NonNull
  public final TextView unreadTimeTV;

  private AdapterUnreadItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView unreadContentTV, @NonNull ImageView unreadDeleteIV,
      @NonNull ConstraintLayout unreadItemCL, @NonNull ImageView unreadLogoIV,
      @NonNull TextView unreadLogoSubTV, @NonNull TextView unreadLogoTV,
      @NonNull ImageView unreadMoreTV, @NonNull TextView unreadTimeTV) {
    this.rootView = rootView;
    this.unreadContentTV = unreadContentTV;
    this.unreadDeleteIV = unreadDeleteIV;
    this.unreadItemCL = unreadItemCL;
    this.unreadLogoIV = unreadLogoIV;
    this.unreadLogoSubTV = unreadLogoSubTV;
    this.unreadLogoTV = unreadLogoTV;
    this.unreadMoreTV = unreadMoreTV;
    this.unreadTimeTV = unreadTimeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUnreadItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnreadItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_unread_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnreadItemItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    // Seven lookups run in field order, stopping at the first null. unreadItemCL is skipped since
    // it is the root.
    missingId: {
      id = R.id.unreadContentTV;
      TextView unreadContentTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadContentTV == null) {
        break missingId;
      }

      id = R.id.unreadDeleteIV;
      ImageView unreadDeleteIV = ViewBindings.findChildViewById(rootView, id);
      if (unreadDeleteIV == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a non-ConstraintLayout root throws
      // ClassCastException even if later children are missing.
      ConstraintLayout unreadItemCL = (ConstraintLayout) rootView;

      id = R.id.unreadLogoIV;
      ImageView unreadLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (unreadLogoIV == null) {
        break missingId;
      }

      id = R.id.unreadLogoSubTV;
      TextView unreadLogoSubTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadLogoSubTV == null) {
        break missingId;
      }

      id = R.id.unreadLogoTV;
      TextView unreadLogoTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadLogoTV == null) {
        break missingId;
      }

      id = R.id.unreadMoreTV;
      ImageView unreadMoreTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadMoreTV == null) {
        break missingId;
      }

      id = R.id.unreadTimeTV;
      TextView unreadTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadTimeTV == null) {
        break missingId;
      }

      return new AdapterUnreadItemItemBinding((ConstraintLayout) rootView, unreadContentTV,
          unreadDeleteIV, unreadItemCL, unreadLogoIV, unreadLogoSubTV, unreadLogoTV, unreadMoreTV,
          unreadTimeTV);
    }
    // id holds the failed lookup, e.g. unreadLogoIV when the content and delete views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
