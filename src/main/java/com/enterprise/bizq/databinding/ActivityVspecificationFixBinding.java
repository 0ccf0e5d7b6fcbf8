/*
 * Turns the activity_vspecification_fix layout into an object with two Buttons, an appcompat
 * SearchView, a RecyclerView, the ConstraintLayout root and a TitleBarBackNoDividerBinding for the
 * included title bar. inflate builds the tree and passes its root to bind. bind finds the children
 * by id in order and throws a NullPointerException naming the first missing one.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVspecificationFixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSubSpec;

  /**
   * This is the androidx.appcompat SearchView; because findChildViewById is generic, assigning its
   * result inserts a cast, so a platform android.widget.SearchView at this id would throw
   * ClassCastException.
   */
  @NonNull
  public final SearchView edtSize;

  /**
   * Uses TitleBarBackNoDividerBinding, a different binding class from TitleBarBackBinding, so its
   * fields come from that class.
   */
  @NonNull
  public final TitleBarBackNoDividerBinding include20;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final ConstraintLayout root;

  private ActivityVspecificationFixBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull Button btnSubSpec, @NonNull SearchView edtSize,
      @NonNull TitleBarBackNoDividerBinding include20, @NonNull RecyclerView rcv,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSubSpec = btnSubSpec;
    this.edtSize = edtSize;
    this.include20 = include20;
    this.rcv = rcv;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVspecificationFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVspecificationFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_vspecification_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVspecificationFixBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSubSpec;
      Button btnSubSpec = ViewBindings.findChildViewById(rootView, id);
      if (btnSubSpec == null) {
        break missingId;
      }

      id = R.id.edt_size;
      SearchView edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      id = R.id.include20;
      View include20 = ViewBindings.findChildViewById(rootView, id);
      if (include20 == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before rcv is checked.
      TitleBarBackNoDividerBinding binding_include20 = TitleBarBackNoDividerBinding.bind(include20);

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The root is taken from the argument, not looked up, so it cannot trigger the missing-view
      // path; a root of another type fails this cast instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityVspecificationFixBinding((ConstraintLayout) rootView, btnSave, btnSubSpec,
          edtSize, binding_include20, rcv, root);
    }
    // id holds the lookup that broke out, for example R.id.edt_size if only the search view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
