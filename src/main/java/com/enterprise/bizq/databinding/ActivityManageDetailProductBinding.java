/*
 * Holds direct references to every required view of the product-detail screen layout so callers
 * can use them without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_manage_detail_product and hand it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind finds each child by ID in a fixed order, wraps the included title
 * bar in a TitleBarBackBinding, and only then calls the private constructor, so an instance exists
 * only when all seventeen child views were found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.enterprise.bizq.R;

public final class ActivityManageDetailProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the passed view, so it is
   * the same object the caller handed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frMore;

  @NonNull
  public final ImageSlider imgSlider;

  /**
   * A nested binding rather than a View: its own fields reach into the included title bar, whose
   * root is the view found under R.id.include31.
   */
  @NonNull
  public final TitleBarBackBinding include31;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final RecyclerView rcvBlockList;

  @NonNull
  public final RecyclerView rcvSku;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStock;

  /**
   * Looked up under R.id.tv_title_bloc_share_list; the field name is the camel-cased form of that
   * ID, so search for the underscore form in the layout.
   */
  @NonNull
  public final TextView tvTitleBlocShareList;

  @NonNull
  public final TextView tvUpdated;

  @NonNull
  public final SwitchCompat unknowSwitch;

  /**
   * Private, so bind is the only way to get an instance; every field is assigned exactly once and
   * stays fixed for the life of the binding.
   */
  private ActivityManageDetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frMore, @NonNull ImageSlider imgSlider,
      @NonNull TitleBarBackBinding include31, @NonNull LinearLayout linearLayout18,
      @NonNull LinearLayout linearLayout19, @NonNull RecyclerView rcvBlockList,
      @NonNull RecyclerView rcvSku, @NonNull TextView tvCategories, @NonNull TextView tvCost,
      @NonNull TextView tvCreated, @NonNull TextView tvName, @NonNull TextView tvProvider,
      @NonNull TextView tvSn, @NonNull TextView tvStock, @NonNull TextView tvTitleBlocShareList,
      @NonNull TextView tvUpdated, @NonNull SwitchCompat unknowSwitch) {
    this.rootView = rootView;
    this.frMore = frMore;
    this.imgSlider = imgSlider;
    this.include31 = include31;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.rcvBlockList = rcvBlockList;
    this.rcvSku = rcvSku;
    this.tvCategories = tvCategories;
    this.tvCost = tvCost;
    this.tvCreated = tvCreated;
    this.tvName = tvName;
    this.tvProvider = tvProvider;
    this.tvSn = tvSn;
    this.tvStock = tvStock;
    this.tvTitleBlocShareList = tvTitleBlocShareList;
    this.tvUpdated = tvUpdated;
    this.unknowSwitch = unknowSwitch;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container; the caller attaches
    // getRoot() itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attaching is done by hand below so that root is the inflated layout itself, whereas
    // inflating with attach set to true returns the parent instead.
    View root = inflater.inflate(R.layout.activity_manage_detail_product, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDetailProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.frMore;
      FrameLayout frMore = ViewBindings.findChildViewById(rootView, id);
      if (frMore == null) {
        break missingId;
      }

      id = R.id.imgSlider;
      ImageSlider imgSlider = ViewBindings.findChildViewById(rootView, id);
      if (imgSlider == null) {
        break missingId;
      }

      id = R.id.include31;
      // Fetched as a plain View because only the included layout's root carries this ID; the
      // nested binding resolves that layout's own children.
      View include31 = ViewBindings.findChildViewById(rootView, id);
      if (include31 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include31 = TitleBarBackBinding.bind(include31);

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.rcvBlockList;
      RecyclerView rcvBlockList = ViewBindings.findChildViewById(rootView, id);
      if (rcvBlockList == null) {
        break missingId;
      }

      id = R.id.rcvSku;
      RecyclerView rcvSku = ViewBindings.findChildViewById(rootView, id);
      if (rcvSku == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_title_bloc_share_list;
      TextView tvTitleBlocShareList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlocShareList == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.unknowSwitch;
      SwitchCompat unknowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unknowSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root makes bind
      // throw ClassCastException even after all lookups succeeded.
      return new ActivityManageDetailProductBinding((LinearLayout) rootView, frMore, imgSlider,
          binding_include31, linearLayout18, linearLayout19, rcvBlockList, rcvSku, tvCategories,
          tvCost, tvCreated, tvName, tvProvider, tvSn, tvStock, tvTitleBlocShareList, tvUpdated,
          unknowSwitch);
    }
    // Example: if frMore and imgSlider are found but include31 is not, id still equals
    // R.id.include31 here and the message names that ID in getResourceName's package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
