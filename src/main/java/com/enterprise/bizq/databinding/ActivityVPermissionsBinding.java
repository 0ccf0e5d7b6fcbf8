/*
 * Binds the permissions screen's layout, activity_v_permissions, whose root is a LinearLayout, to
 * typed fields. One of those fields is a nested title-bar binding for an included layout. inflate
 * builds the tree and defers to bind, which resolves each required id in a fixed order and
 * constructs the instance only after all are found. A missing view ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.widget.NoScrollViewPager;

public final class ActivityVPermissionsBinding implements ViewBinding {
  /**
   * The root is not looked up; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivateWall;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final LinearLayout lyTopOptions;

  @NonNull
  public final TextView tvNotificationShop;

  @NonNull
  public final TextView tvNotificationWall;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityVPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrivateWall, @NonNull Button btnShop,
      @NonNull TitleBarBackBinding include, @NonNull LinearLayout lyTopOptions,
      @NonNull TextView tvNotificationShop, @NonNull TextView tvNotificationWall,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnPrivateWall = btnPrivateWall;
    this.btnShop = btnShop;
    this.include = include;
    this.lyTopOptions = lyTopOptions;
    this.tvNotificationShop = tvNotificationShop;
    this.tvNotificationWall = tvNotificationWall;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_* attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still supply layout params; attaching afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVPermissionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnPrivateWall;
      Button btnPrivateWall = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateWall == null) {
        break missingId;
      }

      id = R.id.btnShop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is found as a plain View and then wrapped, and the check here covers only its
      // root view.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.lyTopOptions;
      LinearLayout lyTopOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyTopOptions == null) {
        break missingId;
      }

      id = R.id.tvNotificationShop;
      TextView tvNotificationShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationShop == null) {
        break missingId;
      }

      id = R.id.tvNotificationWall;
      TextView tvNotificationWall = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationWall == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic, so the custom pager type comes from this assignment; an id
      // bound to another view class fails here with ClassCastException.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout fails only after every lookup has
      // passed.
      return new ActivityVPermissionsBinding((LinearLayout) rootView, btnPrivateWall, btnShop,
          binding_include, lyTopOptions, tvNotificationShop, tvNotificationWall, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
