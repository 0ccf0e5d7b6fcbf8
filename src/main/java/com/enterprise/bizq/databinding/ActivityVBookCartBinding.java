/*
 * Gives the book-cart screen typed access to twenty views of its layout, including the included
 * title bar, which is held as its own binding. The two inflate methods inflate the layout detached
 * from any parent, optionally add it to a parent, and then hand the root to bind. bind looks up
 * every view in declaration order under one labeled block and throws at the first absent id. An
 * instance is therefore built only after every lookup has succeeded. Callers get the top-level
 * ConstraintLayout back through getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances exist only through bind because the constructor is private, so every public field has
 * passed a null check.
 */
public final class ActivityVBookCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Holds the binding built from the included view, not the included view itself.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final LinearLayout lyHeadContent;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rcvBook;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmountOrder;

  /**
   * Typed as Button, so the layout view with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvBuy;

  @NonNull
  public final TextView tvCommentCustomer;

  @NonNull
  public final TextView tvLogisticUpdate;

  @NonNull
  public final TextView tvPcsOrder;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvStatusLogistic;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvlog1;

  @NonNull
  public final TextView tvlog2;

  /**
   * Typed as plain View, so a view of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View view19;

  /**
   * Stores the references without checks and relies on bind having rejected nulls.
   */
  private ActivityVBookCartBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull TitleBarBackBinding include, @NonNull LinearLayout lyHeadContent,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView rcvBook,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView tv7, @NonNull TextView tv9,
      @NonNull TextView tvAddress, @NonNull TextView tvAmountOrder, @NonNull Button tvBuy,
      @NonNull TextView tvCommentCustomer, @NonNull TextView tvLogisticUpdate,
      @NonNull TextView tvPcsOrder, @NonNull TextView tvQty, @NonNull TextView tvStatusLogistic,
      @NonNull TextView tvTotal, @NonNull TextView tvlog1, @NonNull TextView tvlog2,
      @NonNull View view19) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.include = include;
    this.lyHeadContent = lyHeadContent;
    this.nestedScrollView2 = nestedScrollView2;
    this.rcvBook = rcvBook;
    this.relativeLayout2 = relativeLayout2;
    this.tv7 = tv7;
    this.tv9 = tv9;
    this.tvAddress = tvAddress;
    this.tvAmountOrder = tvAmountOrder;
    this.tvBuy = tvBuy;
    this.tvCommentCustomer = tvCommentCustomer;
    this.tvLogisticUpdate = tvLogisticUpdate;
    this.tvPcsOrder = tvPcsOrder;
    this.tvQty = tvQty;
    this.tvStatusLogistic = tvStatusLogistic;
    this.tvTotal = tvTotal;
    this.tvlog1 = tvlog1;
    this.tvlog2 = tvlog2;
    this.view19 = view19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVBookCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null and false give a detached root that the caller must place in a container itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVBookCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, while the parent, if given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_v_book_cart, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVBookCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups stop at the first absent view, so only one id is reported even if several are
    // missing.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding happens only after the null check, so a missing include is reported by its own id
      // and never reaches TitleBarBackBinding.bind.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.lyHeadContent;
      LinearLayout lyHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (lyHeadContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rcvBook;
      RecyclerView rcvBook = ViewBindings.findChildViewById(rootView, id);
      if (rcvBook == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmountOrder;
      TextView tvAmountOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOrder == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      // A view with this id that is not a Button fails with ClassCastException on this assignment
      // instead of the missing-view error.
      Button tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCommentCustomer;
      TextView tvCommentCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCustomer == null) {
        break missingId;
      }

      id = R.id.tvLogisticUpdate;
      TextView tvLogisticUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticUpdate == null) {
        break missingId;
      }

      id = R.id.tvPcsOrder;
      TextView tvPcsOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPcsOrder == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvStatusLogistic;
      TextView tvStatusLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLogistic == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvlog1;
      TextView tvlog1 = ViewBindings.findChildViewById(rootView, id);
      if (tvlog1 == null) {
        break missingId;
      }

      id = R.id.tvlog2;
      TextView tvlog2 = ViewBindings.findChildViewById(rootView, id);
      if (tvlog2 == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws even though every child
      // view was found.
      return new ActivityVBookCartBinding((ConstraintLayout) rootView, cbAll, binding_include,
          lyHeadContent, nestedScrollView2, rcvBook, relativeLayout2, tv7, tv9, tvAddress,
          tvAmountOrder, tvBuy, tvCommentCustomer, tvLogisticUpdate, tvPcsOrder, tvQty,
          tvStatusLogistic, tvTotal, tvlog1, tvlog2, view19);
    }
    // id still holds the id that failed: if every lookup up to tvQty succeeds but tvStatusLogistic
    // is absent, the name resolved here is tvStatusLogistic's, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the resource name, so the missing layout view shows up here
    // instead of as a later null dereference in screen code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
