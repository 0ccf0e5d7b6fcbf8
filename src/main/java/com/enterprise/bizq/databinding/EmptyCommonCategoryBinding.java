/*
 * Wraps empty_common_category, a FrameLayout root holding a Button and a TextView named textView9.
 * inflate inflates the layout and passes it to bind. bind finds button, then textView9, and builds
 * the binding only if both exist.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class EmptyCommonCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView9;

  private EmptyCommonCategoryBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.button = button;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCommonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCommonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then attached with addView when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_common_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCommonCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at that view's id, so the thrown message
    // names it. A missing button means textView9 is never looked up.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new EmptyCommonCategoryBinding((FrameLayout) rootView, button, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
