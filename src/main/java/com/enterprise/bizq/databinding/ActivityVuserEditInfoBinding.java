/*
 * Binds the activity_vuser_edit_info layout, giving callers typed final fields for its edit texts,
 * four frame layouts, avatar image, text views, save button, a plain view and the included title
 * bar. The inflate overloads create the tree and pass it to bind, which checks thirteen ids in
 * order and wraps the include in a TitleBarBackBinding. rootLayout is not looked up; bind sets it
 * to the root view itself. Only when every id is found does the private constructor run; otherwise
 * bind throws a NullPointerException naming the first missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVuserEditInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in rootLayout, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final FrameLayout frCountry;

  @NonNull
  public final FrameLayout frId;

  @NonNull
  public final FrameLayout frName;

  @NonNull
  public final FrameLayout frProvince;

  /**
   * A TitleBarBackBinding over the included view, giving typed access to the title bar's children.
   */
  @NonNull
  public final TitleBarBackBinding include2;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Set in bind by casting the root view, not by an id lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvOutId;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final Button tvSave;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view6;

  private ActivityVuserEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtName, @NonNull EditText edtRemark, @NonNull FrameLayout frCountry,
      @NonNull FrameLayout frId, @NonNull FrameLayout frName, @NonNull FrameLayout frProvince,
      @NonNull TitleBarBackBinding include2, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCountry, @NonNull TextView tvOutId,
      @NonNull TextView tvProvince, @NonNull Button tvSave, @NonNull View view6) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.edtRemark = edtRemark;
    this.frCountry = frCountry;
    this.frId = frId;
    this.frName = frName;
    this.frProvince = frProvince;
    this.include2 = include2;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
    this.tvCountry = tvCountry;
    this.tvOutId = tvOutId;
    this.tvProvince = tvProvince;
    this.tvSave = tvSave;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVuserEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVuserEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout's own root, which bind then
    // searches; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_vuser_edit_info, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVuserEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check stops at the first null, so a layout missing both frId and tvSave reports only
    // frId.
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.frCountry;
      FrameLayout frCountry = ViewBindings.findChildViewById(rootView, id);
      if (frCountry == null) {
        break missingId;
      }

      id = R.id.frId;
      FrameLayout frId = ViewBindings.findChildViewById(rootView, id);
      if (frId == null) {
        break missingId;
      }

      id = R.id.frName;
      FrameLayout frName = ViewBindings.findChildViewById(rootView, id);
      if (frName == null) {
        break missingId;
      }

      id = R.id.frProvince;
      FrameLayout frProvince = ViewBindings.findChildViewById(rootView, id);
      if (frProvince == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Wrapped immediately, so later lookups can still fail after this nested binding was
      // created; that partial work is then discarded.
      TitleBarBackBinding binding_include2 = TitleBarBackBinding.bind(include2);

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No id is assigned before this cast, so a wrong root type ends in ClassCastException rather
      // than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvOutId;
      TextView tvOutId = ViewBindings.findChildViewById(rootView, id);
      if (tvOutId == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view was found.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // rootView is cast again for the private field, matching the rootLayout value taken earlier.
      return new ActivityVuserEditInfoBinding((ConstraintLayout) rootView, edtName, edtRemark,
          frCountry, frId, frName, frProvince, binding_include2, ivAvatar, rootLayout, tvCountry,
          tvOutId, tvProvince, tvSave, view6);
    }
    // id still holds the failing lookup's value because each step overwrites it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
