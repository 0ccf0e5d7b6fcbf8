/*
 * Gives the change-password screen typed access to its confirm button, the included title bar, and
 * the username and password fields with their wrapping input layouts. inflate creates the layout
 * without attaching it through the inflater, optionally adds it to a parent, and delegates to
 * bind. bind resolves each id in a fixed order inside one labeled block, and an absent view ends
 * the block and leads to an exception naming that id. The layout root is exposed twice, as
 * rootView through getRoot and as the public root field, and both refer to the same object.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind can create an instance, so every field has been checked for null before construction.
 */
public final class ActivityVChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TitleBarBackBinding include46;

  @NonNull
  public final LinearLayout linearLayout26;

  /**
   * Same object as rootView; bind casts the one root for both, so this field never refers to a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText tietNewPass;

  @NonNull
  public final TextInputEditText tietOldPass;

  @NonNull
  public final TextInputEditText tietRepPass;

  @NonNull
  public final TextInputEditText tietUsername;

  @NonNull
  public final TextInputLayout tilNewPass;

  @NonNull
  public final TextInputLayout tilOldPass;

  @NonNull
  public final TextInputLayout tilRepPass;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Takes root and rootView separately even though bind passes the same view for both.
   */
  private ActivityVChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TitleBarBackBinding include46,
      @NonNull LinearLayout linearLayout26, @NonNull ConstraintLayout root,
      @NonNull TextInputEditText tietNewPass, @NonNull TextInputEditText tietOldPass,
      @NonNull TextInputEditText tietRepPass, @NonNull TextInputEditText tietUsername,
      @NonNull TextInputLayout tilNewPass, @NonNull TextInputLayout tilOldPass,
      @NonNull TextInputLayout tilRepPass, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.include46 = include46;
    this.linearLayout26 = linearLayout26;
    this.root = root;
    this.tietNewPass = tietNewPass;
    this.tietOldPass = tietOldPass;
    this.tietRepPass = tietRepPass;
    this.tietUsername = tietUsername;
    this.tilNewPass = tilNewPass;
    this.tilOldPass = tilOldPass;
    this.tilRepPass = tilRepPass;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, so bind can receive it directly.
    View root = inflater.inflate(R.layout.activity_v_change_password, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order decides the reported id: if both tietOldPass and tilRepPass are missing,
    // only tietOldPass is named.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include46;
      View include46 = ViewBindings.findChildViewById(rootView, id);
      if (include46 == null) {
        break missingId;
      }
      // Binding only after the null check means a missing include is reported by its own id.
      TitleBarBackBinding binding_include46 = TitleBarBackBinding.bind(include46);

      id = R.id.linearLayout26;
      LinearLayout linearLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      // Unlike the other views, the root is never searched for, so it cannot trigger the
      // missing-view error; a root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tietNewPass;
      // Each edit text and its TextInputLayout are looked up separately by their own ids, so
      // either one can be the one reported missing.
      TextInputEditText tietNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tietNewPass == null) {
        break missingId;
      }

      id = R.id.tietOldPass;
      TextInputEditText tietOldPass = ViewBindings.findChildViewById(rootView, id);
      if (tietOldPass == null) {
        break missingId;
      }

      id = R.id.tietRepPass;
      TextInputEditText tietRepPass = ViewBindings.findChildViewById(rootView, id);
      if (tietRepPass == null) {
        break missingId;
      }

      id = R.id.tietUsername;
      // Username has an edit text but no TextInputLayout field, so only the edit text is required
      // here.
      TextInputEditText tietUsername = ViewBindings.findChildViewById(rootView, id);
      if (tietUsername == null) {
        break missingId;
      }

      id = R.id.tilNewPass;
      // A view with this id that is not a TextInputLayout throws ClassCastException on assignment
      // rather than reaching the null check.
      TextInputLayout tilNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPass == null) {
        break missingId;
      }

      id = R.id.tilOldPass;
      TextInputLayout tilOldPass = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPass == null) {
        break missingId;
      }

      id = R.id.tilRepPass;
      TextInputLayout tilRepPass = ViewBindings.findChildViewById(rootView, id);
      if (tilRepPass == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // By this point all nine child lookups have succeeded, and the constructor receives the root
      // twice, once as rootView and once as root.
      return new ActivityVChangePasswordBinding((ConstraintLayout) rootView, btnConfirm,
          binding_include46, linearLayout26, root, tietNewPass, tietOldPass, tietRepPass,
          tietUsername, tilNewPass, tilOldPass, tilRepPass, tvForgotPassword);
    }
    // id is whichever id was assigned last before the break: if everything up to tilNewPass is
    // found but tilOldPass is not, the resource name of tilOldPass is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
