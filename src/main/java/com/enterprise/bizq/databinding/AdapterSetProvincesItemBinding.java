/*
 * Binds the adapter_set_provinces_item layout to typed view fields. The inflate overloads delegate
 * to bind, which resolves arrowIV, getNumTV and selectItemTV by id in that order and throws for
 * the first absent one; provinceCL needs no lookup because it is the root cast to
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AdapterSetProvincesItemBinding implements ViewBinding {
  /**
   * Shares its object with provinceCL and is what getRoot hands back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView getNumTV;

  @NonNull
  public final ConstraintLayout provinceCL;

  @NonNull
  public final TextView selectItemTV;

  private AdapterSetProvincesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIV, @NonNull TextView getNumTV,
      @NonNull ConstraintLayout provinceCL, @NonNull TextView selectItemTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.getNumTV = getNumTV;
    this.provinceCL = provinceCL;
    this.selectItemTV = selectItemTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSetProvincesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSetProvincesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; the explicit addView keeps the attach decision here,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_set_provinces_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSetProvincesItemBinding bind(@NonNull View rootView) {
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

      // The root view itself, cast; a root of another type fails here with ClassCastException
      // before selectItemTV is checked.
      ConstraintLayout provinceCL = (ConstraintLayout) rootView;

      id = R.id.selectItemTV;
      TextView selectItemTV = ViewBindings.findChildViewById(rootView, id);
      if (selectItemTV == null) {
        break missingId;
      }

      return new AdapterSetProvincesItemBinding((ConstraintLayout) rootView, arrowIV, getNumTV,
          provinceCL, selectItemTV);
    }
    // id still holds the last id tried, which is the one that broke out, e.g. getNumTV when
    // arrowIV was found but getNumTV was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
