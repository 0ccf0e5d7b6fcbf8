/*
 * Binds the activity_referral_system layout, whose single looked-up child is an included title bar
 * wrapped in a nested TitleBarBackBinding. inflate builds the tree and passes its root to bind,
 * which either returns the binding or throws when that include is absent.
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

public final class ActivityReferralSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include68;

  private ActivityReferralSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include68) {
    this.rootView = rootView;
    this.include68 = include68;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_referral_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.include68;
      View include68 = ViewBindings.findChildViewById(rootView, id);
      if (include68 == null) {
        break missingId;
      }
      // Built before the root is cast below, so anything this call raises comes ahead of a
      // ClassCastException for a root that is not a ConstraintLayout.
      TitleBarBackBinding binding_include68 = TitleBarBackBinding.bind(include68);

      return new ActivityReferralSystemBinding((ConstraintLayout) rootView, binding_include68);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
