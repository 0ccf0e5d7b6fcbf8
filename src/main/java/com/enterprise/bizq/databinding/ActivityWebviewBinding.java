/*
 * Binds the activity_webview layout, exposing its included title bar as a TitleBarBackBinding, its
 * WebView, and its ConstraintLayout root under the name webCL. The inflate overloads inflate the
 * layout and hand the root to bind, which finds the include and the WebView by id and builds the
 * object only when both exist; a missing one makes bind throw a NullPointerException naming its
 * id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include27;

  /**
   * Set from the root view itself, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout webCL;

  @NonNull
  public final WebView webWV;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include27, @NonNull ConstraintLayout webCL,
      @NonNull WebView webWV) {
    this.rootView = rootView;
    this.include27 = include27;
    this.webCL = webCL;
    this.webWV = webWV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; attachment is done afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The include is checked first, so if it and the WebView are both absent, only the include is
    // named.
    missingId: {
      id = R.id.include27;
      View include27 = ViewBindings.findChildViewById(rootView, id);
      if (include27 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include27 = TitleBarBackBinding.bind(include27);

      // No id lookup happens here; a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view message.
      ConstraintLayout webCL = (ConstraintLayout) rootView;

      id = R.id.webWV;
      WebView webWV = ViewBindings.findChildViewById(rootView, id);
      if (webWV == null) {
        break missingId;
      }

      // rootView appears twice in effect, as the private root and as webCL.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, binding_include27, webCL,
          webWV);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
