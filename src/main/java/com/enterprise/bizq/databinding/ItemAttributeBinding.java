/*
 * Binds the item_attribute layout, a swipe-menu row, and keeps its required children in final
 * fields. The inflate overloads create the view tree and hand its root to bind. bind finds each
 * child by ID in turn and returns a binding only when every lookup succeeds. On the first failure
 * it throws an exception carrying that ID's resource name.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemAttributeBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Holds the root view itself, not a found child, so easySwipe and getRoot return the same
   * object.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frMenuDelete;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvNameAttribute;

  private ItemAttributeBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clOut, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frMenuDelete, @NonNull FrameLayout frMenuEdit,
      @NonNull ImageView imageView8, @NonNull LinearLayout right,
      @NonNull TextView tvNameAttribute) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frMenuDelete = frMenuDelete;
    this.frMenuEdit = frMenuEdit;
    this.imageView8 = imageView8;
    this.right = right;
    this.tvNameAttribute = tvNameAttribute;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached here. Attaching
    // happens next, only on request. A request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching. A break therefore leaves the missing ID
    // in id for the message built after this block.
    missingId: {
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // Runs after cl_out is found, so a missing cl_out is reported before any ClassCastException
      // from a root that is not an EasySwipeMenuLayout.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_menu_delete;
      FrameLayout frMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (frMenuDelete == null) {
        break missingId;
      }

      id = R.id.fr_menu_edit;
      FrameLayout frMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (frMenuEdit == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are absent, the message names the
      // earliest one, not tv_name_attribute.
      id = R.id.tv_name_attribute;
      TextView tvNameAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAttribute == null) {
        break missingId;
      }

      return new ItemAttributeBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe, frMenuDelete,
          frMenuEdit, imageView8, right, tvNameAttribute);
    }
    // Reached only through a break. getResourceName maps the failing numeric ID to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
