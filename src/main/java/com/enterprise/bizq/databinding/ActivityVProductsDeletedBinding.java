/*
 * Binds the deleted-products screen's layout, activity_v_products_deleted, to typed fields, among
 * them two RecyclerViews and a custom OrderBar. inflate builds the view tree and passes it to
 * bind. bind finds each required id in a fixed order and builds the instance only when every
 * lookup succeeds. The root must be a ConstraintLayout, and the first view that cannot be found
 * stops binding with a NullPointerException that names its resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.OrderBar;

public final class ActivityVProductsDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final FrameLayout frExitSelect;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final ImageView ivSelectMode;

  @NonNull
  public final OrderBar orderBar;

  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final RecyclerView rcvSelected;

  @NonNull
  public final TextView tvEditMode;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Private, so instances come only from bind, after all ten child views have been confirmed
   * present.
   */
  private ActivityVProductsDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout frExit, @NonNull FrameLayout frExitSelect,
      @NonNull FrameLayout frameLayout6, @NonNull ImageView ivSelectMode,
      @NonNull OrderBar orderBar, @NonNull RecyclerView rcvProduct,
      @NonNull RecyclerView rcvSelected, @NonNull TextView tvEditMode,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.frExit = frExit;
    this.frExitSelect = frExitSelect;
    this.frameLayout6 = frameLayout6;
    this.ivSelectMode = ivSelectMode;
    this.orderBar = orderBar;
    this.rcvProduct = rcvProduct;
    this.rcvSelected = rcvSelected;
    this.tvEditMode = tvEditMode;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVProductsDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_* attributes stay unresolved until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVProductsDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach; attaching follows by hand, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_v_products_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVProductsDeletedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.frExitSelect;
      FrameLayout frExitSelect = ViewBindings.findChildViewById(rootView, id);
      if (frExitSelect == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.ivSelectMode;
      ImageView ivSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMode == null) {
        break missingId;
      }

      id = R.id.orderBar;
      // Typed as the custom OrderBar; if the view under this id is some other class, the implicit
      // cast on findChildViewById's generic return throws ClassCastException.
      OrderBar orderBar = ViewBindings.findChildViewById(rootView, id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.rcvProduct;
      RecyclerView rcvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcvProduct == null) {
        break missingId;
      }

      id = R.id.rcvSelected;
      RecyclerView rcvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelected == null) {
        break missingId;
      }

      id = R.id.tvEditMode;
      TextView tvEditMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMode == null) {
        break missingId;
      }

      // The resource id is tv_main_title while the field is tvMainTitle, so error messages use the
      // underscored name.
      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Both RecyclerViews share a type, so the argument order must match the constructor
      // parameters; swapping them would still compile.
      return new ActivityVProductsDeletedBinding((ConstraintLayout) rootView, btnConfirm, frExit,
          frExitSelect, frameLayout6, ivSelectMode, orderBar, rcvProduct, rcvSelected, tvEditMode,
          tvMainTitle);
    }
    // For example, if only rcvSelected is absent, id still holds R.id.rcvSelected and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
