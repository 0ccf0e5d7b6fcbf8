/*
 * Exposes the title_order_bar layout, a LinearLayout root with left, middle and right slots, each
 * given as a container, an image and a title text. Inflating goes through bind, which resolves all
 * nine children by id in a fixed order and only then constructs the holder. A caller therefore
 * never receives a partly filled binding. bind can also be applied to a view inflated elsewhere.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleOrderBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout lyLeft;

  @NonNull
  public final LinearLayout lyMiddle;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleMiddle;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * The constructor is private, so every instance comes from bind and holds non-null references to
   * all nine views.
   */
  private TitleOrderBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivRight, @NonNull LinearLayout lyLeft,
      @NonNull LinearLayout lyMiddle, @NonNull LinearLayout lyRight,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleMiddle,
      @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivMiddle = ivMiddle;
    this.ivRight = ivRight;
    this.lyLeft = lyLeft;
    this.lyMiddle = lyMiddle;
    this.lyRight = lyRight;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleMiddle = tvTitleMiddle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOrderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleOrderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attachment is done by the
    // addView below when requested.
    View root = inflater.inflate(R.layout.title_order_bar, parent, false);
    // With attachToParent true, the caller must supply a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOrderBarBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom and stop at the first missing view. Because id is updated before
    // each find, it always names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ly_left;
      LinearLayout lyLeft = ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R.id.ly_middle;
      LinearLayout lyMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lyMiddle == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_middle;
      TextView tvTitleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMiddle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new TitleOrderBarBinding((LinearLayout) rootView, ivLeft, ivMiddle, ivRight, lyLeft,
          lyMiddle, lyRight, tvTitleLeft, tvTitleMiddle, tvTitleRight);
    }
    // Example: if iv_left and iv_middle exist but iv_right is missing, id was last set to
    // R.id.iv_right. That name is reported even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
