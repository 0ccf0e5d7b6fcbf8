/*
 * Binds the header_specification_adapter layout, giving typed access to its FrameLayout root, an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order. It builds the instance only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first id it could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class HeaderSpecificationAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvHeader;

  private HeaderSpecificationAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivInfo, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSpecificationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSpecificationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the parent supply layout
    // params; the view is then added by hand, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_specification_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSpecificationAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when both children are absent the error names iv_info, never
      // tv_header.
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout; that
      // check happens only after both ids have resolved.
      return new HeaderSpecificationAdapterBinding((FrameLayout) rootView, ivInfo, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
