/*
 * Gives typed references to the views of the activity_vcreate_attribute_new layout: three
 * text-view buttons, two frames, two text views, an image, a list and an included title bar.
 * inflate builds the tree and passes its root to bind. bind looks up each child by ID, wraps the
 * title bar in TitleBarBackBinding and only then calls the private constructor. If any view is
 * missing, it throws instead.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVcreateAttributeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCleanColor;

  @NonNull
  public final TextView btnCleanRef;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout frColorId;

  @NonNull
  public final FrameLayout frSystemRef;

  @NonNull
  public final TitleBarBackBinding include66;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView tvColorId;

  @NonNull
  public final TextView tvSystemRef;

  /**
   * Private; only bind calls it, once all ten lookups have passed their null checks.
   */
  private ActivityVcreateAttributeNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCleanColor,
      @NonNull TextView btnCleanRef, @NonNull TextView btnSave, @NonNull FrameLayout frColorId,
      @NonNull FrameLayout frSystemRef, @NonNull TitleBarBackBinding include66, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rcvLanguage, @NonNull TextView tvColorId, @NonNull TextView tvSystemRef) {
    this.rootView = rootView;
    this.btnCleanColor = btnCleanColor;
    this.btnCleanRef = btnCleanRef;
    this.btnSave = btnSave;
    this.frColorId = frColorId;
    this.frSystemRef = frSystemRef;
    this.include66 = include66;
    this.ivAdd = ivAdd;
    this.rcvLanguage = rcvLanguage;
    this.tvColorId = tvColorId;
    this.tvSystemRef = tvSystemRef;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcreateAttributeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout_ attributes on the layout root are dropped; the three-argument
    // overload keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcreateAttributeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false here, and the view is added by hand below when asked, so it is never
    // added twice. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vcreate_attribute_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcreateAttributeNewBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out and is reported by its ID.
    int id;
    // id is set before every lookup, so when one returns null and breaks out, id names that view.
    // For example, a missing frColorId stops the search before frSystemRef is looked up.
    missingId: {
      id = R.id.btnCleanColor;
      TextView btnCleanColor = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanColor == null) {
        break missingId;
      }

      id = R.id.btnCleanRef;
      TextView btnCleanRef = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanRef == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frColorId;
      FrameLayout frColorId = ViewBindings.findChildViewById(rootView, id);
      if (frColorId == null) {
        break missingId;
      }

      id = R.id.frSystemRef;
      FrameLayout frSystemRef = ViewBindings.findChildViewById(rootView, id);
      if (frSystemRef == null) {
        break missingId;
      }

      id = R.id.include66;
      // The include is checked as a plain View before being wrapped, so its absence is reported by
      // its own ID.
      View include66 = ViewBindings.findChildViewById(rootView, id);
      if (include66 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include66 = TitleBarBackBinding.bind(include66);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.tvColorId;
      TextView tvColorId = ViewBindings.findChildViewById(rootView, id);
      if (tvColorId == null) {
        break missingId;
      }

      id = R.id.tvSystemRef;
      TextView tvSystemRef = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemRef == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A root of another type fails this cast with
      // ClassCastException after all lookups succeed.
      return new ActivityVcreateAttributeNewBinding((ConstraintLayout) rootView, btnCleanColor, btnCleanRef, btnSave,
          frColorId, frSystemRef, binding_include66, ivAdd, rcvLanguage, tvColorId, tvSystemRef);
    }
    // Reached only via a break. getResourceName turns the int ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
