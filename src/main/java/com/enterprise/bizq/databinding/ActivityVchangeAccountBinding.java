/*
 * Binds the activity_vchange_account layout, whose root is a LinearLayout, to two checked
 * children: the include view, wrapped as a TitleBarBackBinding, and the rcvShops list. inflate
 * builds the tree and calls bind. bind throws a NullPointerException naming the first child id it
 * cannot find.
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

public final class ActivityVchangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvShops;

  private ActivityVchangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvShops) {
    this.rootView = rootView;
    this.include = include;
    this.rcvShops = rcvShops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVchangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVchangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding to parent only when asked, keeps the parent's
    // layout params on the root. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_vchange_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVchangeAccountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The include id is checked first, so a layout missing both children reports include.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvShops;
      RecyclerView rcvShops = ViewBindings.findChildViewById(rootView, id);
      if (rcvShops == null) {
        break missingId;
      }

      // Here the cast is to LinearLayout; a layout whose root is another type throws
      // ClassCastException.
      return new ActivityVchangeAccountBinding((LinearLayout) rootView, binding_include, rcvShops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
