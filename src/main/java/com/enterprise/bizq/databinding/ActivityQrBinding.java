/*
 * Binds the views of the activity_qr layout to typed, final fields. inflate builds the view tree
 * from the layout and hands its root to bind. bind finds six child views by id and passes them,
 * with the root, to the private constructor. A binding is created only through bind, so either
 * every field refers to a found view or no binding exists.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miqrBackIV;

  @NonNull
  public final ImageView miqrLogoIV;

  @NonNull
  public final TextView miqrNameTV;

  @NonNull
  public final ImageView miqrQRIV;

  @NonNull
  public final Button miqrSaveTV;

  @NonNull
  public final TextView miqrTitleTV;

  private ActivityQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView miqrBackIV,
      @NonNull ImageView miqrLogoIV, @NonNull TextView miqrNameTV, @NonNull ImageView miqrQRIV,
      @NonNull Button miqrSaveTV, @NonNull TextView miqrTitleTV) {
    this.rootView = rootView;
    this.miqrBackIV = miqrBackIV;
    this.miqrLogoIV = miqrLogoIV;
    this.miqrNameTV = miqrNameTV;
    this.miqrQRIV = miqrQRIV;
    this.miqrSaveTV = miqrSaveTV;
    this.miqrTitleTV = miqrTitleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root comes back detached, so the caller must attach
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means the parent only supplies
    // layout parameters. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.miqrBackIV;
      ImageView miqrBackIV = ViewBindings.findChildViewById(rootView, id);
      if (miqrBackIV == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. If both miqrLogoIV and
      // miqrQRIV are absent, id still holds R.id.miqrLogoIV, so the error names that view.
      id = R.id.miqrLogoIV;
      ImageView miqrLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (miqrLogoIV == null) {
        break missingId;
      }

      id = R.id.miqrNameTV;
      TextView miqrNameTV = ViewBindings.findChildViewById(rootView, id);
      if (miqrNameTV == null) {
        break missingId;
      }

      id = R.id.miqrQRIV;
      ImageView miqrQRIV = ViewBindings.findChildViewById(rootView, id);
      if (miqrQRIV == null) {
        break missingId;
      }

      id = R.id.miqrSaveTV;
      Button miqrSaveTV = ViewBindings.findChildViewById(rootView, id);
      if (miqrSaveTV == null) {
        break missingId;
      }

      id = R.id.miqrTitleTV;
      TextView miqrTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (miqrTitleTV == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout. Any other root class raises
      // ClassCastException here, after all lookups have passed.
      return new ActivityQrBinding((ConstraintLayout) rootView, miqrBackIV, miqrLogoIV, miqrNameTV,
          miqrQRIV, miqrSaveTV, miqrTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
