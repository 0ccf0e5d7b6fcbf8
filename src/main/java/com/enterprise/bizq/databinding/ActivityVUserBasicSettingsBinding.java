/*
 * Binds the activity_v_user_basic_settings layout, whose root is a LinearLayout, to typed fields:
 * two FrameLayouts, an included title bar and four TextViews. inflate builds the tree and passes
 * it to bind. bind resolves each view by ID in a fixed order and throws on the first one that is
 * absent, so a returned object never has a null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVUserBasicSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frDelete;

  @NonNull
  public final FrameLayout frPassword;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUserName;

  /**
   * The field name keeps the lowercase spelling of the layout ID tvphone, because fields follow
   * the IDs they are bound from.
   */
  @NonNull
  public final TextView tvphone;

  private ActivityVUserBasicSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frDelete, @NonNull FrameLayout frPassword,
      @NonNull TitleBarBackBinding include, @NonNull TextView tvDelete,
      @NonNull TextView tvPassword, @NonNull TextView tvUserName, @NonNull TextView tvphone) {
    this.rootView = rootView;
    this.frDelete = frDelete;
    this.frPassword = frPassword;
    this.include = include;
    this.tvDelete = tvDelete;
    this.tvPassword = tvPassword;
    this.tvUserName = tvUserName;
    this.tvphone = tvphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVUserBasicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVUserBasicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done below only when attachToParent is
    // true, and then parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_v_user_basic_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVUserBasicSettingsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Breaking out of this block skips every later lookup and the constructor; id still holds the
    // ID just searched, which the error path reports.
    missingId: {
      id = R.id.frDelete;
      FrameLayout frDelete = ViewBindings.findChildViewById(rootView, id);
      if (frDelete == null) {
        break missingId;
      }

      id = R.id.frPassword;
      FrameLayout frPassword = ViewBindings.findChildViewById(rootView, id);
      if (frPassword == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens only after the include is found; a view missing inside the title bar
      // makes TitleBarBackBinding.bind throw.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvphone;
      TextView tvphone = ViewBindings.findChildViewById(rootView, id);
      if (tvphone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when every
      // lookup succeeded.
      return new ActivityVUserBasicSettingsBinding((LinearLayout) rootView, frDelete, frPassword,
          binding_include, tvDelete, tvPassword, tvUserName, tvphone);
    }
    // Converts the failed ID to its resource name, so the message names the missing view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
