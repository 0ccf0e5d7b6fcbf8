/*
 * Binds the adapter_unread_item layout to typed fields: two ImageViews, three TextViews, a
 * RecyclerView and the root ConstraintLayout. The inflate overloads feed bind, which looks the six
 * child ids up in order, throws naming the first missing one, and casts the root last. No view is
 * configured here; the binding only holds references for the caller.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterUnreadItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView unreadContentIV;

  @NonNull
  public final TextView unreadContentTV;

  /**
   * A RecyclerView inside this layout; it is found by id but gets no adapter from this class.
   */
  @NonNull
  public final RecyclerView unreadListRV;

  @NonNull
  public final ImageView unreadLogoIV;

  @NonNull
  public final TextView unreadLogoTV;

  @NonNull
  public final TextView unreadTimeTV;

  private AdapterUnreadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView unreadContentIV, @NonNull TextView unreadContentTV,
      @NonNull RecyclerView unreadListRV, @NonNull ImageView unreadLogoIV,
      @NonNull TextView unreadLogoTV, @NonNull TextView unreadTimeTV) {
    this.rootView = rootView;
    this.unreadContentIV = unreadContentIV;
    this.unreadContentTV = unreadContentTV;
    this.unreadListRV = unreadListRV;
    this.unreadLogoIV = unreadLogoIV;
    this.unreadLogoTV = unreadLogoTV;
    this.unreadTimeTV = unreadTimeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUnreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-derived layout params; the
    // addView below then attaches only when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.adapter_unread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUnreadItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported when more than one is missing.
      id = R.id.unreadContentIV;
      ImageView unreadContentIV = ViewBindings.findChildViewById(rootView, id);
      if (unreadContentIV == null) {
        break missingId;
      }

      id = R.id.unreadContentTV;
      TextView unreadContentTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadContentTV == null) {
        break missingId;
      }

      id = R.id.unreadListRV;
      RecyclerView unreadListRV = ViewBindings.findChildViewById(rootView, id);
      if (unreadListRV == null) {
        break missingId;
      }

      id = R.id.unreadLogoIV;
      ImageView unreadLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (unreadLogoIV == null) {
        break missingId;
      }

      id = R.id.unreadLogoTV;
      TextView unreadLogoTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadLogoTV == null) {
        break missingId;
      }

      id = R.id.unreadTimeTV;
      TextView unreadTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (unreadTimeTV == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a missing child is reported
      // before a wrong root type.
      return new AdapterUnreadItemBinding((ConstraintLayout) rootView, unreadContentIV,
          unreadContentTV, unreadListRV, unreadLogoIV, unreadLogoTV, unreadTimeTV);
    }
    // For example, a layout lacking both unreadLogoIV and unreadTimeTV reports only unreadLogoIV,
    // as it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
