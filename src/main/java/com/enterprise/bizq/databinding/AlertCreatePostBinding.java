/*
 * Gives typed access to the alert_create_post layout: two Buttons, a Guideline and five TextViews.
 * The two inflate overloads reach bind, which finds each child under the root in a fixed order and
 * passes them all to the private constructor at once. The lookup order decides which id is
 * reported: if both btn_shop and tv_title are missing, only btn_shop is named, because the first
 * failed lookup ends binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class AlertCreatePostBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to ConstraintLayout. getRoot returns it so
   * the caller can add it to a container or dialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPublic;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvPublicContent;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopContent;

  @NonNull
  public final TextView tvTitle;

  private AlertCreatePostBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPublic,
      @NonNull Button btnShop, @NonNull Guideline guideline19, @NonNull TextView tvPublic,
      @NonNull TextView tvPublicContent, @NonNull TextView tvShop, @NonNull TextView tvShopContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPublic = btnPublic;
    this.btnShop = btnShop;
    this.guideline19 = guideline19;
    this.tvPublic = tvPublic;
    this.tvPublicContent = tvPublicContent;
    this.tvShop = tvShop;
    this.tvShopContent = tvShopContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching and then calling addView keeps the parent's layout params while
   * letting bind see the finished tree. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static AlertCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCreatePostBinding bind(@NonNull View rootView) {
    // Left unassigned at declaration. Each step sets it before searching, so it is always assigned
    // by the time the error path reads it.
    int id;
    missingId: {
      id = R.id.btn_public;
      Button btnPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublic == null) {
        break missingId;
      }

      id = R.id.btn_shop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      // The Guideline is looked up like any other child, so it too must exist in the inflated tree
      // or bind throws.
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tv_public_content;
      TextView tvPublicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicContent == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_content;
      TextView tvShopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShopContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. This matches the @NonNull promise on
      // every public field.
      return new AlertCreatePostBinding((ConstraintLayout) rootView, btnPublic, btnShop, guideline19,
          tvPublic, tvPublicContent, tvShop, tvShopContent, tvTitle);
    }
    // Resolves the id of the failed lookup to its resource name, for example one ending in
    // id/tv_public_content, so the message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
