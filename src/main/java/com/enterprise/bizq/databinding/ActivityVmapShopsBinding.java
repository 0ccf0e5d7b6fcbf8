/*
 * Binds the activity_vmap_shops layout to typed fields for its toggle buttons, fragment container,
 * title bar and filter icon. inflate builds the tree from that layout and passes the root to bind,
 * which finds each required child by id and constructs the object only when all are present. The
 * root ConstraintLayout is stored twice, in the private root field returned by getRoot and in the
 * public rootView field. A missing child makes bind throw a NullPointerException naming that id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityVmapShopsBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind passes the cast root view here, the same object that lands in
   * rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnList;

  @NonNull
  public final MaterialButton btnMap;

  @NonNull
  public final FragmentContainerView fgContainer;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Same object as root: bind passes the cast root view for both, so this public field is another
   * handle on the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final MaterialButtonToggleGroup toggleButtonGroup;

  private ActivityVmapShopsBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnList,
      @NonNull MaterialButton btnMap, @NonNull FragmentContainerView fgContainer,
      @NonNull FrameLayout frExit, @NonNull ImageView ivFilter,
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout titleBar,
      @NonNull MaterialButtonToggleGroup toggleButtonGroup) {
    this.root = root;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.fgContainer = fgContainer;
    this.frExit = frExit;
    this.ivFilter = ivFilter;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.toggleButtonGroup = toggleButtonGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVmapShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVmapShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent supplies only layout params; attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vmap_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVmapShopsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so if fgContainer is missing, id holds R.id.fgContainer
    // at the break and later views are skipped.
    missingId: {
      id = R.id.btnList;
      MaterialButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      MaterialButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.fgContainer;
      FragmentContainerView fgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgContainer == null) {
        break missingId;
      }

      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // This cast sits between the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after ivFilter is found, before titleBar is searched, so it wins over a
      // missing titleBar.
      ConstraintLayout rootViewCasted = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toggleButtonGroup;
      MaterialButtonToggleGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, and rootViewCasted fills the rootView
      // field, giving both fields the same object.
      return new ActivityVmapShopsBinding((ConstraintLayout) rootView, btnList, btnMap, fgContainer,
          frExit, ivFilter, rootViewCasted, titleBar, toggleButtonGroup);
    }
    // Only reached through a break; the resource name of the first missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
