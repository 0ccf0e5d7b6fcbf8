/*
 * Holds typed references to the views of the activity_v_add_friend layout under a ConstraintLayout
 * root: an included title bar, a profile image, four text views, two TextInputEditText fields, a
 * RecyclerView, a Button and a LinearLayout. Both inflate overloads funnel into bind, which
 * resolves the eleven children in a fixed order. It then returns a fully populated instance or
 * throws, naming the first absent id. Every field is final and set only by the private
 * constructor, so one instance always reflects one successful bind call.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityVAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a nested binding rather than a raw View; bind builds it from the view found under the
   * include41 id.
   */
  @NonNull
  public final TitleBarBackBinding include41;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final TextInputEditText tietAlias;

  @NonNull
  public final TextInputEditText tietDescription;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvTitleGroup;

  private ActivityVAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include41, @NonNull ImageView ivProfile,
      @NonNull LinearLayout linearLayout23, @NonNull RecyclerView rcvGroups,
      @NonNull TextInputEditText tietAlias, @NonNull TextInputEditText tietDescription,
      @NonNull TextView tvId, @NonNull TextView tvMood, @NonNull TextView tvName,
      @NonNull Button tvSave, @NonNull TextView tvTitleGroup) {
    this.rootView = rootView;
    this.include41 = include41;
    this.ivProfile = ivProfile;
    this.linearLayout23 = linearLayout23;
    this.rcvGroups = rcvGroups;
    this.tietAlias = tietAlias;
    this.tietDescription = tietDescription;
    this.tvId = tvId;
    this.tvMood = tvMood;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTitleGroup = tvTitleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value at the layout root that bind
    // expects to cast. Attachment is done afterwards through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVAddFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.include41;
      View include41 = ViewBindings.findChildViewById(rootView, id);
      if (include41 == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the ten remaining
      // lookups run.
      TitleBarBackBinding binding_include41 = TitleBarBackBinding.bind(include41);

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.rcvGroups;
      RecyclerView rcvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroups == null) {
        break missingId;
      }

      id = R.id.tietAlias;
      TextInputEditText tietAlias = ViewBindings.findChildViewById(rootView, id);
      if (tietAlias == null) {
        break missingId;
      }

      id = R.id.tietDescription;
      TextInputEditText tietDescription = ViewBindings.findChildViewById(rootView, id);
      if (tietDescription == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvMood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The resource id contains an underscore while the field name is camelCase. If this view is
      // absent, the error reports the resource name ending in id/tv_title_group, not the field
      // name.
      id = R.id.tv_title_group;
      TextView tvTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityVAddFriendBinding((ConstraintLayout) rootView, binding_include41, ivProfile,
          linearLayout23, rcvGroups, tietAlias, tietDescription, tvId, tvMood, tvName, tvSave,
          tvTitleGroup);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if tvMood
    // is absent, id is R.id.tvMood and the tvName, tvSave and tv_title_group lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
