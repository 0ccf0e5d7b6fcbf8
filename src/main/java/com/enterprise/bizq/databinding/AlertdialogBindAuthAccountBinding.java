/*
 * Gives typed access to the alertdialog_bind_auth_account layout: a Button, two EditTexts, an
 * ImageView, four LinearLayouts, a Spinner, four TextViews and a plain View. It also exposes the
 * root itself as clContent. inflate builds the tree and calls bind. bind makes fourteen lookups
 * below the root in a fixed order, cast only the root, and builds the instance once all of them
 * succeed. Because clContent and the value from getRoot are the same object, changes made through
 * either affect the one view. A failed lookup ends binding with a NullPointerException that names
 * the first missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class AlertdialogBindAuthAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLink;

  /**
   * Not found by id. bind sets it to the root view, so it refers to the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeTip;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Spinner spAreaCode;

  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final TextView tvCodeTipStart;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Exposed as a plain View, so callers get only the base View API unless they cast it themselves.
   */
  @NonNull
  public final View view;

  private AlertdialogBindAuthAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLink, @NonNull ConstraintLayout clContent, @NonNull EditText edtCode,
      @NonNull EditText edtPhone, @NonNull ImageView ivExit, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llCodeTip, @NonNull LinearLayout llPhone,
      @NonNull Spinner spAreaCode, @NonNull TextView tvCodeTip, @NonNull TextView tvCodeTipStart,
      @NonNull TextView tvConditions, @NonNull TextView tvGetCode, @NonNull View view) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.clContent = clContent;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivExit = ivExit;
    this.linearLayout3 = linearLayout3;
    this.llCode = llCode;
    this.llCodeTip = llCodeTip;
    this.llPhone = llPhone;
    this.spAreaCode = spAreaCode;
    this.tvCodeTip = tvCodeTip;
    this.tvCodeTipStart = tvCodeTipStart;
    this.tvConditions = tvConditions;
    this.tvGetCode = tvGetCode;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogBindAuthAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * inflate never attaches the view itself. When attachToParent is true it calls addView
   * afterwards, which needs a non-null parent.
   */
  @NonNull
  public static AlertdialogBindAuthAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertdialog_bind_auth_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogBindAuthAccountBinding bind(@NonNull View rootView) {
    // Holds the id last searched for. After a break it identifies the view whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.btnLink;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      // clContent needs no lookup and cannot fail here. It is the root cast to ConstraintLayout,
      // which throws ClassCastException if the layout's top element is another type.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // From here the order of the checks sets which id appears in the error. If both edtCode and
      // tvGetCode are absent, edtCode is reported, because it is checked first.
      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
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

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // The Spinner is only located here. Its adapter and selection are left for the caller to
      // set.
      id = R.id.spAreaCode;
      Spinner spAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spAreaCode == null) {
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

      // The last lookup. Reaching the return below means all fourteen children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clContent, so both fields hold the
      // same view.
      return new AlertdialogBindAuthAccountBinding((ConstraintLayout) rootView, btnLink, clContent,
          edtCode, edtPhone, ivExit, linearLayout3, llCode, llCodeTip, llPhone, spAreaCode,
          tvCodeTip, tvCodeTipStart, tvConditions, tvGetCode, view);
    }
    // getResourceName gives package:type/entry. A missing llCodeTip, for example, yields a message
    // ending in id/llCodeTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
