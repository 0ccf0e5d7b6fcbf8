/*
 * Binds the activity_provider_detail layout: a title bar included under ID include33, wrapped in
 * its own TitleBarBackBinding, and the RecyclerView rcvMenu. inflate builds the tree and passes
 * its root to bind. bind resolves both views before the private constructor runs, and it throws,
 * naming the first missing ID, instead of returning a partial binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityProviderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include33;

  @NonNull
  public final RecyclerView rcvMenu;

  private ActivityProviderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include33, @NonNull RecyclerView rcvMenu) {
    this.rootView = rootView;
    this.include33 = include33;
    this.rcvMenu = rcvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProviderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProviderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so when attaching, parent must be
    // non-null, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_provider_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProviderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.include33;
      View include33 = ViewBindings.findChildViewById(rootView, id);
      if (include33 == null) {
        break missingId;
      }
      // Bound before rcvMenu is looked up, so if TitleBarBackBinding.bind throws, the rcvMenu
      // check never runs.
      TitleBarBackBinding binding_include33 = TitleBarBackBinding.bind(include33);

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw after both
      // lookups succeed.
      return new ActivityProviderDetailBinding((ConstraintLayout) rootView, binding_include33,
          rcvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
