/*
 * Binds layout item_message_image_me, keeping final references to its ivContent image, ivLoading
 * progress bar, replyLayout FrameLayout, tvDate text and root RelativeLayout. Construction goes
 * only through bind, called directly or after either inflate overload. bind finishes only when
 * every child lookup succeeds.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageImageMeBinding implements ViewBinding {
  /**
   * getRoot returns this, and it refers to the same view as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  private ItemMessageImageMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContent,
                                    @NonNull ProgressBar ivLoading,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivLoading = ivLoading;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters from the layout are not resolved against a
    // container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_image_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the failure message can name the first missing view.
      // Only that first one is reported, even if several are absent.
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
      if (replyLayout == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMessageImageMeBinding((RelativeLayout) rootView, ivContent, ivLoading,
          replyLayout, root, tvDate);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The local
    // reuses the label's name, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
