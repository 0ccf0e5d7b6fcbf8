/*
 * Binds layout item_message_location_me, holding final references to an ivLoading progress bar, an
 * ivMap image, a lyContent LinearLayout, the replyLayout FrameLayout, tvAddress and tvDate texts,
 * and the root RelativeLayout. Callers reach the private constructor only through bind, either
 * directly on an existing view or after one of the inflate overloads. bind succeeds only when all
 * six child lookups find a view. The fields never change after construction and point into that
 * one view tree.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageLocationMeBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast. getRoot returns it, and the public root field is the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  private ItemMessageLocationMeBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ProgressBar ivLoading, @NonNull ImageView ivMap,
                                       @NonNull LinearLayout lyContent, @NonNull FrameLayout replyLayout,
                                       @NonNull RelativeLayout root, @NonNull TextView tvAddress, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivMap = ivMap;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLocationMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLocationMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters here. With attachToParent true and a null
    // parent, addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.item_message_location_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLocationMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before each search, id is set to the ID sought, so a break leaves it naming the first view
      // that is absent.
      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, R.id.iv_map);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, R.id.ly_content);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      // root needs no lookup because it is the argument itself. An argument that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMessageLocationMeBinding((RelativeLayout) rootView, ivLoading, ivMap,
          lyContent, replyLayout, root, tvAddress, tvDate);
    }
    // The resource name, not the raw integer, goes into the exception message. Labels and locals
    // have separate namespaces, so reusing missingId is legal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
