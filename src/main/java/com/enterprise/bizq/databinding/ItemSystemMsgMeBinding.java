/*
 * Binds the system message item that has a ProgressBar, a content text and a date text under a
 * RelativeLayout root. Either inflate overload inflates the layout and calls bind, which finds the
 * three children in order and builds the binding only when none is missing. A missing child stops
 * binding with a NullPointerException whose message carries the resource name of the first id not
 * found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemSystemMsgMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemSystemMsgMeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar ivLoading,
      @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMsgMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMsgMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root; addView afterwards
    // does the attaching, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_system_msg_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMsgMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block funnels every failed lookup to one throw; id keeps the last id tried, e.g.
    // R.id.iv_loading when the ProgressBar is absent, so later ids are never checked.
    missingId: {
      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Runs only when iv_loading, tv_content and tv_date were all found; the root must be a
      // RelativeLayout or the cast throws.
      return new ItemSystemMsgMeBinding((RelativeLayout) rootView, ivLoading, tvContent, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
