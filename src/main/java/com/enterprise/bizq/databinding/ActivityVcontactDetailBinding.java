/*
 * Gives typed, final references to the views of the activity_vcontact_detail layout, so callers
 * avoid repeated findViewById calls. Both inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up every required child by ID, wraps the included title
 * bar in its own binding and passes all of them to the private constructor. bind either returns a
 * fully populated binding or throws, so a caller never gets a partly filled one.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance belongs to one inflated view tree. The fields are assigned once in the constructor
 * and never changed, so a fresh inflation needs a fresh binding.
 */
public final class ActivityVcontactDetailBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnFollow;

  /**
   * Unlike the other fields this is a nested binding, not a view, so the title bar's own views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final TitleBarBackNoDividerBinding include17;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout lyContactOptions;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final RecyclerView rcvPrivate;

  @NonNull
  public final RecyclerView rcvShops;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextInputEditText tietBiography;

  @NonNull
  public final TextInputEditText tietGroup;

  @NonNull
  public final TextInputEditText tietRegion;

  @NonNull
  public final TextInputLayout tilBiography;

  @NonNull
  public final TextInputLayout tilGroup;

  @NonNull
  public final TextInputLayout tilRegion;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRequestPermission;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View view20;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has returned a non-null view, which is what backs the NonNull marks on the fields.
   */
  private ActivityVcontactDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddContact,
      @NonNull Button btnChat, @NonNull Button btnFollow, @NonNull TitleBarBackNoDividerBinding include17,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMenu, @NonNull LinearLayout lyContactOptions,
      @NonNull LinearLayout lyEdit, @NonNull RecyclerView rcvPrivate, @NonNull RecyclerView rcvShops,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextInputEditText tietBiography,
      @NonNull TextInputEditText tietGroup, @NonNull TextInputEditText tietRegion,
      @NonNull TextInputLayout tilBiography, @NonNull TextInputLayout tilGroup, @NonNull TextInputLayout tilRegion,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvRequestPermission, @NonNull View view20) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.include17 = include17;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.lyContactOptions = lyContactOptions;
    this.lyEdit = lyEdit;
    this.rcvPrivate = rcvPrivate;
    this.rcvShops = rcvShops;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.tietBiography = tietBiography;
    this.tietGroup = tietGroup;
    this.tietRegion = tietRegion;
    this.tilBiography = tilBiography;
    this.tilGroup = tilGroup;
    this.tilRegion = tilRegion;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRequestPermission = tvRequestPermission;
    this.view20 = view20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcontactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the layout's root element are not turned
    // into layout params. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcontactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. Here the parent
    // only supplies layout params, and the attaching is done separately just below, so the view is
    // added at most once. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_vcontact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVcontactDetailBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out and is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the ID that failed. For
    // example, if btnChat is absent, the block exits with id equal to R.id.btnChat, and btnFollow
    // and the later views are never searched.
    missingId: {
      id = R.id.btnAddContact;
      Button btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.include17;
      // Looked up as a plain View first and wrapped only after the null check, so a missing title
      // bar is reported by its own ID like any other view.
      View include17 = ViewBindings.findChildViewById(rootView, id);
      if (include17 == null) {
        break missingId;
      }
      TitleBarBackNoDividerBinding binding_include17 = TitleBarBackNoDividerBinding.bind(include17);

      // Lookups use the R.id names exactly as spelled, such as iv_avatar here and til_Group below,
      // even where the field name differs in case or underscores.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.lyContactOptions;
      LinearLayout lyContactOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyContactOptions == null) {
        break missingId;
      }

      id = R.id.lyEdit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.rcvPrivate;
      RecyclerView rcvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrivate == null) {
        break missingId;
      }

      id = R.id.rcvShops;
      RecyclerView rcvShops = ViewBindings.findChildViewById(rootView, id);
      if (rcvShops == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.tietBiography;
      TextInputEditText tietBiography = ViewBindings.findChildViewById(rootView, id);
      if (tietBiography == null) {
        break missingId;
      }

      id = R.id.tietGroup;
      TextInputEditText tietGroup = ViewBindings.findChildViewById(rootView, id);
      if (tietGroup == null) {
        break missingId;
      }

      id = R.id.tietRegion;
      TextInputEditText tietRegion = ViewBindings.findChildViewById(rootView, id);
      if (tietRegion == null) {
        break missingId;
      }

      id = R.id.til_biography;
      TextInputLayout tilBiography = ViewBindings.findChildViewById(rootView, id);
      if (tilBiography == null) {
        break missingId;
      }

      id = R.id.til_Group;
      TextInputLayout tilGroup = ViewBindings.findChildViewById(rootView, id);
      if (tilGroup == null) {
        break missingId;
      }

      id = R.id.til_region;
      TextInputLayout tilRegion = ViewBindings.findChildViewById(rootView, id);
      if (tilRegion == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRequestPermission;
      TextView tvRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPermission == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of any other
      // type passes every check and then fails here with ClassCastException.
      return new ActivityVcontactDetailBinding((ConstraintLayout) rootView, btnAddContact, btnChat, btnFollow,
          binding_include17, ivAvatar, ivMenu, lyContactOptions, lyEdit, rcvPrivate, rcvShops, textView32, textView33,
          tietBiography, tietGroup, tietRegion, tilBiography, tilGroup, tilRegion, tvId, tvName, tvRequestPermission,
          view20);
    }
    // Reached only through a break. getResourceName turns the failing int ID into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
