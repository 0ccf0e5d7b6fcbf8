/*
 * Binds the password-reset screen's layout, activity_v_forget_password, to typed view references.
 * inflate builds the view tree, bind looks up each required view by id, and the private
 * constructor stores the results in final fields. A caller can inflate through this class or pass
 * an already-inflated root to bind, and both paths end in bind, so the same checks apply. The root
 * must be a ConstraintLayout, and the first required view that cannot be found aborts binding with
 * a NullPointerException naming its resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; clContent refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnTogglePass;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Spinner spAreaCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * present.
   */
  private ActivityVForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageButton btnTogglePass,
      @NonNull ConstraintLayout clContent, @NonNull EditText edtCode,
      @NonNull EditText edtPassword, @NonNull EditText edtPhone, @NonNull ImageView ivExit,
      @NonNull LinearLayout linearLayout3, @NonNull Spinner spAreaCode, @NonNull TextView textView,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTogglePass = btnTogglePass;
    this.clContent = clContent;
    this.edtCode = edtCode;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.ivExit = ivExit;
    this.linearLayout3 = linearLayout3;
    this.spAreaCode = spAreaCode;
    this.textView = textView;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params in the root's XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach, while parent can still supply layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_v_forget_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVForgetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // Views are checked in this fixed order, so when several are absent the exception names the
    // first one. For example, with both edtCode and tvGetCode gone, id still holds R.id.edtCode at
    // the break.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTogglePass;
      ImageButton btnTogglePass = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePass == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is clContent, so this cast throws
      // ClassCastException if the layout's root is some other type.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.spAreaCode;
      Spinner spAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spAreaCode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityVForgetPasswordBinding((ConstraintLayout) rootView, btnConfirm,
          btnTogglePass, clContent, edtCode, edtPassword, edtPhone, ivExit, linearLayout3,
          spAreaCode, textView, tvGetCode);
    }
    // Turns the numeric id of the first missing view back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
