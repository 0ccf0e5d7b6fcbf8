/*
 * Exposes the views of the activity_vupload_business_document layout as final fields on one
 * binding object. Inflation goes through either inflate overload into bind, which looks up ten
 * children by id in a fixed order, wraps the included title bar in a TitleBarBackBinding, and
 * reuses the root view itself for the root field without a lookup. Construction happens only when
 * every lookup returned a view. The first lookup that returns null makes bind throw a
 * NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVuploadBusinessDocumentBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; the public root field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final Guideline guideline15;

  /**
   * Nested binding for the included title bar, giving access to its own children.
   */
  @NonNull
  public final TitleBarBackBinding include4;

  @NonNull
  public final ImageView ivUploadCertificate;

  @NonNull
  public final ImageView ivUploadNif;

  @NonNull
  public final RecyclerView rcvCertificate;

  @NonNull
  public final RecyclerView rcvNif;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it always
   * equals getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ActivityVuploadBusinessDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnLater, @NonNull Guideline guideline15,
      @NonNull TitleBarBackBinding include4, @NonNull ImageView ivUploadCertificate,
      @NonNull ImageView ivUploadNif, @NonNull RecyclerView rcvCertificate,
      @NonNull RecyclerView rcvNif, @NonNull ConstraintLayout root, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnLater = btnLater;
    this.guideline15 = guideline15;
    this.include4 = include4;
    this.ivUploadCertificate = ivUploadCertificate;
    this.ivUploadNif = ivUploadNif;
    this.rcvCertificate = rcvCertificate;
    this.rcvNif = rcvNif;
    this.root = root;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVuploadBusinessDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; see the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVuploadBusinessDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the layout
    // root and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_vupload_business_document, parent, false);
    if (attachToParent) {
      // Attaches only when asked, which requires a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVuploadBusinessDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one error path; only the first missing id
    // is reported, e.g. if btnLater and rcvNif are both gone, the message names btnLater.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      // Converts the found include into its own binding before the next lookup.
      TitleBarBackBinding binding_include4 = TitleBarBackBinding.bind(include4);

      id = R.id.ivUploadCertificate;
      ImageView ivUploadCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCertificate == null) {
        break missingId;
      }

      id = R.id.ivUploadNif;
      ImageView ivUploadNif = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadNif == null) {
        break missingId;
      }

      id = R.id.rcvCertificate;
      RecyclerView rcvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rcvCertificate == null) {
        break missingId;
      }

      id = R.id.rcvNif;
      RecyclerView rcvNif = ViewBindings.findChildViewById(rootView, id);
      if (rcvNif == null) {
        break missingId;
      }

      // No id is set for this step, so it cannot reach the missing-view path; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private rootView and once as the public
      // root field.
      return new ActivityVuploadBusinessDocumentBinding((ConstraintLayout) rootView, btnConfirm,
          btnLater, guideline15, binding_include4, ivUploadCertificate, ivUploadNif,
          rcvCertificate, rcvNif, root, textView7, textView8);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
