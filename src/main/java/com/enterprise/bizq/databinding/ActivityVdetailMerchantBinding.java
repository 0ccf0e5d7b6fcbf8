/*
 * Gives typed, non-null access to the views of the activity_vdetail_merchant layout. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id,
 * wraps the included title bar in its own TitleBarBackBinding, and hands everything to the private
 * constructor. Because bind throws at the first absent id, an instance exists only when every
 * field refers to a real view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.OrderBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityVdetailMerchantBinding implements ViewBinding {
  /**
   * Backs getRoot(). bind casts the same rootView for the public root field, so getRoot() and root
   * return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final FrameLayout frFilter;

  /**
   * Holds a nested binding rather than a View. Its fields are resolved by TitleBarBackBinding.bind
   * on the view that carries the include10 id.
   */
  @NonNull
  public final TitleBarBackBinding include10;

  @NonNull
  public final LinearLayout lyOptions;

  @NonNull
  public final OrderBar orderBar;

  @NonNull
  public final RecyclerView rcvDetail;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView searchProduct;

  @NonNull
  public final Button tvEdit;

  private ActivityVdetailMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnDelete,
      @NonNull View divider14, @NonNull View divider15, @NonNull FrameLayout frFilter,
      @NonNull TitleBarBackBinding include10, @NonNull LinearLayout lyOptions,
      @NonNull OrderBar orderBar, @NonNull RecyclerView rcvDetail, @NonNull ConstraintLayout root,
      @NonNull SearchView searchProduct, @NonNull Button tvEdit) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.frFilter = frFilter;
    this.include10 = include10;
    this.lyOptions = lyOptions;
    this.orderBar = orderBar;
    this.rcvDetail = rcvDetail;
    this.root = root;
    this.searchProduct = searchProduct;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVdetailMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVdetailMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view. The explicit addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_vdetail_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVdetailMerchantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A successful pass ends at the return inside this block. Any break jumps past it while id
    // still holds the last id tried. If btnAdd and tvEdit are both absent, btnAdd is reported
    // because it is looked up first.
    missingId: {
      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.frFilter;
      FrameLayout frFilter = ViewBindings.findChildViewById(rootView, id);
      if (frFilter == null) {
        break missingId;
      }

      id = R.id.include10;
      View include10 = ViewBindings.findChildViewById(rootView, id);
      if (include10 == null) {
        break missingId;
      }
      // The include is looked up by the id on its include tag, and that view is handed over whole
      // so the nested binding searches inside it.
      TitleBarBackBinding binding_include10 = TitleBarBackBinding.bind(include10);

      id = R.id.lyOptions;
      LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyOptions == null) {
        break missingId;
      }

      id = R.id.orderBar;
      OrderBar orderBar = ViewBindings.findChildViewById(rootView, id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.rcvDetail;
      RecyclerView rcvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rcvDetail == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // NullPointerException used for missing views.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchProduct;
      SearchView searchProduct = ViewBindings.findChildViewById(rootView, id);
      if (searchProduct == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      Button tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ActivityVdetailMerchantBinding((ConstraintLayout) rootView, btnAdd, btnDelete,
          divider14, divider15, frFilter, binding_include10, lyOptions, orderBar, rcvDetail, root,
          searchProduct, tvEdit);
    }
    // getResourceName returns the package:type/entry form. A missing tvEdit therefore yields
    // "Missing required view with ID: com.enterprise.bizq:id/tvEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
