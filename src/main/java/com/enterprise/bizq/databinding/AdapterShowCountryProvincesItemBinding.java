/*
 * Binds adapter_show_country_provinces_item to typed fields: an ImageView, two TextViews, a
 * RecyclerView and the root ConstraintLayout, which serves as both getRoot and provinceCL.
 * Creation flows from inflate to bind; bind resolves the four child ids in order and throws naming
 * the first missing one. The binding keeps references only and does not configure the
 * RecyclerView.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterShowCountryProvincesItemBinding implements ViewBinding {
  /**
   * Same reference as provinceCL, both assigned from the one rootView given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView getNumTV;

  @NonNull
  public final ConstraintLayout provinceCL;

  /**
   * A RecyclerView found as a child by id; this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView provincesCL;

  @NonNull
  public final TextView selectItemTV;

  private AdapterShowCountryProvincesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIV, @NonNull TextView getNumTV,
      @NonNull ConstraintLayout provinceCL, @NonNull RecyclerView provincesCL,
      @NonNull TextView selectItemTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.getNumTV = getNumTV;
    this.provinceCL = provinceCL;
    this.provincesCL = provincesCL;
    this.selectItemTV = selectItemTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShowCountryProvincesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShowCountryProvincesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by the addView below
    // instead, which needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.adapter_show_country_provinces_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShowCountryProvincesItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.getNumTV;
      TextView getNumTV = ViewBindings.findChildViewById(rootView, id);
      if (getNumTV == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the cast runs after arrowIV and getNumTV
      // pass but before provincesCL is checked.
      ConstraintLayout provinceCL = (ConstraintLayout) rootView;

      id = R.id.provincesCL;
      RecyclerView provincesCL = ViewBindings.findChildViewById(rootView, id);
      if (provincesCL == null) {
        break missingId;
      }

      id = R.id.selectItemTV;
      TextView selectItemTV = ViewBindings.findChildViewById(rootView, id);
      if (selectItemTV == null) {
        break missingId;
      }

      return new AdapterShowCountryProvincesItemBinding((ConstraintLayout) rootView, arrowIV,
          getNumTV, provinceCL, provincesCL, selectItemTV);
    }
    // Only one id is reported: with arrowIV found and getNumTV absent, the error names getNumTV
    // and provincesCL is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
