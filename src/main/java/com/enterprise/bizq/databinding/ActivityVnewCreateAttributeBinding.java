/*
 * Binds the activity_vnew_create_attribute layout to typed fields for two parallel groups named
 * top and bottom, plus a Guideline and an included title bar. Each group has an ImageView, a
 * LinearLayout, a title TextView and two option TextViews. inflate creates the tree and passes its
 * root to bind, which resolves twelve ids in a fixed order. bind also exposes the root itself
 * through the public root field. The binding is built only when every id resolves; otherwise the
 * first missing id is reported in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVnewCreateAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other children and draws nothing, yet bind still requires it;
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageviewBottom;

  @NonNull
  public final ImageView imageviewTop;

  /**
   * Binding of the title bar included under R.id.include23, not the raw include view.
   */
  @NonNull
  public final TitleBarBackBinding include23;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Same object as rootView and getRoot(); bind takes it from the cast root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvBottomOptBottom;

  @NonNull
  public final TextView tvBottomOptTop;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final TextView tvTopOptBottom;

  @NonNull
  public final TextView tvTopOptTop;

  private ActivityVnewCreateAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline9, @NonNull ImageView imageviewBottom,
      @NonNull ImageView imageviewTop, @NonNull TitleBarBackBinding include23,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyTop, @NonNull ConstraintLayout root,
      @NonNull TextView tvBottomOptBottom, @NonNull TextView tvBottomOptTop,
      @NonNull TextView tvTitleBottom, @NonNull TextView tvTitleTop,
      @NonNull TextView tvTopOptBottom, @NonNull TextView tvTopOptTop) {
    this.rootView = rootView;
    this.guideline9 = guideline9;
    this.imageviewBottom = imageviewBottom;
    this.imageviewTop = imageviewTop;
    this.include23 = include23;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.root = root;
    this.tvBottomOptBottom = tvBottomOptBottom;
    this.tvBottomOptTop = tvBottomOptTop;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleTop = tvTitleTop;
    this.tvTopOptBottom = tvTopOptBottom;
    this.tvTopOptTop = tvTopOptTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVnewCreateAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVnewCreateAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation; attaching is done after, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vnew_create_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVnewCreateAttributeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline9;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. That is why the root field is filled by a cast rather than a lookup.
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageviewBottom;
      ImageView imageviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBottom == null) {
        break missingId;
      }

      id = R.id.imageviewTop;
      ImageView imageviewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTop == null) {
        break missingId;
      }

      id = R.id.include23;
      View include23 = ViewBindings.findChildViewById(rootView, id);
      if (include23 == null) {
        break missingId;
      }
      // The nested bind runs before lyBottom is checked, so any failure it raises comes before the
      // later ids are examined.
      TitleBarBackBinding binding_include23 = TitleBarBackBinding.bind(include23);

      id = R.id.lyBottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.lyTop;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // The cast sits mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first six lookups pass and before any TextView id is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_bottom_opt_bottom;
      TextView tvBottomOptBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOptBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_opt_top;
      TextView tvBottomOptTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOptTop == null) {
        break missingId;
      }

      id = R.id.tv_title_bottom;
      TextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_top_opt_bottom;
      TextView tvTopOptBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOptBottom == null) {
        break missingId;
      }

      id = R.id.tv_top_opt_top;
      TextView tvTopOptTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOptTop == null) {
        break missingId;
      }

      // rootView goes in twice: once as the private root returned by getRoot and once as the
      // public root field.
      return new ActivityVnewCreateAttributeBinding((ConstraintLayout) rootView, guideline9,
          imageviewBottom, imageviewTop, binding_include23, lyBottom, lyTop, root,
          tvBottomOptBottom, tvBottomOptTop, tvTitleBottom, tvTitleTop, tvTopOptBottom,
          tvTopOptTop);
    }
    // Example: if only tv_title_top is absent, every earlier check passes, id holds
    // R.id.tv_title_top at the break, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
