/*
 * Exposes the views of the activity_vsetting_shop layout, whose root is a LinearLayout holding a
 * title bar include and a RecyclerView. The inflate overloads create the tree and call bind. bind
 * looks up both children by ID and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVsettingShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvSetting;

  private ActivityVsettingShopBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvSetting) {
    this.rootView = rootView;
    this.include = include;
    this.rcvSetting = rcvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsettingShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsettingShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with layout params taken from the parent. When
    // attachToParent is true it is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_vsetting_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsettingShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // A missing include stops before this line. Nothing here catches a failure inside the nested
      // bind, so it propagates to the caller.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvSetting;
      RecyclerView rcvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rcvSetting == null) {
        break missingId;
      }

      // Casting to LinearLayout means that binding a tree whose root is another type throws
      // ClassCastException.
      return new ActivityVsettingShopBinding((LinearLayout) rootView, binding_include, rcvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
