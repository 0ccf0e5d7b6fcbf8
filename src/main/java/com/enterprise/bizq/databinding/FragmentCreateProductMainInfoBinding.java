/*
 * Binds the fragment_create_product_main_info layout: the root ConstraintLayout plus fifteen child
 * views, held as public final fields. Both inflate overloads lead to bind. bind looks up each
 * required id in a fixed order and calls the private constructor only once every view is found. A
 * missing view aborts with a NullPointerException naming the first missing resource, so a built
 * instance never has a null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * A view binding for the layout file {@code fragment_create_product_main_info.xml}.
 */
public final class FragmentCreateProductMainInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private while the children are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtSn;

  @NonNull
  public final FrameLayout frCharacteristic;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final RecyclerView rcvCharacteristic;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final RecyclerView rcvTag;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvSelectCategory;

  @NonNull
  public final TextView tvTitleImage;

  @NonNull
  public final View vCharacteristic;

  /**
   * Only bind calls this, and only after every argument has passed its null check; the values are
   * stored as given.
   */
  private FragmentCreateProductMainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRight, @NonNull EditText edtDescription, @NonNull EditText edtName,
      @NonNull EditText edtSn, @NonNull FrameLayout frCharacteristic,
      @NonNull Guideline guideline18, @NonNull RecyclerView rcvCategory,
      @NonNull RecyclerView rcvCharacteristic, @NonNull RecyclerView rcvPictures,
      @NonNull RecyclerView rcvTag, @NonNull TextView tvAdd, @NonNull TextView tvAddLabel,
      @NonNull TextView tvSelectCategory, @NonNull TextView tvTitleImage,
      @NonNull View vCharacteristic) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.edtDescription = edtDescription;
    this.edtName = edtName;
    this.edtSn = edtSn;
    this.frCharacteristic = frCharacteristic;
    this.guideline18 = guideline18;
    this.rcvCategory = rcvCategory;
    this.rcvCharacteristic = rcvCharacteristic;
    this.rcvPictures = rcvPictures;
    this.rcvTag = rcvTag;
    this.tvAdd = tvAdd;
    this.tvAddLabel = tvAddLabel;
    this.tvSelectCategory = tvSelectCategory;
    this.tvTitleImage = tvTitleImage;
    this.vCharacteristic = vCharacteristic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProductMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProductMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose, so the inflater only uses parent for layout params and
    // attaching happens once, in addView below. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_product_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is a ConstraintLayout containing every
   * required id.
   */
  @NonNull
  public static FragmentCreateProductMainInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup. Example: if btnRight and edtDescription are
      // found but edtName is not, the break leaves id equal to R.id.edtName, and edtSn and every
      // later id are never searched.
      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtSn;
      EditText edtSn = ViewBindings.findChildViewById(rootView, id);
      if (edtSn == null) {
        break missingId;
      }

      id = R.id.frCharacteristic;
      FrameLayout frCharacteristic = ViewBindings.findChildViewById(rootView, id);
      if (frCharacteristic == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.rcvCharacteristic;
      RecyclerView rcvCharacteristic = ViewBindings.findChildViewById(rootView, id);
      if (rcvCharacteristic == null) {
        break missingId;
      }

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.rcvTag;
      RecyclerView rcvTag = ViewBindings.findChildViewById(rootView, id);
      if (rcvTag == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddLabel;
      TextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectCategory;
      TextView tvSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCategory == null) {
        break missingId;
      }

      id = R.id.tvTitleImage;
      TextView tvTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImage == null) {
        break missingId;
      }

      id = R.id.vCharacteristic;
      // A plain View, so any view type carrying this id passes the check.
      View vCharacteristic = ViewBindings.findChildViewById(rootView, id);
      if (vCharacteristic == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast happens last, so a root that is
      // not a ConstraintLayout but has every id fails here with ClassCastException rather than the
      // missing-view error.
      return new FragmentCreateProductMainInfoBinding((ConstraintLayout) rootView, btnRight,
          edtDescription, edtName, edtSn, frCharacteristic, guideline18, rcvCategory,
          rcvCharacteristic, rcvPictures, rcvTag, tvAdd, tvAddLabel, tvSelectCategory, tvTitleImage,
          vCharacteristic);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
