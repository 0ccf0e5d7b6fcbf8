/*
 * Binds layout activity_v_remove_user to typed fields: a Button, an EditText, a LinearLayout, a
 * Spinner and a nested binding for an included layout. inflate builds the tree and calls bind,
 * which resolves the five ids in order and builds the object only if all are present. A missing id
 * ends bind with a NullPointerException that names it. getRoot returns the ConstraintLayout root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVRemoveUserBinding implements ViewBinding {
  /**
   * Top of the tree; private, with getRoot as the only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText edtPhone;

  /**
   * Nested binding object for the included layout, produced by TitleBarBackBinding.bind, not a
   * plain View.
   */
  @NonNull
  public final TitleBarBackBinding include44;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final Spinner spAreaCode;

  /**
   * Private, so every instance comes from bind after all five lookups succeeded.
   */
  private ActivityVRemoveUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull EditText edtPhone, @NonNull TitleBarBackBinding include44,
      @NonNull LinearLayout linearLayout27, @NonNull Spinner spAreaCode) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.edtPhone = edtPhone;
    this.include44 = include44;
    this.linearLayout27 = linearLayout27;
    this.spAreaCode = spAreaCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVRemoveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVRemoveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; adding it to parent afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_remove_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVRemoveUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // Lookup result takes the variable's type; a view with this id of another class throws
      // ClassCastException.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.include44;
      View include44 = ViewBindings.findChildViewById(rootView, id);
      if (include44 == null) {
        break missingId;
      }
      // Runs before linearLayout27 and spAreaCode are checked, so a view missing inside the
      // include throws from this nested bind first.
      TitleBarBackBinding binding_include44 = TitleBarBackBinding.bind(include44);

      id = R.id.linearLayout27;
      LinearLayout linearLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = R.id.spAreaCode;
      Spinner spAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spAreaCode == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout.
      return new ActivityVRemoveUserBinding((ConstraintLayout) rootView, btnDelete, edtPhone,
          binding_include44, linearLayout27, spAreaCode);
    }
    // Example: if spAreaCode is absent, id holds R.id.spAreaCode and the message ends with a name
    // of the form package:id/spAreaCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
