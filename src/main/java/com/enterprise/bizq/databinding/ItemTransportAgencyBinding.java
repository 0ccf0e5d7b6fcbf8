/*
 * Binds the transport-agency item, a ConstraintLayout root holding a button, three radio buttons,
 * two cards, an image, a linear layout, six text views and one plain View. Callers reach these
 * fifteen children through public final fields instead of calling findViewById. Both inflate
 * overloads create the layout and pass it to bind, which looks up all fifteen ids in declaration
 * order. The first missing id stops binding with a NullPointerException naming that id, so a built
 * instance never has a null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemTransportAgencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  /**
   * cbItem, cbOffice and cbPickup are separate MaterialRadioButton references; bind does not group
   * them, so any one-of-three selection must come from the layout or from callers.
   */
  @NonNull
  public final MaterialRadioButton cbItem;

  @NonNull
  public final MaterialRadioButton cbOffice;

  @NonNull
  public final MaterialRadioButton cbPickup;

  @NonNull
  public final CardView cvOffice;

  @NonNull
  public final CardView cvPickup;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDimen;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvWebTransfer;

  /**
   * Typed as a plain View, so without a cast callers get only base View operations on it.
   */
  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, after every required child has been found; it
   * stores references without touching the views.
   */
  private ItemTransportAgencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChange, @NonNull MaterialRadioButton cbItem,
      @NonNull MaterialRadioButton cbOffice, @NonNull MaterialRadioButton cbPickup,
      @NonNull CardView cvOffice, @NonNull CardView cvPickup, @NonNull ImageView ivItem,
      @NonNull LinearLayout lyInfo, @NonNull TextView tvAddress, @NonNull TextView tvDelivery,
      @NonNull TextView tvDimen, @NonNull TextView tvItem, @NonNull TextView tvPickup,
      @NonNull TextView tvWebTransfer, @NonNull View view5) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.cbItem = cbItem;
    this.cbOffice = cbOffice;
    this.cbPickup = cbPickup;
    this.cvOffice = cvOffice;
    this.cvPickup = cvPickup;
    this.ivItem = ivItem;
    this.lyInfo = lyInfo;
    this.tvAddress = tvAddress;
    this.tvDelivery = tvDelivery;
    this.tvDimen = tvDimen;
    this.tvItem = tvItem;
    this.tvPickup = tvPickup;
    this.tvWebTransfer = tvWebTransfer;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransportAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the item root while the parent still supplies layout
    // parameters; attaching is left to addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_transport_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransportAgencyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one throw with id holding the id just tried;
    // if tv_web_transfer is absent, the thirteen lookups before it succeed, the check on it fails,
    // and view5 is never searched, so only the first missing child is reported.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.cb_item;
      MaterialRadioButton cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.cb_office;
      MaterialRadioButton cbOffice = ViewBindings.findChildViewById(rootView, id);
      if (cbOffice == null) {
        break missingId;
      }

      id = R.id.cb_pickup;
      MaterialRadioButton cbPickup = ViewBindings.findChildViewById(rootView, id);
      if (cbPickup == null) {
        break missingId;
      }

      id = R.id.cv_office;
      // cvOffice and cvPickup are looked up like the other children; a missing card fails binding
      // exactly as a missing text view would.
      CardView cvOffice = ViewBindings.findChildViewById(rootView, id);
      if (cvOffice == null) {
        break missingId;
      }

      id = R.id.cv_pickup;
      CardView cvPickup = ViewBindings.findChildViewById(rootView, id);
      if (cvPickup == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_dimen;
      TextView tvDimen = ViewBindings.findChildViewById(rootView, id);
      if (tvDimen == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_pickup;
      TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tv_web_transfer;
      TextView tvWebTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTransfer == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ItemTransportAgencyBinding((ConstraintLayout) rootView, btnChange, cbItem,
          cbOffice, cbPickup, cvOffice, cvPickup, ivItem, lyInfo, tvAddress, tvDelivery, tvDimen,
          tvItem, tvPickup, tvWebTransfer, view5);
    }
    // getResourceName resolves the int id to its package:type/entry form for the message; an id
    // that has no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
