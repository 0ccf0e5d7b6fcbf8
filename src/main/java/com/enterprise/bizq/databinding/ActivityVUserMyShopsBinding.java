/*
 * Inflates or binds the my-shops activity layout and exposes its title bar, create-shop row and
 * shop list as typed final fields. Both inflate overloads end in bind, which finds three views by
 * id in a fixed order and wraps the two included layouts in their own bindings. If a view is
 * missing, bind throws a NullPointerException that names its resource, and the root view must be a
 * LinearLayout.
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

public final class ActivityVUserMyShopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ItemMyShopsBinding itemCreateShop;

  @NonNull
  public final RecyclerView rcvShops;

  private ActivityVUserMyShopsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull ItemMyShopsBinding itemCreateShop,
      @NonNull RecyclerView rcvShops) {
    this.rootView = rootView;
    this.include = include;
    this.itemCreateShop = itemCreateShop;
    this.rcvShops = rcvShops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVUserMyShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVUserMyShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and addView below does it instead, so passing
    // attachToParent true with a null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_v_user_my_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVUserMyShopsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped before the next lookup runs, so any exception from
      // TitleBarBackBinding.bind stops the later id checks.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.item_create_shop;
      View itemCreateShop = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateShop == null) {
        break missingId;
      }
      ItemMyShopsBinding binding_itemCreateShop = ItemMyShopsBinding.bind(itemCreateShop);

      id = R.id.rcvShops;
      RecyclerView rcvShops = ViewBindings.findChildViewById(rootView, id);
      if (rcvShops == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type gives a
      // ClassCastException rather than the missing-view error.
      return new ActivityVUserMyShopsBinding((LinearLayout) rootView, binding_include,
          binding_itemCreateShop, rcvShops);
    }
    // id still holds the last id set before the break, so if item_create_shop is absent the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
