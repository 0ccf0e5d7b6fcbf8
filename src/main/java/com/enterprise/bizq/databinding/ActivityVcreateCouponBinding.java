/*
 * Binds the views of the activity_vcreate_coupon layout, rooted in a FrameLayout, to typed public
 * fields: five EditTexts, four FrameLayouts, a RadioGroup with two RadioButtons, three TextViews
 * and a binding built from the included title bar. Both inflate methods funnel into bind, which
 * resolves each child by ID in a fixed order and throws on the first one that is absent. Once
 * built, the instance only holds final references to the views found at bind time.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVcreateCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower FrameLayout type, so bind requires the root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtDtoAmount;

  @NonNull
  public final EditText edtDtoAmountVoucher;

  @NonNull
  public final EditText edtDtoPercent;

  @NonNull
  public final EditText edtMinBuy;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final FrameLayout frCollect;

  @NonNull
  public final FrameLayout frCoupon;

  @NonNull
  public final FrameLayout frMinAmount;

  @NonNull
  public final FrameLayout frVoucher;

  /**
   * A binding built from the included title bar rather than the raw included view.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbAmount;

  @NonNull
  public final RadioButton rbPercent;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUseBefore;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null.
   */
  private ActivityVcreateCouponBinding(@NonNull FrameLayout rootView,
      @NonNull EditText edtDtoAmount, @NonNull EditText edtDtoAmountVoucher,
      @NonNull EditText edtDtoPercent, @NonNull EditText edtMinBuy, @NonNull EditText edtRemark,
      @NonNull FrameLayout frCollect, @NonNull FrameLayout frCoupon,
      @NonNull FrameLayout frMinAmount, @NonNull FrameLayout frVoucher,
      @NonNull TitleBarBackBinding include, @NonNull RadioGroup radiogroup,
      @NonNull RadioButton rbAmount, @NonNull RadioButton rbPercent, @NonNull TextView tvCollect,
      @NonNull TextView tvSave, @NonNull TextView tvUseBefore) {
    this.rootView = rootView;
    this.edtDtoAmount = edtDtoAmount;
    this.edtDtoAmountVoucher = edtDtoAmountVoucher;
    this.edtDtoPercent = edtDtoPercent;
    this.edtMinBuy = edtMinBuy;
    this.edtRemark = edtRemark;
    this.frCollect = frCollect;
    this.frCoupon = frCoupon;
    this.frMinAmount = frMinAmount;
    this.frVoucher = frVoucher;
    this.include = include;
    this.radiogroup = radiogroup;
    this.rbAmount = rbAmount;
    this.rbPercent = rbPercent;
    this.tvCollect = tvCollect;
    this.tvSave = tvSave;
    this.tvUseBefore = tvUseBefore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root receives no container
   * layout parameters.
   */
  @NonNull
  public static ActivityVcreateCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, and a non-null parent only contributes layout
   * parameters. Attachment is done by addView, which requires parent to be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityVcreateCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcreate_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must contain every required ID among its descendants and must itself be a
   * FrameLayout.
   */
  @NonNull
  public static ActivityVcreateCouponBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id first, so breaking out of this block leaves id pointing at
    // the view that was not found, which the code after the block turns into the message.
    missingId: {
      id = R.id.edtDtoAmount;
      EditText edtDtoAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtDtoAmount == null) {
        break missingId;
      }

      id = R.id.edtDtoAmountVoucher;
      EditText edtDtoAmountVoucher = ViewBindings.findChildViewById(rootView, id);
      if (edtDtoAmountVoucher == null) {
        break missingId;
      }

      id = R.id.edtDtoPercent;
      EditText edtDtoPercent = ViewBindings.findChildViewById(rootView, id);
      if (edtDtoPercent == null) {
        break missingId;
      }

      id = R.id.edtMinBuy;
      EditText edtMinBuy = ViewBindings.findChildViewById(rootView, id);
      if (edtMinBuy == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.frCollect;
      FrameLayout frCollect = ViewBindings.findChildViewById(rootView, id);
      if (frCollect == null) {
        break missingId;
      }

      id = R.id.frCoupon;
      FrameLayout frCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frCoupon == null) {
        break missingId;
      }

      id = R.id.frMinAmount;
      FrameLayout frMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (frMinAmount == null) {
        break missingId;
      }

      id = R.id.frVoucher;
      FrameLayout frVoucher = ViewBindings.findChildViewById(rootView, id);
      if (frVoucher == null) {
        break missingId;
      }

      // Fetched as a plain View and passed at once to TitleBarBackBinding.bind; only the returned
      // binding is kept, and the coupon lookups continue afterwards.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rbAmount;
      RadioButton rbAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbAmount == null) {
        break missingId;
      }

      id = R.id.rbPercent;
      RadioButton rbPercent = ViewBindings.findChildViewById(rootView, id);
      if (rbPercent == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUseBefore;
      TextView tvUseBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvUseBefore == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views; the cast fails with
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityVcreateCouponBinding((FrameLayout) rootView, edtDtoAmount,
          edtDtoAmountVoucher, edtDtoPercent, edtMinBuy, edtRemark, frCollect, frCoupon,
          frMinAmount, frVoucher, binding_include, radiogroup, rbAmount, rbPercent, tvCollect,
          tvSave, tvUseBefore);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, a missing
    // tvUseBefore, the last one checked, is reported only if the fifteen before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
