/*
 * Holds typed references to the views of the create-post layout so callers need not look them up
 * by id. Either inflate overload builds R.layout.activity_v_create_post and hands it to bind. bind
 * finds every required child, wraps the included title bar in its own binding, and passes them all
 * to the private constructor in one step. A binding exists only once every view has been found;
 * otherwise bind throws before any object is built. All fields are final, so the references stay
 * fixed for the life of the binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class ActivityVCreatePostBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public root field, since bind casts the one
   * rootView it is given into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPublicWall;

  @NonNull
  public final FrameLayout frIndustries;

  @NonNull
  public final FrameLayout frLocation;

  @NonNull
  public final FrameLayout frPublicPost;

  @NonNull
  public final FrameLayout frShare;

  /**
   * Held as a nested binding built by TitleBarBackBinding.bind from the view found under
   * R.id.include37, not as the raw View.
   */
  @NonNull
  public final TitleBarBackBinding include37;

  @NonNull
  public final RecyclerView rcvPhotos;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText tietContent;

  @NonNull
  public final TextInputLayout tilContent;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final Button tvCreate;

  @NonNull
  public final TextView tvIndustries;

  @NonNull
  public final TextView tvNamesVisibility;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final View view9;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityVCreatePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPublicWall, @NonNull FrameLayout frIndustries,
      @NonNull FrameLayout frLocation, @NonNull FrameLayout frPublicPost,
      @NonNull FrameLayout frShare, @NonNull TitleBarBackBinding include37,
      @NonNull RecyclerView rcvPhotos, @NonNull ConstraintLayout root,
      @NonNull TextInputEditText tietContent, @NonNull TextInputLayout tilContent,
      @NonNull TextView tvAlert, @NonNull Button tvCreate, @NonNull TextView tvIndustries,
      @NonNull TextView tvNamesVisibility, @NonNull TextView tvStreet, @NonNull View view9) {
    this.rootView = rootView;
    this.cbPublicWall = cbPublicWall;
    this.frIndustries = frIndustries;
    this.frLocation = frLocation;
    this.frPublicPost = frPublicPost;
    this.frShare = frShare;
    this.include37 = include37;
    this.rcvPhotos = rcvPhotos;
    this.root = root;
    this.tietContent = tietContent;
    this.tilContent = tilContent;
    this.tvAlert = tvAlert;
    this.tvCreate = tvCreate;
    this.tvIndustries = tvIndustries;
    this.tvNamesVisibility = tvNamesVisibility;
    this.tvStreet = tvStreet;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and always passes
    // false for attach. Attaching is done below by addView, so bind sees the layout's own root
    // instead of parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_v_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVCreatePostBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Lookups run in field order. If both tvStreet and view9 are missing, the block is left at the
    // tvStreet check, so R.id.tvStreet is the name reported.
    missingId: {
      id = R.id.cbPublicWall;
      CheckBox cbPublicWall = ViewBindings.findChildViewById(rootView, id);
      if (cbPublicWall == null) {
        break missingId;
      }

      id = R.id.frIndustries;
      FrameLayout frIndustries = ViewBindings.findChildViewById(rootView, id);
      if (frIndustries == null) {
        break missingId;
      }

      id = R.id.frLocation;
      FrameLayout frLocation = ViewBindings.findChildViewById(rootView, id);
      if (frLocation == null) {
        break missingId;
      }

      id = R.id.frPublicPost;
      FrameLayout frPublicPost = ViewBindings.findChildViewById(rootView, id);
      if (frPublicPost == null) {
        break missingId;
      }

      id = R.id.frShare;
      FrameLayout frShare = ViewBindings.findChildViewById(rootView, id);
      if (frShare == null) {
        break missingId;
      }

      id = R.id.include37;
      View include37 = ViewBindings.findChildViewById(rootView, id);
      if (include37 == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the later lookups, so
      // it is created even if a later view then turns out to be missing.
      TitleBarBackBinding binding_include37 = TitleBarBackBinding.bind(include37);

      id = R.id.rcvPhotos;
      RecyclerView rcvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhotos == null) {
        break missingId;
      }

      // Not looked up. The root field is rootView itself, so this cast requires the layout's top
      // element to be a ConstraintLayout and otherwise throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tietContent;
      TextInputEditText tietContent = ViewBindings.findChildViewById(rootView, id);
      if (tietContent == null) {
        break missingId;
      }

      id = R.id.tilContent;
      TextInputLayout tilContent = ViewBindings.findChildViewById(rootView, id);
      if (tilContent == null) {
        break missingId;
      }

      // The resource id is spelled tv_alert while the field is tvAlert, so an error here names
      // tv_alert.
      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvIndustries;
      TextView tvIndustries = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustries == null) {
        break missingId;
      }

      id = R.id.tvNamesVisibility;
      TextView tvNamesVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvNamesVisibility == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. This cast repeats the one that produced
      // root, so both fields get the same instance.
      return new ActivityVCreatePostBinding((ConstraintLayout) rootView, cbPublicWall, frIndustries,
          frLocation, frPublicPost, frShare, binding_include37, rcvPhotos, root, tietContent,
          tilContent, tvAlert, tvCreate, tvIndustries, tvNamesVisibility, tvStreet, view9);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The thrown NullPointerException aborts binding, so callers never receive a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
