/*
 * Gives typed, final references to the views of the activity_vcreate_agency_shipping layout: text
 * fields, two check boxes, two switches, several containers and an included title bar. inflate
 * builds the tree from that layout and passes its root to bind. bind finds each required child by
 * ID in a fixed order, wraps the title bar in TitleBarBackBinding and calls the private
 * constructor. A binding is returned only when every view was found; otherwise bind throws and
 * names the first missing ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * All public fields are final and set once, so an instance describes exactly one inflated tree,
 * and that tree's root is a FrameLayout.
 */
public final class ActivityVcreateAgencyShippingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView rather than Button, so it exposes only TextView methods. Click listeners
   * still work, since any View accepts one.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final MaterialCheckBox cbHome;

  @NonNull
  public final MaterialCheckBox cbOffice;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtHomeCost;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOfficeCost;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtTrackLink;

  @NonNull
  public final EditText edtWeb;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final EditText edtWidth;

  @NonNull
  public final FrameLayout frReturn;

  /**
   * A nested binding for the included title bar; its views are reached through this object, not
   * directly from this class.
   */
  @NonNull
  public final TitleBarBackBinding include52;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final LinearLayout lyRefund;

  @NonNull
  public final LinearLayout lyShipping;

  @NonNull
  public final SwitchMaterial swRefund;

  @NonNull
  public final SwitchMaterial swShipping;

  /**
   * Only bind calls this, after every lookup has passed its null check, which is what backs the
   * NonNull marks on the fields.
   */
  private ActivityVcreateAgencyShippingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSave,
      @NonNull MaterialCheckBox cbHome, @NonNull MaterialCheckBox cbOffice, @NonNull EditText edtHeight,
      @NonNull EditText edtHomeCost, @NonNull EditText edtLength, @NonNull EditText edtLocation,
      @NonNull EditText edtName, @NonNull EditText edtOfficeCost, @NonNull EditText edtPhone,
      @NonNull EditText edtTrackLink, @NonNull EditText edtWeb, @NonNull EditText edtWeight, @NonNull EditText edtWidth,
      @NonNull FrameLayout frReturn, @NonNull TitleBarBackBinding include52, @NonNull ImageView ivAdd,
      @NonNull ImageView ivPicture, @NonNull LinearLayout lyInfo, @NonNull LinearLayout lyRefund,
      @NonNull LinearLayout lyShipping, @NonNull SwitchMaterial swRefund, @NonNull SwitchMaterial swShipping) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbHome = cbHome;
    this.cbOffice = cbOffice;
    this.edtHeight = edtHeight;
    this.edtHomeCost = edtHomeCost;
    this.edtLength = edtLength;
    this.edtLocation = edtLocation;
    this.edtName = edtName;
    this.edtOfficeCost = edtOfficeCost;
    this.edtPhone = edtPhone;
    this.edtTrackLink = edtTrackLink;
    this.edtWeb = edtWeb;
    this.edtWeight = edtWeight;
    this.edtWidth = edtWidth;
    this.frReturn = frReturn;
    this.include52 = include52;
    this.ivAdd = ivAdd;
    this.ivPicture = ivPicture;
    this.lyInfo = lyInfo;
    this.lyRefund = lyRefund;
    this.lyShipping = lyShipping;
    this.swRefund = swRefund;
    this.swShipping = swShipping;
  }

  /**
   * Returns the root as a FrameLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcreateAgencyShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are ignored. Prefer the
    // three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcreateAgencyShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attach is false so that the view is added at
    // most once, by the addView call below when requested. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vcreate_agency_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcreateAgencyShippingBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out and is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with one break,
    // skipping the constructor call at its end. Because id is set before each search, a break
    // after edtPhone, for example, leaves id as R.id.edtPhone.
    missingId: {
      id = R.id.btnSave;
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

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtOfficeCost;
      EditText edtOfficeCost = ViewBindings.findChildViewById(rootView, id);
      if (edtOfficeCost == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtTrackLink;
      EditText edtTrackLink = ViewBindings.findChildViewById(rootView, id);
      if (edtTrackLink == null) {
        break missingId;
      }

      id = R.id.edtWeb;
      EditText edtWeb = ViewBindings.findChildViewById(rootView, id);
      if (edtWeb == null) {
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

      id = R.id.fr_return;
      FrameLayout frReturn = ViewBindings.findChildViewById(rootView, id);
      if (frReturn == null) {
        break missingId;
      }

      id = R.id.include52;
      // The include is found as a View and null-checked like the others before it is wrapped, so a
      // missing include is reported with its own ID.
      View include52 = ViewBindings.findChildViewById(rootView, id);
      if (include52 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include52 = TitleBarBackBinding.bind(include52);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Lookups follow the ID spelling in R.id, such as ly_info and fr_return with underscores,
      // while the fields use camel case.
      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.lyRefund;
      LinearLayout lyRefund = ViewBindings.findChildViewById(rootView, id);
      if (lyRefund == null) {
        break missingId;
      }

      id = R.id.ly_shipping;
      LinearLayout lyShipping = ViewBindings.findChildViewById(rootView, id);
      if (lyShipping == null) {
        break missingId;
      }

      // Checks run in a fixed order, so when several views are missing, only the earliest one in
      // this sequence is named in the error.
      id = R.id.swRefund;
      SwitchMaterial swRefund = ViewBindings.findChildViewById(rootView, id);
      if (swRefund == null) {
        break missingId;
      }

      id = R.id.swShipping;
      SwitchMaterial swShipping = ViewBindings.findChildViewById(rootView, id);
      if (swShipping == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after every lookup, so a root of another type passes all
      // checks and then throws ClassCastException here.
      return new ActivityVcreateAgencyShippingBinding((FrameLayout) rootView, btnSave, cbHome, cbOffice, edtHeight,
          edtHomeCost, edtLength, edtLocation, edtName, edtOfficeCost, edtPhone, edtTrackLink, edtWeb, edtWeight,
          edtWidth, frReturn, binding_include52, ivAdd, ivPicture, lyInfo, lyRefund, lyShipping, swRefund, swShipping);
    }
    // Runs only after a break. getResourceName gives the package:type/entry form of the failing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
