/*
 * Wraps the activity_vuser_setting layout, whose root is a LinearLayout, and exposes its log-out
 * button, frame layout, profile image, item list, name text and included title bar as final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up six
 * ids in order, wraps the include in a TitleBarBackBinding, and constructs the binding only once
 * all have been found. A null lookup makes bind throw a NullPointerException with the resource
 * name of that id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVuserSettingBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other activity bindings, this one is a LinearLayout,
   * and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding built from the included view rather than the view itself.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvName;

  private ActivityVuserSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogOut,
      @NonNull FrameLayout frameLayout, @NonNull TitleBarBackBinding include,
      @NonNull ImageView ivProfile, @NonNull RecyclerView rcvItems, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.frameLayout = frameLayout;
    this.include = include;
    this.ivProfile = ivProfile;
    this.rcvItems = rcvItems;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVuserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVuserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_vuser_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attaching, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVuserSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order sets which id gets reported: with both btnLogOut and tvName absent, the message
    // names btnLogOut.
    missingId: {
      id = R.id.btnLogOut;
      Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      // The resource id and the field name differ in form; the lookup uses the id as declared in
      // the layout.
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVuserSettingBinding((LinearLayout) rootView, btnLogOut, frameLayout,
          binding_include, ivProfile, rcvItems, tvName);
    }
    // Only reached after a break; the message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
