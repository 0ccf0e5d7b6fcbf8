/*
 * Binds the item_permission row, whose top view is a swipe-menu layout from the
 * easyswipemenulibrary package with a left content area and a right FrameLayout. inflate builds
 * the tree and bind looks up the button, the left ConstraintLayout, the right FrameLayout, a
 * profile image and three texts in a fixed order, failing on the first that is absent. The swipe
 * layout itself is not looked up: the root is cast and reused. Both easySwipe and getRoot
 * therefore give the same object.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Holds the same instance as rootView, taken from the root by a cast rather than a lookup.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frRight;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubcategory;

  /**
   * Argument order must match the call in bind, since several parameters share a type and a swap
   * would still compile.
   */
  private ItemPermissionBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout clLeft, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frRight, @NonNull ImageView ivProfile, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSubcategory) {
    this.rootView = rootView;
    this.button = button;
    this.clLeft = clLeft;
    this.easySwipe = easySwipe;
    this.frRight = frRight;
    this.ivProfile = ivProfile;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSubcategory = tvSubcategory;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps one path whether or not the row is
    // attached; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the field order, and id is set before each search so the throw below can
    // report whichever view came back null.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not an EasySwipeMenuLayout throws
      // ClassCastException after button and cl_left are found but before fr_right is searched. No
      // break is possible here, so id at this point is not used for reporting.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_right;
      FrameLayout frRight = ViewBindings.findChildViewById(rootView, id);
      if (frRight == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subcategory;
      TextView tvSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcategory == null) {
        break missingId;
      }

      // rootView and easySwipe are passed as the same object, once as the private root and once as
      // a public field.
      return new ItemPermissionBinding((EasySwipeMenuLayout) rootView, button, clLeft, easySwipe,
          frRight, ivProfile, tvDate, tvName, tvSubcategory);
    }
    // Reached only through a break, so id names the first absent view, for example tv_name when
    // tv_date was found but tv_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
