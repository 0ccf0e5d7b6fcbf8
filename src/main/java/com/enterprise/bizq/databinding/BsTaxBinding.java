/*
 * Binds the bs_tax layout, whose root is a ConstraintLayout, to four typed child fields. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only if all four are found; otherwise it throws with the first missing
 * id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsTaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final RecyclerView rcvTax;

  private BsTaxBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtTax, @NonNull ImageView ivExit, @NonNull RecyclerView rcvTax) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtTax = edtTax;
    this.ivExit = ivExit;
    this.rcvTax = rcvTax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, because addView is called on it. The
   * layout is inflated unattached either way, so bind receives the layout root and not the parent.
   */
  @NonNull
  public static BsTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsTaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: btn_save is
      // checked first and rcv_tax last.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_tax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.rcv_tax;
      RecyclerView rcvTax = ViewBindings.findChildViewById(rootView, id);
      if (rcvTax == null) {
        break missingId;
      }

      // The cast needs the passed view to be a ConstraintLayout. A view of another type that holds
      // all four ids passes every lookup and then fails here with ClassCastException.
      return new BsTaxBinding((ConstraintLayout) rootView, btnSave, edtTax, ivExit, rcvTax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
