/*
 * Binds the bs_providers layout, rooted in a ConstraintLayout, to five typed child fields: a
 * Button, a FrameLayout, a RecyclerView, a TextView and a plain View. The inflate overloads build
 * the tree and hand it to bind. bind resolves each child by id and constructs the binding only if
 * all five are present; otherwise it throws with the missing id's resource name.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final RecyclerView rcvProviders;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View and bound to R.id.view, so a widget of any type with that id satisfies the
   * lookup; callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View view;

  private BsProvidersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull FrameLayout frExit, @NonNull RecyclerView rcvProviders, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frExit = frExit;
    this.rcvProviders = rcvProviders;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's ConstraintLayout, not parent;
    // parent only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.bs_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsProvidersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.rcvProviders;
      RecyclerView rcvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rcvProviders == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException when
      // the given root is not a ConstraintLayout.
      return new BsProvidersBinding((ConstraintLayout) rootView, btnConfirm, frExit, rcvProviders,
          tvTitle, view);
    }
    // id still holds the lookup that failed, for example R.id.rcvProviders when btnConfirm and
    // frExit were found but the RecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
