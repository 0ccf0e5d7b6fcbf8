/*
 * Turns the activity_vshow_referral_system layout into an object with typed references to three
 * ImageViews, four TextViews and two plain Views under a ConstraintLayout root. inflate builds the
 * tree from the layout resource and hands the root to bind, which can also take a tree inflated
 * elsewhere. bind looks up all nine ids in declaration order and builds the binding only if every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id. No
 * included layout is bound here.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVshowReferralSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReferralLink;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view30;

  @NonNull
  public final View view31;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has found.
   */
  private ActivityVshowReferralSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExit, @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView tvContent,
      @NonNull TextView tvReferralLink, @NonNull View view30, @NonNull View view31) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.tvContent = tvContent;
    this.tvReferralLink = tvReferralLink;
    this.view30 = view30;
    this.view31 = view31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVshowReferralSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVshowReferralSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never handed to the inflater for attachment; addView below is the only place
    // the root joins it.
    View root = inflater.inflate(R.layout.activity_vshow_referral_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVshowReferralSystemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported:
    // with both ivLogo and view31 absent, the message names ivLogo.
    missingId: {
      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReferralLink;
      TextView tvReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLink == null) {
        break missingId;
      }

      id = R.id.view30;
      View view30 = ViewBindings.findChildViewById(rootView, id);
      if (view30 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = ViewBindings.findChildViewById(rootView, id);
      if (view31 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass.
      return new ActivityVshowReferralSystemBinding((ConstraintLayout) rootView, ivExit, ivLogo,
          ivShare, textView12, textView13, tvContent, tvReferralLink, view30, view31);
    }
    // The id here is the last one assigned inside the block, which is the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
