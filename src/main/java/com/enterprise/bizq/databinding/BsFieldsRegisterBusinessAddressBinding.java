/*
 * Gives typed references to the views of the bs_fields_register_business_address layout, so
 * callers can read and fill the address form without their own findViewById calls. The
 * one-argument inflate delegates to the three-argument inflate. That overload loads the layout and
 * hands its top-level view to bind. Callers that already hold the inflated view call bind
 * directly. bind resolves 27 child views by resource ID in a fixed order and passes them to the
 * private constructor. If any child is absent, bind throws before an instance exists, so every
 * field of a constructed binding refers to a real view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsFieldsRegisterBusinessAddressBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same CoordinatorLayout object as the public root field, because bind
   * casts its single rootView argument for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProvince;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtEmailCustomer;

  @NonNull
  public final EditText edtPhoneShop;

  @NonNull
  public final EditText edtWeb;

  @NonNull
  public final EditText edtZip;

  @NonNull
  public final ImageView ivAddrs;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivProvin;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCntCountry;

  @NonNull
  public final TextView tvCntProvince;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailCustomer;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvZip;

  /**
   * Private, so instances come only from bind. By the time bind calls it, every argument has
   * already been checked against null, and the constructor only stores them.
   */
  private BsFieldsRegisterBusinessAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clCountry,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clProvince,
      @NonNull EditText edtAddress, @NonNull EditText edtCity, @NonNull EditText edtEmail,
      @NonNull EditText edtEmailCustomer, @NonNull EditText edtPhoneShop, @NonNull EditText edtWeb,
      @NonNull EditText edtZip, @NonNull ImageView ivAddrs, @NonNull ImageView ivCountry,
      @NonNull ImageView ivProvin, @NonNull CoordinatorLayout root, @NonNull TextView tvAddress,
      @NonNull TextView tvBottom, @NonNull TextView tvCity, @NonNull TextView tvCntCountry,
      @NonNull TextView tvCntProvince, @NonNull TextView tvCountry, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailCustomer, @NonNull TextView tvPhone, @NonNull TextView tvProvince,
      @NonNull TextView tvTop, @NonNull TextView tvWeb, @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCountry = clCountry;
    this.clLocation = clLocation;
    this.clProvince = clProvince;
    this.edtAddress = edtAddress;
    this.edtCity = edtCity;
    this.edtEmail = edtEmail;
    this.edtEmailCustomer = edtEmailCustomer;
    this.edtPhoneShop = edtPhoneShop;
    this.edtWeb = edtWeb;
    this.edtZip = edtZip;
    this.ivAddrs = ivAddrs;
    this.ivCountry = ivCountry;
    this.ivProvin = ivProvin;
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvBottom = tvBottom;
    this.tvCity = tvCity;
    this.tvCntCountry = tvCntCountry;
    this.tvCntProvince = tvCntProvince;
    this.tvCountry = tvCountry;
    this.tvEmail = tvEmail;
    this.tvEmailCustomer = tvEmailCustomer;
    this.tvPhone = tvPhone;
    this.tvProvince = tvProvince;
    this.tvTop = tvTop;
    this.tvWeb = tvWeb;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the layout's top-level view. Unless inflate attached it, the caller must add this
    // view to a parent before any bound view can be shown.
    return rootView;
  }

  @NonNull
  public static BsFieldsRegisterBusinessAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFieldsRegisterBusinessAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater.inflate would return the
    // parent rather than the layout's root, and bind would then cast and search the wrong view.
    // The parent is still supplied so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.bs_fields_register_business_address, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFieldsRegisterBusinessAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, while success returns
    // from inside it. Code after the block therefore runs only when a view is missing.
    missingId: {
      // Each id is assigned before its lookup, so on failure id names the view that was not found.
      // Lookups run in this fixed order and only the first absent view is reported; for example,
      // if both btnConfirm and edtCity are missing, the message names btnConfirm.
      id = R.id.btnConfirm;
      // The generic result is cast to the local's type on assignment. A view with this ID that is
      // not a TextView therefore throws ClassCastException instead of taking the missing-view
      // path.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clCountry;
      ConstraintLayout clCountry = ViewBindings.findChildViewById(rootView, id);
      if (clCountry == null) {
        break missingId;
      }

      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clProvince;
      ConstraintLayout clProvince = ViewBindings.findChildViewById(rootView, id);
      if (clProvince == null) {
        break missingId;
      }

      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtEmailCustomer;
      EditText edtEmailCustomer = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailCustomer == null) {
        break missingId;
      }

      id = R.id.edtPhoneShop;
      EditText edtPhoneShop = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneShop == null) {
        break missingId;
      }

      id = R.id.edtWeb;
      EditText edtWeb = ViewBindings.findChildViewById(rootView, id);
      if (edtWeb == null) {
        break missingId;
      }

      id = R.id.edtZip;
      EditText edtZip = ViewBindings.findChildViewById(rootView, id);
      if (edtZip == null) {
        break missingId;
      }

      id = R.id.iv_addrs;
      ImageView ivAddrs = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrs == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_provin;
      ImageView ivProvin = ViewBindings.findChildViewById(rootView, id);
      if (ivProvin == null) {
        break missingId;
      }

      // The top-level view is not looked up by ID but cast directly, so bind throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCntCountry;
      TextView tvCntCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCntCountry == null) {
        break missingId;
      }

      id = R.id.tvCntProvince;
      TextView tvCntProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvCntProvince == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_customer;
      TextView tvEmailCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCustomer == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private field behind getRoot and once as the public
      // root field, so both refer to one object.
      return new BsFieldsRegisterBusinessAddressBinding((CoordinatorLayout) rootView, btnConfirm,
          clCountry, clLocation, clProvince, edtAddress, edtCity, edtEmail, edtEmailCustomer,
          edtPhoneShop, edtWeb, edtZip, ivAddrs, ivCountry, ivProvin, root, tvAddress, tvBottom,
          tvCity, tvCntCountry, tvCntProvince, tvCountry, tvEmail, tvEmailCustomer, tvPhone,
          tvProvince, tvTop, tvWeb, tvZip);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package:type/entry
    // form; for example, a missing edtCity yields a name ending in id/edtCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
