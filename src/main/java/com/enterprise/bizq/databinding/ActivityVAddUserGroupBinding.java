/*
 * Holds typed references to the views of the activity_v_add_user_group layout: an edit field,
 * three frames, an included title bar, an image, a bottom LinearLayout, a RecyclerView, six text
 * views, a Button and three plain Views, all under a ConstraintLayout root. Both inflate overloads
 * end in bind, which searches for nineteen children in declaration order and throws on the first
 * one missing. One further field, parentLayout, is not searched for at all. It is the root itself,
 * so getRoot() and parentLayout hand back the same object.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityVAddUserGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final FrameLayout frImage;

  @NonNull
  public final FrameLayout frMember;

  @NonNull
  public final TitleBarBackBinding include42;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout lyBottom;

  /**
   * Points at the same ConstraintLayout as rootView, because bind fills it from the root cast
   * instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rcvContacts;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final Button tvSave;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  private ActivityVAddUserGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtName, @NonNull FrameLayout frAdd, @NonNull FrameLayout frImage,
      @NonNull FrameLayout frMember, @NonNull TitleBarBackBinding include42,
      @NonNull ImageView ivAdd, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView rcvContacts,
      @NonNull TextView textView30, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView tvAll, @NonNull TextView tvConfirm,
      @NonNull Button tvSave, @NonNull View view15, @NonNull View view16, @NonNull View view17) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.frAdd = frAdd;
    this.frImage = frImage;
    this.frMember = frMember;
    this.include42 = include42;
    this.ivAdd = ivAdd;
    this.lyBottom = lyBottom;
    this.parentLayout = parentLayout;
    this.rcvContacts = rcvContacts;
    this.textView30 = textView30;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvSave = tvSave;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVAddUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVAddUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. A true
    // attachToParent then requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_v_add_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVAddUserGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.edtName;
      // edtName is checked first, so a view tree lacking every required child reports edtName as
      // the missing id.
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.frImage;
      FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
      if (frImage == null) {
        break missingId;
      }

      id = R.id.frMember;
      FrameLayout frMember = ViewBindings.findChildViewById(rootView, id);
      if (frMember == null) {
        break missingId;
      }

      id = R.id.include42;
      View include42 = ViewBindings.findChildViewById(rootView, id);
      if (include42 == null) {
        break missingId;
      }
      // The title bar is wrapped in its nested binding right after its view is found, before the
      // ivAdd lookup.
      TitleBarBackBinding binding_include42 = TitleBarBackBinding.bind(include42);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      // No search and no id update happen here. If the root is not a ConstraintLayout,
      // ClassCastException is thrown at this point, before rcvContacts and the later views are
      // checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rcvContacts;
      RecyclerView rcvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rcvContacts == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view15;
      // view15, view16 and view17 are typed as plain View, so a view of any class carrying these
      // ids satisfies the lookup.
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      // Casting rootView again yields the very object already stored in parentLayout, so the two
      // constructor arguments are identical.
      return new ActivityVAddUserGroupBinding((ConstraintLayout) rootView, edtName, frAdd, frImage,
          frMember, binding_include42, ivAdd, lyBottom, parentLayout, rcvContacts, textView30,
          textView33, textView34, textView35, tvAll, tvConfirm, tvSave, view15, view16, view17);
    }
    // id is only ever assigned before a search, so it names the failing child. A failed lookup of
    // tvConfirm, for instance, reports the tvConfirm resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
