/*
 * Binds the map screen's layout, activity_v_map, to typed fields, two of which are nested bindings
 * for included search and title bars. inflate creates the tree and hands it to bind, which
 * resolves each required id in order and constructs the instance only when all are found. The root
 * doubles as rootLayout, so getRoot and rootLayout return the same ConstraintLayout.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frBottom;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Same object as the private rootView; bind assigns it by casting the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleSearchBarBinding searchLayout;

  @NonNull
  public final TitleBarBackNoDividerBinding toplayout;

  @NonNull
  public final TextView tvAddress;

  private ActivityVMapBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frBottom,
      @NonNull ProgressBar progressbar, @NonNull ConstraintLayout rootLayout,
      @NonNull TitleSearchBarBinding searchLayout,
      @NonNull TitleBarBackNoDividerBinding toplayout, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.frBottom = frBottom;
    this.progressbar = progressbar;
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
    this.toplayout = toplayout;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so layout params come from parent; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_v_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The resource id is fr_bottom while the field is frBottom, so a missing view is reported
      // under the underscored name.
      id = R.id.fr_bottom;
      FrameLayout frBottom = ViewBindings.findChildViewById(rootView, id);
      if (frBottom == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of being reported as a missing id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Only the included bar's root was null-checked above; its inner views are left to
      // TitleSearchBarBinding.bind.
      TitleSearchBarBinding binding_searchLayout = TitleSearchBarBinding.bind(searchLayout);

      id = R.id.toplayout;
      View toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }
      TitleBarBackNoDividerBinding binding_toplayout = TitleBarBackNoDividerBinding.bind(toplayout);

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new ActivityVMapBinding((ConstraintLayout) rootView, frBottom, progressbar, rootLayout,
          binding_searchLayout, binding_toplayout, tvAddress);
    }
    // id holds whichever lookup failed first. For example, if both searchLayout and tvAddress are
    // absent, the message names searchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
