/*
 * Binds the twenty-nine required children of the activity_payment_methods layout to final, typed
 * fields. These include two CheckBoxes, two SwitchCompat toggles, a RecyclerView, a Button and
 * several plain View instances. inflate builds the layout and passes its root to bind, which
 * searches under that root for each id in a fixed order. bind turns the included title bar into a
 * TitleBarBackBinding and constructs the binding only when every lookup succeeded.
 * findChildViewById returns the view cast to the variable's declared type, so a layout element of
 * the wrong class fails with ClassCastException at that assignment.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityPaymentMethodsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow1IV;

  @NonNull
  public final ImageView arrow4IV;

  @NonNull
  public final RecyclerView bankRV;

  /**
   * Declared as CheckBox, so the layout element with this id must be a CheckBox or a subclass of
   * it.
   */
  @NonNull
  public final CheckBox check2IV;

  @NonNull
  public final CheckBox checkIV;

  /**
   * Holds the title bar's own binding, so its children are reached through this field rather than
   * by lookups on this root.
   */
  @NonNull
  public final TitleBarBackBinding include;

  /**
   * Declared as plain View, so any element type with this id satisfies the lookup. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View line1V;

  @NonNull
  public final View line2V;

  @NonNull
  public final View line3V;

  @NonNull
  public final TextView minimumNumTV;

  @NonNull
  public final TextView minimumTV;

  @NonNull
  public final TextView payAutoTV;

  @NonNull
  public final TextView payHandTV;

  @NonNull
  public final TextView payInShopTV;

  @NonNull
  public final TextView payInShopTipTV;

  /**
   * Declared as Button, so the layout element with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button paySaveTV;

  @NonNull
  public final ImageView question2IV;

  @NonNull
  public final ImageView questionIV;

  /**
   * SwitchCompat comes from appcompat, so the layout must use that class or a subclass; the
   * platform Switch does not extend it.
   */
  @NonNull
  public final SwitchCompat switch1IV;

  @NonNull
  public final SwitchCompat switch2IV;

  @NonNull
  public final TextView tipTV;

  @NonNull
  public final ImageView toPayIV;

  @NonNull
  public final ImageView toWireIV;

  @NonNull
  public final View view1V;

  @NonNull
  public final View view2V;

  @NonNull
  public final View view3V;

  @NonNull
  public final View view4V;

  @NonNull
  public final TextView wireTransferTV;

  @NonNull
  public final TextView wireTransferTipTV;

  /**
   * Private, with thirty parameters in the same order as the fields, and bind is its only caller.
   * Adding a view therefore means changing the field, this signature, the lookup in bind and the
   * final call together.
   */
  private ActivityPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow1IV, @NonNull ImageView arrow4IV, @NonNull RecyclerView bankRV,
      @NonNull CheckBox check2IV, @NonNull CheckBox checkIV, @NonNull TitleBarBackBinding include,
      @NonNull View line1V, @NonNull View line2V, @NonNull View line3V,
      @NonNull TextView minimumNumTV, @NonNull TextView minimumTV, @NonNull TextView payAutoTV,
      @NonNull TextView payHandTV, @NonNull TextView payInShopTV, @NonNull TextView payInShopTipTV,
      @NonNull Button paySaveTV, @NonNull ImageView question2IV, @NonNull ImageView questionIV,
      @NonNull SwitchCompat switch1IV, @NonNull SwitchCompat switch2IV, @NonNull TextView tipTV,
      @NonNull ImageView toPayIV, @NonNull ImageView toWireIV, @NonNull View view1V,
      @NonNull View view2V, @NonNull View view3V, @NonNull View view4V,
      @NonNull TextView wireTransferTV, @NonNull TextView wireTransferTipTV) {
    this.rootView = rootView;
    this.arrow1IV = arrow1IV;
    this.arrow4IV = arrow4IV;
    this.bankRV = bankRV;
    this.check2IV = check2IV;
    this.checkIV = checkIV;
    this.include = include;
    this.line1V = line1V;
    this.line2V = line2V;
    this.line3V = line3V;
    this.minimumNumTV = minimumNumTV;
    this.minimumTV = minimumTV;
    this.payAutoTV = payAutoTV;
    this.payHandTV = payHandTV;
    this.payInShopTV = payInShopTV;
    this.payInShopTipTV = payInShopTipTV;
    this.paySaveTV = paySaveTV;
    this.question2IV = question2IV;
    this.questionIV = questionIV;
    this.switch1IV = switch1IV;
    this.switch2IV = switch2IV;
    this.tipTV = tipTV;
    this.toPayIV = toPayIV;
    this.toWireIV = toWireIV;
    this.view1V = view1V;
    this.view2V = view2V;
    this.view3V = view3V;
    this.view4V = view4V;
    this.wireTransferTV = wireTransferTV;
    this.wireTransferTipTV = wireTransferTipTV;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a non-null parent supplies layout params without the view
   * being added yet.
   */
  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    // Attaching here keeps root as the layout's own top view. A null parent with attachToParent
    // true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks out of this labelled block while id still holds the failing id, which
    // is used for the message after the block.
    missingId: {
      id = R.id.arrow1IV;
      ImageView arrow1IV = ViewBindings.findChildViewById(rootView, id);
      if (arrow1IV == null) {
        break missingId;
      }

      id = R.id.arrow4IV;
      ImageView arrow4IV = ViewBindings.findChildViewById(rootView, id);
      if (arrow4IV == null) {
        break missingId;
      }

      id = R.id.bankRV;
      RecyclerView bankRV = ViewBindings.findChildViewById(rootView, id);
      if (bankRV == null) {
        break missingId;
      }

      id = R.id.check2IV;
      CheckBox check2IV = ViewBindings.findChildViewById(rootView, id);
      if (check2IV == null) {
        break missingId;
      }

      id = R.id.checkIV;
      CheckBox checkIV = ViewBindings.findChildViewById(rootView, id);
      if (checkIV == null) {
        break missingId;
      }

      // The include is located as a plain View first, because TitleBarBackBinding.bind needs that
      // view.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // If include is missing, the block has already been left, so line1V and every later lookup
      // are skipped.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      // Plain View lookups accept whatever element carries this id.
      id = R.id.line1V;
      View line1V = ViewBindings.findChildViewById(rootView, id);
      if (line1V == null) {
        break missingId;
      }

      id = R.id.line2V;
      View line2V = ViewBindings.findChildViewById(rootView, id);
      if (line2V == null) {
        break missingId;
      }

      id = R.id.line3V;
      View line3V = ViewBindings.findChildViewById(rootView, id);
      if (line3V == null) {
        break missingId;
      }

      id = R.id.minimumNumTV;
      TextView minimumNumTV = ViewBindings.findChildViewById(rootView, id);
      if (minimumNumTV == null) {
        break missingId;
      }

      id = R.id.minimumTV;
      TextView minimumTV = ViewBindings.findChildViewById(rootView, id);
      if (minimumTV == null) {
        break missingId;
      }

      id = R.id.payAutoTV;
      TextView payAutoTV = ViewBindings.findChildViewById(rootView, id);
      if (payAutoTV == null) {
        break missingId;
      }

      id = R.id.payHandTV;
      TextView payHandTV = ViewBindings.findChildViewById(rootView, id);
      if (payHandTV == null) {
        break missingId;
      }

      id = R.id.payInShopTV;
      TextView payInShopTV = ViewBindings.findChildViewById(rootView, id);
      if (payInShopTV == null) {
        break missingId;
      }

      id = R.id.payInShopTipTV;
      TextView payInShopTipTV = ViewBindings.findChildViewById(rootView, id);
      if (payInShopTipTV == null) {
        break missingId;
      }

      // Declaring Button here means a TextView element with this id would throw ClassCastException
      // at this line, not return null.
      id = R.id.paySaveTV;
      Button paySaveTV = ViewBindings.findChildViewById(rootView, id);
      if (paySaveTV == null) {
        break missingId;
      }

      id = R.id.question2IV;
      ImageView question2IV = ViewBindings.findChildViewById(rootView, id);
      if (question2IV == null) {
        break missingId;
      }

      id = R.id.questionIV;
      ImageView questionIV = ViewBindings.findChildViewById(rootView, id);
      if (questionIV == null) {
        break missingId;
      }

      // Both switches are looked up as SwitchCompat, so both layout elements must be that class.
      id = R.id.switch1IV;
      SwitchCompat switch1IV = ViewBindings.findChildViewById(rootView, id);
      if (switch1IV == null) {
        break missingId;
      }

      id = R.id.switch2IV;
      SwitchCompat switch2IV = ViewBindings.findChildViewById(rootView, id);
      if (switch2IV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      id = R.id.toPayIV;
      ImageView toPayIV = ViewBindings.findChildViewById(rootView, id);
      if (toPayIV == null) {
        break missingId;
      }

      id = R.id.toWireIV;
      ImageView toWireIV = ViewBindings.findChildViewById(rootView, id);
      if (toWireIV == null) {
        break missingId;
      }

      id = R.id.view1V;
      View view1V = ViewBindings.findChildViewById(rootView, id);
      if (view1V == null) {
        break missingId;
      }

      id = R.id.view2V;
      View view2V = ViewBindings.findChildViewById(rootView, id);
      if (view2V == null) {
        break missingId;
      }

      id = R.id.view3V;
      View view3V = ViewBindings.findChildViewById(rootView, id);
      if (view3V == null) {
        break missingId;
      }

      id = R.id.view4V;
      View view4V = ViewBindings.findChildViewById(rootView, id);
      if (view4V == null) {
        break missingId;
      }

      id = R.id.wireTransferTV;
      TextView wireTransferTV = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferTV == null) {
        break missingId;
      }

      id = R.id.wireTransferTipTV;
      TextView wireTransferTipTV = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferTipTV == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbours share a type,
      // so swapping view1V and view2V, for example, would still compile but bind the wrong views.
      return new ActivityPaymentMethodsBinding((ConstraintLayout) rootView, arrow1IV, arrow4IV,
          bankRV, check2IV, checkIV, binding_include, line1V, line2V, line3V, minimumNumTV,
          minimumTV, payAutoTV, payHandTV, payInShopTV, payInShopTipTV, paySaveTV, question2IV,
          questionIV, switch1IV, switch2IV, tipTV, toPayIV, toWireIV, view1V, view2V, view3V, view4V,
          wireTransferTV, wireTransferTipTV);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing entry
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
