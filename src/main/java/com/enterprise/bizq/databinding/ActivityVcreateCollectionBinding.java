/*
 * Binds the views of the activity_vcreate_collection layout, whose root is a NestedScrollView, to
 * typed public fields. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID in a fixed order and hands the results to the private constructor. The included
 * title bar is stored as a TitleBarBackBinding rather than as a plain view. The instance holds
 * only final references, so later changes to the hierarchy are not picked up.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivityVcreateCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final TextView btnAddCategory;

  @NonNull
  public final ImageButton btnAddPhoto;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final TextView btnEdit;

  /**
   * Holds the binding built from the included title bar, not the included view itself, so reach
   * the title bar's children through this object.
   */
  @NonNull
  public final TitleBarBackBinding include64;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final MaterialRadioButton rbBottom;

  @NonNull
  public final MaterialRadioButton rbTop;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvAddChildren;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvFather;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View view24;

  @NonNull
  public final View view25;

  /**
   * Private, so bind is the only way to build an instance, and every field has already been found
   * non-null before construction.
   */
  private ActivityVcreateCollectionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnAdd, @NonNull TextView btnAddCategory,
      @NonNull ImageButton btnAddPhoto, @NonNull TextView btnAddTag, @NonNull TextView btnEdit,
      @NonNull TitleBarBackBinding include64, @NonNull ImageView ivPicture,
      @NonNull MaterialRadioButton rbBottom, @NonNull MaterialRadioButton rbTop,
      @NonNull RecyclerView rcvChild, @NonNull RecyclerView rcvLanguage,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView tvAddChildren,
      @NonNull TextView tvCategories, @NonNull TextView tvFather, @NonNull TextView tvSave,
      @NonNull TextView tvTag, @NonNull View view24, @NonNull View view25) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddCategory = btnAddCategory;
    this.btnAddPhoto = btnAddPhoto;
    this.btnAddTag = btnAddTag;
    this.btnEdit = btnEdit;
    this.include64 = include64;
    this.ivPicture = ivPicture;
    this.rbBottom = rbBottom;
    this.rbTop = rbTop;
    this.rcvChild = rcvChild;
    this.rcvLanguage = rcvLanguage;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.tvAddChildren = tvAddChildren;
    this.tvCategories = tvCategories;
    this.tvFather = tvFather;
    this.tvSave = tvSave;
    this.tvTag = tvTag;
    this.view24 = view24;
    this.view25 = view25;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityVcreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater so it never attaches on its own; a parent, when given,
   * only supplies layout parameters for the root. Attachment then happens through addView, so a
   * true attachToParent with a null parent fails with a NullPointerException.
   */
  @NonNull
  public static ActivityVcreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcreate_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; it must be a NestedScrollView, because the final
   * cast throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityVcreateCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id is set
    // before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnAddCategory;
      TextView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }

      id = R.id.btnAddPhoto;
      ImageButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnAddTag;
      TextView btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only a binding built from it is stored;
      // that binding is created here, before the remaining lookups run.
      id = R.id.include64;
      View include64 = ViewBindings.findChildViewById(rootView, id);
      if (include64 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include64 = TitleBarBackBinding.bind(include64);

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rbBottom;
      MaterialRadioButton rbBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbBottom == null) {
        break missingId;
      }

      id = R.id.rbTop;
      MaterialRadioButton rbTop = ViewBindings.findChildViewById(rootView, id);
      if (rbTop == null) {
        break missingId;
      }

      id = R.id.rcvChild;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.tvAddChildren;
      TextView tvAddChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChildren == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvFather;
      TextView tvFather = ViewBindings.findChildViewById(rootView, id);
      if (tvFather == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every argument is non-null.
      return new ActivityVcreateCollectionBinding((NestedScrollView) rootView, btnAdd,
          btnAddCategory, btnAddPhoto, btnAddTag, btnEdit, binding_include64, ivPicture, rbBottom,
          rbTop, rcvChild, rcvLanguage, textView17, textView18, tvAddChildren, tvCategories,
          tvFather, tvSave, tvTag, view24, view25);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // btn_edit is reported by its resource name rather than an integer; with several views
    // missing, only the first in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
