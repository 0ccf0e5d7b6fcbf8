/*
 * Binds the activity_vpayment_method_setting layout to typed fields for a FragmentContainerView,
 * an included title bar and a TextView. inflate creates the tree and passes the root to bind. bind
 * resolves the three ids in order and builds the immutable binding only when all exist. Otherwise
 * it throws a NullPointerException that names the first id it could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVpaymentMethodSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Host view for a fragment; the binding only exposes it and does not place any fragment in it.
   */
  @NonNull
  public final FragmentContainerView frContainer;

  @NonNull
  public final TitleBarBackBinding titleBar;

  @NonNull
  public final TextView tvSave;

  private ActivityVpaymentMethodSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView frContainer, @NonNull TitleBarBackBinding titleBar,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.frContainer = frContainer;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpaymentMethodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpaymentMethodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vpayment_method_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpaymentMethodSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frContainer;
      FragmentContainerView frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      // The layout id title_bar becomes the field titleBar. The raw include view is wrapped in its
      // binding, and only that binding is kept.
      id = R.id.title_bar;
      View title_bar = ViewBindings.findChildViewById(rootView, id);
      if (title_bar == null) {
        break missingId;
      }
      TitleBarBackBinding binding_title_bar = TitleBarBackBinding.bind(title_bar);

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new ActivityVpaymentMethodSettingBinding((ConstraintLayout) rootView, frContainer,
          binding_title_bar, tvSave);
    }
    // Example: if frContainer is found but title_bar is not, id holds R.id.title_bar here, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
