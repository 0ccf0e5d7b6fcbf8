/*
 * Gives typed access to the views of the bs_helper_user_request layout, whose ConstraintLayout
 * root holds a send Button, three EditTexts, an ImageView, two TextViews and a plain View. The
 * inflate overloads create the root and pass it to bind, which resolves all eight children by ID
 * before building the instance, so callers read the fields only after a successful inflate or
 * bind.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * An instance exists only after all eight lookups in bind succeed; its fields are final and never
 * reassigned.
 */
public final class BsHelperUserRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * The three EditText fields are camel-cased from underscore IDs: edt_cif becomes edtCif,
   * edt_name becomes edtName and edt_num becomes edtNum.
   */
  @NonNull
  public final EditText edtCif;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying ID view_bottom, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Private, so inflate and bind are the only entry points; it stores the resolved views
   * unchanged.
   */
  private BsHelperUserRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtCif, @NonNull EditText edtName, @NonNull EditText edtNum,
      @NonNull ImageView ivExit, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtCif = edtCif;
    this.edtName = edtName;
    this.edtNum = edtNum;
    this.ivExit = ivExit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching; the caller places
   * getRoot in a hierarchy afterwards.
   */
  @NonNull
  public static BsHelperUserRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsHelperUserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater never attaches; parent is only used to
    // derive the root's layout params.
    View root = inflater.inflate(R.layout.bs_helper_user_request, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsHelperUserRequestBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // A failed lookup breaks out with id holding the failed ID and falls through to the throw
    // below the block.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.edt_cif;
      EditText edtCif = ViewBindings.findChildViewById(rootView, id);
      if (edtCif == null) {
        break missingId;
      }
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }
      id = R.id.edt_num;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }
      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Checked last, so the exception names view_bottom only when all seven earlier views were
      // found and this one alone is missing.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BsHelperUserRequestBinding((ConstraintLayout) rootView, btnSend, edtCif, edtName,
          edtNum, ivExit, tvSubtitle, tvTitle, viewBottom);
    }
    // The message carries the resource name, such as one ending in id/edt_num, rather than the
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
