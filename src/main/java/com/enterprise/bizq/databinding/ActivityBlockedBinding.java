/*
 * Binds the activity_blocked layout to typed references: a SlideRecyclerView and the included
 * title bar as a nested TitleBarBackBinding, under a ConstraintLayout root. Both inflate overloads
 * end in bind, which looks the views up by ID and throws if one is absent.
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
import com.enterprise.bizq.utils.SlideRecyclerView;

public final class ActivityBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlideRecyclerView blockedRV;

  @NonNull
  public final TitleBarBackBinding include;

  private ActivityBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideRecyclerView blockedRV, @NonNull TitleBarBackBinding include) {
    this.rootView = rootView;
    this.blockedRV = blockedRV;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to the addView below, so the root
    // is added at most once.
    View root = inflater.inflate(R.layout.activity_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // so the code after the block can name that view in the exception.
    missingId: {
      id = R.id.blockedRV;
      SlideRecyclerView blockedRV = ViewBindings.findChildViewById(rootView, id);
      if (blockedRV == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBlockedBinding((ConstraintLayout) rootView, blockedRV, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
