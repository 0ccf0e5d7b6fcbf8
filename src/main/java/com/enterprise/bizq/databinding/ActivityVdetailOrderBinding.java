/*
 * Gives typed, non-null access to the views of the activity_vdetail_order layout through 46 public
 * fields, one of them a nested TitleBarBackBinding for an included title bar. Either inflate
 * overload builds the view tree, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up each view by id in a fixed order and stops at the first one it cannot find. It
 * then throws an exception that names that id, so a caller either gets a fully populated binding
 * or none at all. The root is reached only through getRoot(), which is what code holding just the
 * ViewBinding type can call.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Implementing ViewBinding means getRoot() is the single entry point that code knowing only the
 * interface can use to reach the inflated tree.
 */
public final class ActivityVdetailOrderBinding implements ViewBinding {
  /**
   * Private and reached only via getRoot(). It is the exact view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frInfo;

  @NonNull
  public final FrameLayout frameLayout13;

  /**
   * A nested binding, not a View. The included layout's own views are reached through its fields
   * rather than through fields of this class.
   */
  @NonNull
  public final TitleBarBackBinding include26;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEmployeShop;

  @NonNull
  public final ImageView ivMoreMenu;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlImport;

  @NonNull
  public final RelativeLayout rlLogistic;

  @NonNull
  public final RelativeLayout rlMsgBuyer;

  @NonNull
  public final RelativeLayout rlSummary;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllowedImport;

  @NonNull
  public final TextView tvCommentCustomer;

  @NonNull
  public final TextView tvDateOrder;

  @NonNull
  public final TextView tvHistoryPayment;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLogisticUpdate;

  @NonNull
  public final TextView tvNameCustomer;

  @NonNull
  public final TextView tvNameEmployeShop;

  @NonNull
  public final TextView tvNumOrder;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatusCheck;

  /**
   * Filled from the snake-case id tv_status_check_title, so searching the layout for the field
   * name will not find the view.
   */
  @NonNull
  public final TextView tvStatusCheckTitle;

  @NonNull
  public final TextView tvStatusLogistic;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPieces;

  @NonNull
  public final TextView tvlog1;

  @NonNull
  public final TextView tvlog2;

  @NonNull
  public final TextView tvp7;

  /**
   * Private, with bind as its only caller here. bind passes the views in the same order the fields
   * are declared. Adding or removing a view means editing the field list, this parameter list, the
   * assignments and the call in bind together, or arguments of the same type can silently land in
   * the wrong field.
   */
  private ActivityVdetailOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frInfo, @NonNull FrameLayout frameLayout13,
      @NonNull TitleBarBackBinding include26, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivCustomer, @NonNull ImageView ivDownload,
      @NonNull ImageView ivEmployeShop, @NonNull ImageView ivMoreMenu,
      @NonNull LinearLayout linearLayout13, @NonNull LinearLayout ly1,
      @NonNull RecyclerView rcvItems, @NonNull RelativeLayout rlCheck,
      @NonNull RelativeLayout rlImport, @NonNull RelativeLayout rlLogistic,
      @NonNull RelativeLayout rlMsgBuyer, @NonNull RelativeLayout rlSummary, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvAddress, @NonNull TextView tvAllowedImport,
      @NonNull TextView tvCommentCustomer, @NonNull TextView tvDateOrder,
      @NonNull TextView tvHistoryPayment, @NonNull TextView tvInfo, @NonNull TextView tvLeft,
      @NonNull TextView tvLogisticUpdate, @NonNull TextView tvNameCustomer,
      @NonNull TextView tvNameEmployeShop, @NonNull TextView tvNumOrder, @NonNull TextView tvRight,
      @NonNull TextView tvStatusCheck, @NonNull TextView tvStatusCheckTitle,
      @NonNull TextView tvStatusLogistic, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalPieces, @NonNull TextView tvlog1, @NonNull TextView tvlog2,
      @NonNull TextView tvp7) {
    this.rootView = rootView;
    this.frInfo = frInfo;
    this.frameLayout13 = frameLayout13;
    this.include26 = include26;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivCustomer = ivCustomer;
    this.ivDownload = ivDownload;
    this.ivEmployeShop = ivEmployeShop;
    this.ivMoreMenu = ivMoreMenu;
    this.linearLayout13 = linearLayout13;
    this.ly1 = ly1;
    this.rcvItems = rcvItems;
    this.rlCheck = rlCheck;
    this.rlImport = rlImport;
    this.rlLogistic = rlLogistic;
    this.rlMsgBuyer = rlMsgBuyer;
    this.rlSummary = rlSummary;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvAddress = tvAddress;
    this.tvAllowedImport = tvAllowedImport;
    this.tvCommentCustomer = tvCommentCustomer;
    this.tvDateOrder = tvDateOrder;
    this.tvHistoryPayment = tvHistoryPayment;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvLogisticUpdate = tvLogisticUpdate;
    this.tvNameCustomer = tvNameCustomer;
    this.tvNameEmployeShop = tvNameEmployeShop;
    this.tvNumOrder = tvNumOrder;
    this.tvRight = tvRight;
    this.tvStatusCheck = tvStatusCheck;
    this.tvStatusCheckTitle = tvStatusCheckTitle;
    this.tvStatusLogistic = tvStatusLogistic;
    this.tvTotal = tvTotal;
    this.tvTotalPieces = tvTotalPieces;
    this.tvlog1 = tvlog1;
    this.tvlog2 = tvlog2;
    this.tvp7 = tvp7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind. When the binding came from inflate, that is the view the
    // inflater produced.
    return rootView;
  }

  @NonNull
  public static ActivityVdetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout parameters. The caller
    // attaches it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVdetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout parameters that fit
    // that parent, without adding the view yet.
    View root = inflater.inflate(R.layout.activity_vdetail_order, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate, and it needs a non-null parent. Passing
      // true with a null parent reaches this line and throws.
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a required view is missing, the exception
    // comes out with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVdetailOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every lookup either proceeds or breaks out of this block. Only the return at its end avoids
    // the exception code below. id is overwritten before each lookup, so after a break it holds
    // exactly the id that failed.
    missingId: {
      id = R.id.frInfo;
      FrameLayout frInfo = ViewBindings.findChildViewById(rootView, id);
      if (frInfo == null) {
        break missingId;
      }

      id = R.id.frameLayout13;
      FrameLayout frameLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout13 == null) {
        break missingId;
      }

      // The include is found by the id on its include tag. The view found is the root of the
      // included layout.
      id = R.id.include26;
      View include26 = ViewBindings.findChildViewById(rootView, id);
      if (include26 == null) {
        break missingId;
      }
      // Runs only after the include view was found. Any failure in the nested bind comes from
      // TitleBarBackBinding, not from the missing-view path here.
      TitleBarBackBinding binding_include26 = TitleBarBackBinding.bind(include26);

      // The layout names this id iv_arrow, while the field uses the camel-case form. Renaming the
      // id in the layout changes the R.id constant, not the field.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Also a snake-case id mapped to a camel-case field, like iv_arrow.
      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivCustomer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivEmployeShop;
      ImageView ivEmployeShop = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeShop == null) {
        break missingId;
      }

      id = R.id.ivMoreMenu;
      ImageView ivMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMenu == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      // Lookups follow the declaration order of the fields. When several views are missing, the
      // one listed earliest here is the one reported.
      id = R.id.ly1;
      LinearLayout ly1 = ViewBindings.findChildViewById(rootView, id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.rlCheck;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rlImport;
      RelativeLayout rlImport = ViewBindings.findChildViewById(rootView, id);
      if (rlImport == null) {
        break missingId;
      }

      id = R.id.rlLogistic;
      RelativeLayout rlLogistic = ViewBindings.findChildViewById(rootView, id);
      if (rlLogistic == null) {
        break missingId;
      }

      id = R.id.rlMsgBuyer;
      RelativeLayout rlMsgBuyer = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgBuyer == null) {
        break missingId;
      }

      id = R.id.rlSummary;
      RelativeLayout rlSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlSummary == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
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

      id = R.id.tvAllowedImport;
      TextView tvAllowedImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowedImport == null) {
        break missingId;
      }

      id = R.id.tvCommentCustomer;
      TextView tvCommentCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCustomer == null) {
        break missingId;
      }

      id = R.id.tvDateOrder;
      TextView tvDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrder == null) {
        break missingId;
      }

      id = R.id.tvHistoryPayment;
      TextView tvHistoryPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPayment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLogisticUpdate;
      TextView tvLogisticUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticUpdate == null) {
        break missingId;
      }

      id = R.id.tvNameCustomer;
      TextView tvNameCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCustomer == null) {
        break missingId;
      }

      id = R.id.tvNameEmployeShop;
      TextView tvNameEmployeShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEmployeShop == null) {
        break missingId;
      }

      id = R.id.tvNumOrder;
      TextView tvNumOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOrder == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvStatusCheck;
      TextView tvStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCheck == null) {
        break missingId;
      }

      // The third id that differs from its field name. Keep the id and the field in step when
      // editing the layout.
      id = R.id.tv_status_check_title;
      TextView tvStatusCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCheckTitle == null) {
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

      id = R.id.tvTotalPieces;
      TextView tvTotalPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPieces == null) {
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

      // Checked last, so tvp7 is reported missing only when all 45 views before it were found.
      id = R.id.tvp7;
      TextView tvp7 = ViewBindings.findChildViewById(rootView, id);
      if (tvp7 == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a ConstraintLayout yields
      // ClassCastException only once every required view exists, and a missing view is reported
      // first.
      return new ActivityVdetailOrderBinding((ConstraintLayout) rootView, frInfo, frameLayout13,
          binding_include26, ivArrow, ivArrow1, ivCustomer, ivDownload, ivEmployeShop, ivMoreMenu,
          linearLayout13, ly1, rcvItems, rlCheck, rlImport, rlLogistic, rlMsgBuyer, rlSummary, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvAddress, tvAllowedImport, tvCommentCustomer,
          tvDateOrder, tvHistoryPayment, tvInfo, tvLeft, tvLogisticUpdate, tvNameCustomer,
          tvNameEmployeShop, tvNumOrder, tvRight, tvStatusCheck, tvStatusCheckTitle,
          tvStatusLogistic, tvTotal, tvTotalPieces, tvlog1, tvlog2, tvp7);
    }
    // id is always a constant from R, so getResourceName can resolve it. A missing tvp7 gives the
    // message "Missing required view with ID: com.enterprise.bizq:id/tvp7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
