/*
 * Inflates R.layout.activity_vedit_product and binds its required child views to typed, final
 * fields set once in the private constructor. Both inflate overloads hand the root to bind, which
 * fetches each child by id in a fixed order and throws on the first one it cannot find. The
 * included title bar under R.id.include3 is wrapped by TitleBarBackBinding.bind before being
 * stored. The layout root appears twice: as the private rootView returned by getRoot and as the
 * public rootLayout field, both the same ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityVeditProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final EditText edtCost;

  @NonNull
  public final EditText edtStock;

  @NonNull
  public final View foregroundView;

  @NonNull
  public final FrameLayout frAdd;

  /**
   * Nested binding for the included title bar; its views are reached through this object, not
   * through a raw View.
   */
  @NonNull
  public final TitleBarBackBinding include3;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowBlock;

  @NonNull
  public final ImageView ivAttr;

  @NonNull
  public final ImageView ivBlockList;

  @NonNull
  public final ImageView ivRichtext;

  @NonNull
  public final LinearLayout lyCost;

  @NonNull
  public final LinearLayout lyStock;

  @NonNull
  public final LinearLayout lyTax;

  @NonNull
  public final RecyclerView rcvImage;

  @NonNull
  public final RecyclerView rcvPrice;

  @NonNull
  public final RecyclerView rcvProdInfo;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final RelativeLayout rlAddAttr;

  @NonNull
  public final RelativeLayout rlBlockList;

  @NonNull
  public final RelativeLayout rlRichText;

  /**
   * The same object as rootView, not a separate child: bind casts the root itself rather than
   * looking this up by id, so changes made through it act on the whole layout root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNamesVisibility;

  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTitleAttr;

  @NonNull
  public final TextView tvTitleBlockList;

  @NonNull
  public final TextView tvTitleDescription;

  private ActivityVeditProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopy,
      @NonNull EditText edtCost, @NonNull EditText edtStock, @NonNull View foregroundView,
      @NonNull FrameLayout frAdd, @NonNull TitleBarBackBinding include3, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowBlock, @NonNull ImageView ivAttr, @NonNull ImageView ivBlockList,
      @NonNull ImageView ivRichtext, @NonNull LinearLayout lyCost, @NonNull LinearLayout lyStock,
      @NonNull LinearLayout lyTax, @NonNull RecyclerView rcvImage, @NonNull RecyclerView rcvPrice,
      @NonNull RecyclerView rcvProdInfo, @NonNull RecyclerView rcvSku,
      @NonNull RelativeLayout rlAddAttr, @NonNull RelativeLayout rlBlockList,
      @NonNull RelativeLayout rlRichText, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvNamesVisibility, @NonNull Button tvSave, @NonNull TextView tvTax,
      @NonNull TextView tvTitleAttr, @NonNull TextView tvTitleBlockList,
      @NonNull TextView tvTitleDescription) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.edtCost = edtCost;
    this.edtStock = edtStock;
    this.foregroundView = foregroundView;
    this.frAdd = frAdd;
    this.include3 = include3;
    this.ivArrow = ivArrow;
    this.ivArrowBlock = ivArrowBlock;
    this.ivAttr = ivAttr;
    this.ivBlockList = ivBlockList;
    this.ivRichtext = ivRichtext;
    this.lyCost = lyCost;
    this.lyStock = lyStock;
    this.lyTax = lyTax;
    this.rcvImage = rcvImage;
    this.rcvPrice = rcvPrice;
    this.rcvProdInfo = rcvProdInfo;
    this.rcvSku = rcvSku;
    this.rlAddAttr = rlAddAttr;
    this.rlBlockList = rlBlockList;
    this.rlRichText = rlRichText;
    this.rootLayout = rootLayout;
    this.tvNamesVisibility = tvNamesVisibility;
    this.tvSave = tvSave;
    this.tvTax = tvTax;
    this.tvTitleAttr = tvTitleAttr;
    this.tvTitleBlockList = tvTitleBlockList;
    this.tvTitleDescription = tvTitleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeditProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // is not added to any view; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the parent only supplies layout params for
    // the root. When the flag is true the root is added by addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_vedit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeditProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnCopy is looked up first, and the order of these steps decides which id the error names.
      // If several views are missing, the earliest one in this sequence is reported.
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.edtCost;
      EditText edtCost = ViewBindings.findChildViewById(rootView, id);
      if (edtCost == null) {
        break missingId;
      }

      id = R.id.edtStock;
      EditText edtStock = ViewBindings.findChildViewById(rootView, id);
      if (edtStock == null) {
        break missingId;
      }

      id = R.id.foregroundView;
      View foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.include3;
      // The include is fetched as a plain View and wrapped right away by TitleBarBackBinding.bind;
      // the constructor receives that binding, not the view.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include3 = TitleBarBackBinding.bind(include3);

      // Ids with underscores feed camel-case fields, such as R.id.iv_arrow to ivArrow and
      // R.id.ly_cost to lyCost, while others such as R.id.lyTax match the field name directly.
      // Match on the id when editing the layout.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_block;
      ImageView ivArrowBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBlock == null) {
        break missingId;
      }

      id = R.id.iv_attr;
      ImageView ivAttr = ViewBindings.findChildViewById(rootView, id);
      if (ivAttr == null) {
        break missingId;
      }

      id = R.id.iv_block_list;
      ImageView ivBlockList = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockList == null) {
        break missingId;
      }

      id = R.id.iv_richtext;
      ImageView ivRichtext = ViewBindings.findChildViewById(rootView, id);
      if (ivRichtext == null) {
        break missingId;
      }

      id = R.id.ly_cost;
      LinearLayout lyCost = ViewBindings.findChildViewById(rootView, id);
      if (lyCost == null) {
        break missingId;
      }

      id = R.id.ly_stock;
      LinearLayout lyStock = ViewBindings.findChildViewById(rootView, id);
      if (lyStock == null) {
        break missingId;
      }

      id = R.id.lyTax;
      LinearLayout lyTax = ViewBindings.findChildViewById(rootView, id);
      if (lyTax == null) {
        break missingId;
      }

      // The four RecyclerViews are only looked up here. No adapter is set on rcvImage, rcvPrice,
      // rcvProdInfo or rcvSku in this binding, so the caller attaches one.
      id = R.id.rcvImage;
      RecyclerView rcvImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvImage == null) {
        break missingId;
      }

      id = R.id.rcvPrice;
      RecyclerView rcvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrice == null) {
        break missingId;
      }

      id = R.id.rcvProdInfo;
      RecyclerView rcvProdInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcvProdInfo == null) {
        break missingId;
      }

      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      id = R.id.rlAddAttr;
      RelativeLayout rlAddAttr = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAttr == null) {
        break missingId;
      }

      id = R.id.rlBlockList;
      RelativeLayout rlBlockList = ViewBindings.findChildViewById(rootView, id);
      if (rlBlockList == null) {
        break missingId;
      }

      id = R.id.rlRichText;
      RelativeLayout rlRichText = ViewBindings.findChildViewById(rootView, id);
      if (rlRichText == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, with no lookup and no change to id, so it never
      // takes the missing-view branch. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvNamesVisibility;
      TextView tvNamesVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvNamesVisibility == null) {
        break missingId;
      }

      // The element under R.id.tvSave must be a Button or a subclass. Otherwise the generic result
      // of findChildViewById fails with ClassCastException at this assignment rather than reaching
      // the null check.
      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tv_title_attr;
      TextView tvTitleAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAttr == null) {
        break missingId;
      }

      id = R.id.tv_title_block_list;
      TextView tvTitleBlockList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlockList == null) {
        break missingId;
      }

      id = R.id.tv_title_description;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      // The root cast is repeated here and must match the layout's root type. rootView and
      // rootLayout reach the constructor as the same instance.
      return new ActivityVeditProductBinding((ConstraintLayout) rootView, btnCopy, edtCost,
          edtStock, foregroundView, frAdd, binding_include3, ivArrow, ivArrowBlock, ivAttr,
          ivBlockList, ivRichtext, lyCost, lyStock, lyTax, rcvImage, rcvPrice, rcvProdInfo, rcvSku,
          rlAddAttr, rlBlockList, rlRichText, rootLayout, tvNamesVisibility, tvSave, tvTax,
          tvTitleAttr, tvTitleBlockList, tvTitleDescription);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. For
    // example, with frAdd absent, id is R.id.frAdd and the NullPointerException names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
