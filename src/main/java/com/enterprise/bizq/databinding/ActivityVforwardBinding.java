/*
 * Holds typed references to the views of the activity_vforward layout: a search field, two
 * RecyclerViews, several text and layout views and an included title bar. Both inflate overloads
 * create the layout and pass its root to bind, which looks up each required view in field order
 * and builds the object through the private constructor. The references are final and set once.
 * The first absent view ends the lookup and makes bind throw with that view's resource name.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVforwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id edt_size, typed as a SearchView; a view of another class under that id
   * fails in bind with a ClassCastException.
   */
  @NonNull
  public final SearchView edtSize;

  @NonNull
  public final TitleBarBackBinding include21;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as RelativeLayout whatever its name says, matching the type used for the lookup in bind.
   */
  @NonNull
  public final RelativeLayout linearLayout6;

  @NonNull
  public final RecyclerView rcvSelectUsers;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final RelativeLayout rlNewAction;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvType;

  private ActivityVforwardBinding(@NonNull ConstraintLayout rootView, @NonNull SearchView edtSize,
      @NonNull TitleBarBackBinding include21, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout linearLayout6, @NonNull RecyclerView rcvSelectUsers,
      @NonNull RecyclerView rcvUsers, @NonNull RelativeLayout rlNewAction,
      @NonNull TextView tvForward, @NonNull TextView tvNextStep, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edtSize = edtSize;
    this.include21 = include21;
    this.ivArrow = ivArrow;
    this.linearLayout6 = linearLayout6;
    this.rcvSelectUsers = rcvSelectUsers;
    this.rcvUsers = rcvUsers;
    this.rlNewAction = rlNewAction;
    this.tvForward = tvForward;
    this.tvNextStep = tvNextStep;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVforwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVforwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vforward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVforwardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edt_size;
      SearchView edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      // The included title bar is found as a plain View and then wrapped in its own binding, so a
      // missing include root stops the lookup here.
      id = R.id.include21;
      View include21 = ViewBindings.findChildViewById(rootView, id);
      if (include21 == null) {
        break missingId;
      }
      // Built before the remaining views are searched, so the title bar's own lookups run second
      // in the sequence.
      TitleBarBackBinding binding_include21 = TitleBarBackBinding.bind(include21);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      RelativeLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.rcvSelectUsers;
      RecyclerView rcvSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectUsers == null) {
        break missingId;
      }

      id = R.id.rcvUsers;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.rlNewAction;
      RelativeLayout rlNewAction = ViewBindings.findChildViewById(rootView, id);
      if (rlNewAction == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root class fails with a
      // ClassCastException only after every lookup has succeeded.
      return new ActivityVforwardBinding((ConstraintLayout) rootView, edtSize, binding_include21,
          ivArrow, linearLayout6, rcvSelectUsers, rcvUsers, rlNewAction, tvForward, tvNextStep,
          tvType);
    }
    // id still holds the value set just before the failed lookup; for example, if rcvUsers is
    // absent the message names R.id.rcvUsers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
