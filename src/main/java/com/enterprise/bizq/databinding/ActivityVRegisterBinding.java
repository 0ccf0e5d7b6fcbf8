/*
 * Binds layout activity_v_register, whose root is a ScrollView, to 26 typed view fields with no
 * nested bindings. inflate builds the tree and calls bind, which finds each of the 26 ids in
 * alphabetical order of field name and stops at the first missing one with a NullPointerException
 * naming it. The private constructor runs only after all of them are found, so every field of a
 * returned instance is non-null. getRoot returns the ScrollView typed as such.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVRegisterBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a ScrollView, and getRoot, the constructor and bind's
   * cast all use that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * ConstraintLayout below the ScrollView root; the lookups below still reach the views nested in
   * it because findChildViewById searches the whole subtree under rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The four EditText fields are input views; edtCode, edtName, edtPassword and edtPhone are
   * looked up in that order.
   */
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  /**
   * Field name is ivAvatar, but the layout id is iv_avatar, so an error for this view shows
   * iv_avatar.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivPassword;

  /**
   * The six LinearLayout fields are containers found by id like any other view; binding them does
   * not also bind their children.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeTip;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNameTip;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Spinner found by id; which choices it offers is not set by this class.
   */
  @NonNull
  public final Spinner spAreaCode;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The tip views come in pairs such as tvCodeTip and tvCodeTipStart, each a separate TextView
   * with its own id and its own null check.
   */
  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final TextView tvCodeTipStart;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvNameTipStart;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvPasswordTipStart;

  /**
   * Takes 27 arguments that must match, by position, the call at the end of bind; many share a
   * type, so a swapped pair compiles but wires the wrong view to a field.
   */
  private ActivityVRegisterBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clContent, @NonNull EditText edtCode, @NonNull EditText edtName,
      @NonNull EditText edtPassword, @NonNull EditText edtPhone, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivExit, @NonNull ImageView ivPassword,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llCodeTip, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNameTip, @NonNull LinearLayout llPhone, @NonNull Spinner spAreaCode,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvCodeTip,
      @NonNull TextView tvCodeTipStart, @NonNull TextView tvConditions, @NonNull TextView tvGetCode,
      @NonNull TextView tvNameTip, @NonNull TextView tvNameTipStart,
      @NonNull TextView tvPasswordTip, @NonNull TextView tvPasswordTipStart) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clContent = clContent;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.ivAvatar = ivAvatar;
    this.ivExit = ivExit;
    this.ivPassword = ivPassword;
    this.linearLayout3 = linearLayout3;
    this.llCode = llCode;
    this.llCodeTip = llCodeTip;
    this.llName = llName;
    this.llNameTip = llNameTip;
    this.llPhone = llPhone;
    this.spAreaCode = spAreaCode;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvCodeTip = tvCodeTip;
    this.tvCodeTipStart = tvCodeTipStart;
    this.tvConditions = tvConditions;
    this.tvGetCode = tvGetCode;
    this.tvNameTip = tvNameTip;
    this.tvNameTipStart = tvNameTipStart;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTipStart = tvPasswordTipStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's ScrollView rather than parent;
    // attaching is done just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_v_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after any addView
    // has already happened.
    return bind(root);
  }

  @NonNull
  public static ActivityVRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Checks run in alphabetical order of field name; if both edtPhone and tvGetCode were missing,
    // edtPhone is checked first and is the one named in the error.
    missingId: {
      id = R.id.btnLogin;
      // The generic result takes the variable's type, so a view with this id that is not a Button
      // throws ClassCastException, not the missing-view error.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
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

      // The id name here is iv_avatar, unlike the camel-cased field it fills.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivPassword;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llCodeTip;
      LinearLayout llCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (llCodeTip == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llNameTip;
      LinearLayout llNameTip = ViewBindings.findChildViewById(rootView, id);
      if (llNameTip == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.spAreaCode;
      // Must be a Spinner, or the assignment throws ClassCastException.
      Spinner spAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spAreaCode == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvCodeTip;
      TextView tvCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTip == null) {
        break missingId;
      }

      id = R.id.tvCodeTipStart;
      TextView tvCodeTipStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTipStart == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvNameTipStart;
      TextView tvNameTipStart = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTipStart == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      // Last check; passing it means all 26 lookups succeeded.
      id = R.id.tvPasswordTipStart;
      TextView tvPasswordTipStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTipStart == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; argument order mirrors the
      // constructor's parameter list.
      return new ActivityVRegisterBinding((ScrollView) rootView, btnLogin, clContent, edtCode,
          edtName, edtPassword, edtPhone, ivAvatar, ivExit, ivPassword, linearLayout3, llCode,
          llCodeTip, llName, llNameTip, llPhone, spAreaCode, textView2, textView3, tvCodeTip,
          tvCodeTipStart, tvConditions, tvGetCode, tvNameTip, tvNameTipStart, tvPasswordTip,
          tvPasswordTipStart);
    }
    // id still holds the last id assigned before the break, so the message names exactly the view
    // whose lookup returned null, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
