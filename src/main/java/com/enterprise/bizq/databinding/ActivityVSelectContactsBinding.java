/*
 * Binds the activity_v_select_contacts layout to typed fields, so callers reach its views without
 * looking them up again. Callers either use inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree they already have. bind looks up each required view by ID in a
 * fixed order and wraps the two included title bars in their own binding objects. It throws on the
 * first ID it cannot find, so a returned object holds no null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVSelectContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final TitleBarBackNoDividerBinding include43;

  @NonNull
  public final TitleSearchBarBinding includeSearch;

  @NonNull
  public final RecyclerView rcvContacts;

  @NonNull
  public final RecyclerView rcvSelected;

  @NonNull
  public final TextInputEditText tietName;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final Button tvFinish;

  @NonNull
  public final View view18;

  private ActivityVSelectContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frContainer, @NonNull TitleBarBackNoDividerBinding include43,
      @NonNull TitleSearchBarBinding includeSearch, @NonNull RecyclerView rcvContacts,
      @NonNull RecyclerView rcvSelected, @NonNull TextInputEditText tietName,
      @NonNull TextInputLayout tilName, @NonNull Button tvFinish, @NonNull View view18) {
    this.rootView = rootView;
    this.frContainer = frContainer;
    this.include43 = include43;
    this.includeSearch = includeSearch;
    this.rcvContacts = rcvContacts;
    this.rcvSelected = rcvSelected;
    this.tietName = tietName;
    this.tilName = tilName;
    this.tvFinish = tvFinish;
    this.view18 = view18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must attach getRoot() itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and attaching
    // happens in the next step; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_v_select_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVSelectContactsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step sets id before searching, so a break leaves id naming exactly the missing view,
    // and views later in the order are not searched.
    missingId: {
      id = R.id.fr_container;
      FrameLayout frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      id = R.id.include43;
      View include43 = ViewBindings.findChildViewById(rootView, id);
      if (include43 == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so a missing include is reported here
      // under include43, while a view missing inside the title bar is reported by
      // TitleBarBackNoDividerBinding.bind.
      TitleBarBackNoDividerBinding binding_include43 = TitleBarBackNoDividerBinding.bind(include43);

      id = R.id.includeSearch;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      TitleSearchBarBinding binding_includeSearch = TitleSearchBarBinding.bind(includeSearch);

      id = R.id.rcvContacts;
      RecyclerView rcvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rcvContacts == null) {
        break missingId;
      }

      id = R.id.rcvSelected;
      RecyclerView rcvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelected == null) {
        break missingId;
      }

      id = R.id.tietName;
      TextInputEditText tietName = ViewBindings.findChildViewById(rootView, id);
      if (tietName == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      Button tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException here, after every lookup has succeeded.
      return new ActivityVSelectContactsBinding((ConstraintLayout) rootView, frContainer,
          binding_include43, binding_includeSearch, rcvContacts, rcvSelected, tietName, tilName,
          tvFinish, view18);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // rcvSelected yields a message ending in id/rcvSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
