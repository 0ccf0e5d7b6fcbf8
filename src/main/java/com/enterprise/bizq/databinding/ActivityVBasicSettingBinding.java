/*
 * Binds the basic-setting layout's views to typed fields so callers need no repeated lookups. Both
 * inflate methods end in bind, and a caller may also pass an already inflated root straight to
 * bind. bind finds and binds the included title bar first and looks up the RecyclerView only after
 * that succeeds. If either view is absent it throws before any instance is built, so every
 * instance holds both views.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityVBasicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include39;

  @NonNull
  public final RecyclerView rcvSetting;

  private ActivityVBasicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include39, @NonNull RecyclerView rcvSetting) {
    this.rootView = rootView;
    this.include39 = include39;
    this.rcvSetting = rcvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_v_basic_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVBasicSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include39;
      View include39 = ViewBindings.findChildViewById(rootView, id);
      if (include39 != null) {
        TitleBarBackBinding binding_include39 = TitleBarBackBinding.bind(include39);
        id = R.id.rcvSetting;
        RecyclerView rcvSetting = ViewBindings.findChildViewById(rootView, id);
        if (rcvSetting != null) {
          // The cast requires the layout's top-level view to be a ConstraintLayout; any other type
          // throws ClassCastException here.
          return new ActivityVBasicSettingBinding((ConstraintLayout) rootView, binding_include39,
              rcvSetting);
        }
        break missingId;
      }
      break missingId;
    }
    // id holds the last id tried: if include39 is found but rcvSetting is not, the message names
    // rcvSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
