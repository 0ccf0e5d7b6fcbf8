/*
 * Binds the activity_vmark_down_viewer layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up an included title bar and a MarkdownView by id and stores
 * them, with the root, in one immutable object. bind either returns a binding with every field set
 * or throws, so callers never see a partly filled binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

import us.feras.mdv.MarkdownView;

public final class ActivityVmarkDownViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the title bar included under R.id.include, so the title bar's own children are
   * reached through it.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final MarkdownView markdownView;

  private ActivityVmarkDownViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull MarkdownView markdownView) {
    this.rootView = rootView;
    this.include = include;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVmarkDownViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVmarkDownViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params and is told not to attach, so
    // bind always receives the layout's own root. Attaching is done just below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vmark_down_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVmarkDownViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityVmarkDownViewerBinding((ConstraintLayout) rootView, binding_include,
          markdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
