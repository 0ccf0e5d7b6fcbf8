/*
 * Binds the item_message_text_me layout. Inflate builds it and hands the root to bind, which
 * resolves the loading ProgressBar, reply frame, content text and date text by id and keeps them,
 * with the RelativeLayout root, in final fields. Any absent child makes bind throw before an
 * instance exists, so callers never get a partly filled binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageTextMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * Holds the same RelativeLayout that getRoot returns; bind casts the bound view once for each
   * field.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemMessageTextMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ivLoading, @NonNull FrameLayout replyLayout,
      @NonNull RelativeLayout root, @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTextMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTextMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the root is added to parent
    // afterwards, and it is bound either way.
    View root = inflater.inflate(R.layout.item_message_text_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTextMeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_loading, replyLayout, tv_content, tv_date, and the first null
    // one breaks out, so only that id reaches the error below.
    missingId: {
      id = R.id.iv_loading;
      ProgressBar ivLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      // The root needs no lookup because it is the bound view itself; the cast throws
      // ClassCastException when rootView is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMessageTextMeBinding((RelativeLayout) rootView, ivLoading, replyLayout, root,
          tvContent, tvDate);
    }
    // getResourceName turns the id of the first missing view into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
