/*
 * Binds the activity_vform_correos layout, whose root is a ConstraintLayout, to an object with one
 * final field per required view. Callers inflate through either inflate overload, or pass an
 * existing tree to bind. bind fetches the views one by one in a fixed order, wraps the included
 * title bar found under R.id.include60 in a TitleBarBackBinding, and builds the instance only
 * after every lookup has succeeded. Otherwise it throws a NullPointerException naming the first
 * absent id. As a result, a returned object never has a null field, and the fields are not
 * reassigned after construction.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Only bind can create an instance, since the constructor is private.
 */
public final class ActivityVformCorreosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final MaterialCheckBox cbHome;

  @NonNull
  public final MaterialCheckBox cbOffice;

  @NonNull
  public final EditText edtAnnexCode;

  @NonNull
  public final EditText edtContractNum;

  @NonNull
  public final EditText edtCustomerNum;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtHomeCost;

  @NonNull
  public final EditText edtLabelCode;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtOfficeCost;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserCode;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final EditText edtWidth;

  @NonNull
  public final FrameLayout frReturn;

  @NonNull
  public final TitleBarBackBinding include60;

  @NonNull
  public final LinearLayout lyReturn;

  @NonNull
  public final SwitchMaterial swReturn;

  @NonNull
  public final SwitchMaterial swShipping;

  /**
   * Argument order must match the call in bind exactly, because most parameters share a type and a
   * swapped pair of EditText arguments would still compile.
   */
  private ActivityVformCorreosBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull MaterialCheckBox cbHome, @NonNull MaterialCheckBox cbOffice,
      @NonNull EditText edtAnnexCode, @NonNull EditText edtContractNum,
      @NonNull EditText edtCustomerNum, @NonNull EditText edtHeight, @NonNull EditText edtHomeCost,
      @NonNull EditText edtLabelCode, @NonNull EditText edtLength, @NonNull EditText edtLocation,
      @NonNull EditText edtOfficeCost, @NonNull EditText edtPassword, @NonNull EditText edtUserCode,
      @NonNull EditText edtUsername, @NonNull EditText edtWeight, @NonNull EditText edtWidth,
      @NonNull FrameLayout frReturn, @NonNull TitleBarBackBinding include60,
      @NonNull LinearLayout lyReturn, @NonNull SwitchMaterial swReturn,
      @NonNull SwitchMaterial swShipping) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbHome = cbHome;
    this.cbOffice = cbOffice;
    this.edtAnnexCode = edtAnnexCode;
    this.edtContractNum = edtContractNum;
    this.edtCustomerNum = edtCustomerNum;
    this.edtHeight = edtHeight;
    this.edtHomeCost = edtHomeCost;
    this.edtLabelCode = edtLabelCode;
    this.edtLength = edtLength;
    this.edtLocation = edtLocation;
    this.edtOfficeCost = edtOfficeCost;
    this.edtPassword = edtPassword;
    this.edtUserCode = edtUserCode;
    this.edtUsername = edtUsername;
    this.edtWeight = edtWeight;
    this.edtWidth = edtWidth;
    this.frReturn = frReturn;
    this.include60 = include60;
    this.lyReturn = lyReturn;
    this.swReturn = swReturn;
    this.swShipping = swShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the outermost view, for example to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityVformCorreosBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller is responsible for
    // adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVformCorreosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the optional attach is done by addView below, so the
    // returned binding covers the inflated root rather than the parent. parent must be non-null
    // whenever attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vform_correos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVformCorreosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the fixed order below and stop at the first failure. If both btnSave and
    // swShipping were absent, only btnSave would be reported, since the check for btnSave breaks
    // out before swShipping is tried.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the tree below rootView and returns null when no view has this
      // id.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbHome;
      MaterialCheckBox cbHome = ViewBindings.findChildViewById(rootView, id);
      if (cbHome == null) {
        break missingId;
      }

      id = R.id.cbOffice;
      MaterialCheckBox cbOffice = ViewBindings.findChildViewById(rootView, id);
      if (cbOffice == null) {
        break missingId;
      }

      id = R.id.edtAnnexCode;
      EditText edtAnnexCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAnnexCode == null) {
        break missingId;
      }

      id = R.id.edtContractNum;
      EditText edtContractNum = ViewBindings.findChildViewById(rootView, id);
      if (edtContractNum == null) {
        break missingId;
      }

      id = R.id.edtCustomerNum;
      EditText edtCustomerNum = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerNum == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtHomeCost;
      EditText edtHomeCost = ViewBindings.findChildViewById(rootView, id);
      if (edtHomeCost == null) {
        break missingId;
      }

      id = R.id.edtLabelCode;
      EditText edtLabelCode = ViewBindings.findChildViewById(rootView, id);
      if (edtLabelCode == null) {
        break missingId;
      }

      id = R.id.edtLength;
      EditText edtLength = ViewBindings.findChildViewById(rootView, id);
      if (edtLength == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edtOfficeCost;
      EditText edtOfficeCost = ViewBindings.findChildViewById(rootView, id);
      if (edtOfficeCost == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserCode;
      EditText edtUserCode = ViewBindings.findChildViewById(rootView, id);
      if (edtUserCode == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edtWidth;
      EditText edtWidth = ViewBindings.findChildViewById(rootView, id);
      if (edtWidth == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the local variable and field do not, so
      // renaming the id in the layout means updating this reference.
      id = R.id.fr_return;
      FrameLayout frReturn = ViewBindings.findChildViewById(rootView, id);
      if (frReturn == null) {
        break missingId;
      }

      id = R.id.include60;
      View include60 = ViewBindings.findChildViewById(rootView, id);
      if (include60 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      TitleBarBackBinding binding_include60 = TitleBarBackBinding.bind(include60);

      id = R.id.lyReturn;
      LinearLayout lyReturn = ViewBindings.findChildViewById(rootView, id);
      if (lyReturn == null) {
        break missingId;
      }

      id = R.id.swReturn;
      SwitchMaterial swReturn = ViewBindings.findChildViewById(rootView, id);
      if (swReturn == null) {
        break missingId;
      }

      id = R.id.swShipping;
      SwitchMaterial swShipping = ViewBindings.findChildViewById(rootView, id);
      if (swShipping == null) {
        break missingId;
      }

      // All 22 lookups have passed at this point; if the tree's root is not a ConstraintLayout,
      // the cast throws ClassCastException despite every child being present.
      return new ActivityVformCorreosBinding((ConstraintLayout) rootView, btnSave, cbHome, cbOffice,
          edtAnnexCode, edtContractNum, edtCustomerNum, edtHeight, edtHomeCost, edtLabelCode,
          edtLength, edtLocation, edtOfficeCost, edtPassword, edtUserCode, edtUsername, edtWeight,
          edtWidth, frReturn, binding_include60, lyReturn, swReturn, swShipping);
    }
    // id still holds the value set just before the failing lookup. If cbOffice were missing, for
    // example, the message would end with the resource name for R.id.cbOffice. getResourceName
    // itself throws Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
