/*
 * Binds the item_address layout, whose top view is an EasySwipeMenuLayout holding a select
 * CheckBox, a ConstraintLayout, edit and delete menu frames, a LinearLayout and six TextViews.
 * Either inflate overload produces the view tree and passes it to bind. bind looks up eleven child
 * ids in declaration order and jumps out of the labeled block at the first one absent, so only
 * that id is reported in the thrown NullPointerException. The swipe layout is not searched for:
 * the root itself serves as easySwipe, so getRoot and easySwipe return one object.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Not a separate child: bind fills this with the root view, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  private ItemAddressBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout clOut, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frMenuDelete, @NonNull FrameLayout frMenuEdit,
      @NonNull LinearLayout right, @NonNull TextView tvAddress, @NonNull TextView tvDefault,
      @NonNull TextView tvHeader, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.right = right;
    this.tvAddress = tvAddress;
    this.tvDefault = tvDefault;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params; attaching is a separate addView call
    // made only when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so on a break id still names the child
      // that was missing; if cb_select and tv_remark are both absent, the message names cb_select.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // Casts the root instead of searching, so this step has no id and cannot break out; a root
      // of another type throws ClassCastException here, after cb_select and cl_out have already
      // been found.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.fr_menu_edit;
      FrameLayout frMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (frMenuEdit == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The six TextViews below follow the same pattern; any one of them missing stops the bind
      // even though every earlier view was found.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as easySwipe, matching the cast taken
      // earlier.
      return new ItemAddressBinding((EasySwipeMenuLayout) rootView, cbSelect, clOut, easySwipe,
          frMenuDelete, frMenuEdit, right, tvAddress, tvDefault, tvHeader, tvName, tvPhone,
          tvRemark);
    }
    // Runs only after a break; getResourceName turns the int left in id into a name of the form
    // package:id/entry for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
