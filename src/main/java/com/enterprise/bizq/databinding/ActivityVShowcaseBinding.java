/*
 * Binds the activity_v_showcase layout, whose root is a ScrollView, to typed fields: four
 * FrameLayouts, an included title bar and four TextViews. inflate builds the tree from the layout
 * and passes it to bind. bind resolves the nine views in a fixed order, wraps the include in its
 * own binding and throws on the first one it cannot find. A returned object therefore holds no
 * null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVShowcaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frDiscount;

  @NonNull
  public final FrameLayout frNew;

  @NonNull
  public final FrameLayout frProducts;

  @NonNull
  public final FrameLayout frRecommend;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvEditNew;

  @NonNull
  public final TextView tvNewInfo;

  private ActivityVShowcaseBinding(@NonNull ScrollView rootView, @NonNull FrameLayout frDiscount,
      @NonNull FrameLayout frNew, @NonNull FrameLayout frProducts, @NonNull FrameLayout frRecommend,
      @NonNull TitleBarBackBinding include, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvEditNew, @NonNull TextView tvNewInfo) {
    this.rootView = rootView;
    this.frDiscount = frDiscount;
    this.frNew = frNew;
    this.frProducts = frProducts;
    this.frRecommend = frRecommend;
    this.include = include;
    this.tvDiscount = tvDiscount;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvEditNew = tvEditNew;
    this.tvNewInfo = tvNewInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that the caller attaches itself, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only shapes its layout parameters, and the
    // addView step below attaches it only when asked. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_v_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVShowcaseBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run from frDiscount to tvNewInfo; breaking out at any step skips the rest and the
    // constructor, leaving id on the view that failed.
    missingId: {
      id = R.id.frDiscount;
      FrameLayout frDiscount = ViewBindings.findChildViewById(rootView, id);
      if (frDiscount == null) {
        break missingId;
      }

      id = R.id.frNew;
      FrameLayout frNew = ViewBindings.findChildViewById(rootView, id);
      if (frNew == null) {
        break missingId;
      }

      id = R.id.frProducts;
      FrameLayout frProducts = ViewBindings.findChildViewById(rootView, id);
      if (frProducts == null) {
        break missingId;
      }

      id = R.id.frRecommend;
      FrameLayout frRecommend = ViewBindings.findChildViewById(rootView, id);
      if (frRecommend == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // TitleBarBackBinding.bind resolves the title bar's own children and throws for one of them,
      // so a problem inside the include is reported by that class rather than here.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountInfo;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tvEditNew;
      TextView tvEditNew = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNew == null) {
        break missingId;
      }

      id = R.id.tvNewInfo;
      TextView tvNewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNewInfo == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all nine lookups succeed; a layout with a
      // different root type raises ClassCastException here instead of the missing-view exception.
      return new ActivityVShowcaseBinding((ScrollView) rootView, frDiscount, frNew, frProducts,
          frRecommend, binding_include, tvDiscount, tvDiscountInfo, tvEditNew, tvNewInfo);
    }
    // getResourceName maps the numeric ID to a readable name, so a layout lacking tvEditNew yields
    // "Missing required view with ID: " followed by that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
