/*
 * Holds typed references to the views of the item_attribute_new layout, whose root is an
 * EasySwipeMenuLayout, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up eleven child views by ID, reuses the root
 * itself as easySwipe, and constructs the holder only when every lookup succeeds. The first absent
 * ID stops binding with a NullPointerException naming that ID, so no partially filled binding can
 * be produced.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemAttributeNewBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clOut;

  /**
   * Refers to the same object as rootView, because bind takes it from a cast of the root rather
   * than a child lookup; getRoot() and easySwipe are therefore interchangeable.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipe;

  @NonNull
  public final FrameLayout frEnd;

  @NonNull
  public final FrameLayout frMenuEdit;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CheckBox rbItem;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvCats;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvRef;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which is what backs the NonNull annotations on the public fields.
   */
  private ItemAttributeNewBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clOut, @NonNull EasySwipeMenuLayout easySwipe,
      @NonNull FrameLayout frEnd, @NonNull FrameLayout frMenuEdit, @NonNull ImageView imageView5,
      @NonNull ImageView ivArrow, @NonNull CheckBox rbItem, @NonNull LinearLayout right,
      @NonNull TextView tvCats, @NonNull TextView tvItem, @NonNull TextView tvLetter,
      @NonNull TextView tvRef) {
    this.rootView = rootView;
    this.clOut = clOut;
    this.easySwipe = easySwipe;
    this.frEnd = frEnd;
    this.frMenuEdit = frMenuEdit;
    this.imageView5 = imageView5;
    this.ivArrow = ivArrow;
    this.rbItem = rbItem;
    this.right = right;
    this.tvCats = tvCats;
    this.tvItem = tvItem;
    this.tvLetter = tvLetter;
    this.tvRef = tvRef;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so that a parent only supplies layout params and
    // inflate returns the layout root, not the parent; attaching is done separately below, and
    // bind receives that root either way.
    View root = inflater.inflate(R.layout.item_attribute_new, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each failed lookup breaks out of this block to the error path after it, and the block can
    // only end normally through its return. Lookups run in field order, so only the first missing
    // ID is reported: with both fr_end and tv_ref absent, the message names fr_end.
    missingId: {
      id = R.id.cl_out;
      ConstraintLayout clOut = ViewBindings.findChildViewById(rootView, id);
      if (clOut == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not an EasySwipeMenuLayout
      // throws ClassCastException here. This happens only once cl_out has been found, because a
      // missing cl_out exits earlier.
      EasySwipeMenuLayout easySwipe = (EasySwipeMenuLayout) rootView;

      id = R.id.fr_end;
      FrameLayout frEnd = ViewBindings.findChildViewById(rootView, id);
      if (frEnd == null) {
        break missingId;
      }

      id = R.id.fr_menu_edit;
      FrameLayout frMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (frMenuEdit == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rb_item;
      CheckBox rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_cats;
      TextView tvCats = ViewBindings.findChildViewById(rootView, id);
      if (tvCats == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_ref;
      TextView tvRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRef == null) {
        break missingId;
      }

      return new ItemAttributeNewBinding((EasySwipeMenuLayout) rootView, clOut, easySwipe, frEnd,
          frMenuEdit, imageView5, ivArrow, rbItem, right, tvCats, tvItem, tvLetter, tvRef);
    }
    // getResourceName turns the numeric ID back into its resource name so the exception message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
