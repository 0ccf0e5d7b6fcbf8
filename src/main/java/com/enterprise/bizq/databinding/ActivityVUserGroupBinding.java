/*
 * Binds the activity_v_user_group layout, whose root is a LinearLayout, to typed fields: an
 * add-group ConstraintLayout, an image, the included title bar, a list, a name text and a plain
 * View. inflate builds the tree and passes it to bind. bind resolves these views in a fixed order,
 * wraps the include in its own binding and throws on the first missing ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityVUserGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddGroup;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view14;

  private ActivityVUserGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddGroup, @NonNull ImageView imageview,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvGroups,
      @NonNull TextView tvName, @NonNull View view14) {
    this.rootView = rootView;
    this.clAddGroup = clAddGroup;
    this.imageview = imageview;
    this.include = include;
    this.rcvGroups = rcvGroups;
    this.tvName = tvName;
    this.view14 = view14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; parent only provides layout parameters, and the addView
    // step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVUserGroupBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup records its ID in id before searching, so a break lands on the error path with
    // the ID that failed.
    missingId: {
      id = R.id.clAddGroup;
      ConstraintLayout clAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (clAddGroup == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // A view missing inside the included title bar makes TitleBarBackBinding.bind throw, not
      // this method.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvGroups;
      RecyclerView rcvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroups == null) {
        break missingId;
      }

      // The ID here is tv_name with an underscore, unlike the camel-case field it fills; a layout
      // lacking it gives a message whose resource name ends in id/tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after every lookup succeeds; any other root type
      // raises ClassCastException.
      return new ActivityVUserGroupBinding((LinearLayout) rootView, clAddGroup, imageview,
          binding_include, rcvGroups, tvName, view14);
    }
    // getResourceName gives the full package:type/entry name for the failed ID, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
