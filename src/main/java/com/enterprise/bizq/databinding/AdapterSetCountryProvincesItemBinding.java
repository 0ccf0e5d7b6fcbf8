/*
 * Holds typed references to the views of the adapter_set_country_provinces_item layout. Both
 * inflate overloads end in bind, which looks up each required child by id, stops at the first one
 * not found and throws naming it, or else builds the binding. The root must be a ConstraintLayout
 * and doubles as provinceCL.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterSetCountryProvincesItemBinding implements ViewBinding {
  /**
   * Same object as provinceCL; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final ConstraintLayout provinceCL;

  @NonNull
  public final RecyclerView provincesCL;

  @NonNull
  public final CheckBox selectItem2TV;

  @NonNull
  public final TextView selectItemTV;

  private AdapterSetCountryProvincesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIV, @NonNull ConstraintLayout provinceCL,
      @NonNull RecyclerView provincesCL, @NonNull CheckBox selectItem2TV,
      @NonNull TextView selectItemTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.provinceCL = provinceCL;
    this.provincesCL = provincesCL;
    this.selectItem2TV = selectItem2TV;
    this.selectItemTV = selectItemTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSetCountryProvincesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSetCountryProvincesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that parent without attaching; the
    // addView below attaches only on request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.adapter_set_country_provinces_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSetCountryProvincesItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      // No lookup here: provinceCL is the root itself, so this step can't break out, but the cast
      // throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout provinceCL = (ConstraintLayout) rootView;

      id = R.id.provincesCL;
      RecyclerView provincesCL = ViewBindings.findChildViewById(rootView, id);
      if (provincesCL == null) {
        break missingId;
      }

      id = R.id.selectItem2TV;
      CheckBox selectItem2TV = ViewBindings.findChildViewById(rootView, id);
      if (selectItem2TV == null) {
        break missingId;
      }

      id = R.id.selectItemTV;
      TextView selectItemTV = ViewBindings.findChildViewById(rootView, id);
      if (selectItemTV == null) {
        break missingId;
      }

      return new AdapterSetCountryProvincesItemBinding((ConstraintLayout) rootView, arrowIV,
          provinceCL, provincesCL, selectItem2TV, selectItemTV);
    }
    // Only the first missing view in check order is named; getResourceName gives the
    // package:type/entry form, so a missing selectItemTV yields a name ending in id/selectItemTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
