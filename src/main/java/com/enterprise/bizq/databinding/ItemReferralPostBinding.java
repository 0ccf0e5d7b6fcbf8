/*
 * Binds the item_referral_post layout to typed references for its root, a frame, a linear row, two
 * images and a text view. inflate creates the layout and passes its root to bind, or a caller can
 * bind an existing tree directly. bind uses the root itself as constraintParent, then looks up the
 * other children by id in a fixed order. It returns a filled instance or throws, naming the first
 * missing id. The root must be a ConstraintLayout for both casts in bind.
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

public final class ItemReferralPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and the value returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final FrameLayout frAfterOrder;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout lyReferral;

  @NonNull
  public final TextView tvYouFriend;

  /**
   * Declared as an ImageView despite its name, so the layout must use an ImageView under
   * view_background.
   */
  @NonNull
  public final ImageView viewBackground;

  /**
   * Private, so the only way to get an instance is through bind after all five lookups have found
   * their views.
   */
  private ItemReferralPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintParent, @NonNull FrameLayout frAfterOrder,
      @NonNull ImageView ivBackground, @NonNull LinearLayout lyReferral,
      @NonNull TextView tvYouFriend, @NonNull ImageView viewBackground) {
    this.rootView = rootView;
    this.constraintParent = constraintParent;
    this.frAfterOrder = frAfterOrder;
    this.ivBackground = ivBackground;
    this.lyReferral = lyReferral;
    this.tvYouFriend = tvYouFriend;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params and is never attached by inflate. The view handed to
    // bind is therefore the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_referral_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralPostBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken by cast, with no missing check. A root of another type throws
      // ClassCastException before id is first set.
      ConstraintLayout constraintParent = (ConstraintLayout) rootView;

      // The first assignment to id. Every break below follows one, so the name lookup after the
      // block always has a value.
      id = R.id.fr_after_order;
      FrameLayout frAfterOrder = ViewBindings.findChildViewById(rootView, id);
      if (frAfterOrder == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ly_referral;
      LinearLayout lyReferral = ViewBindings.findChildViewById(rootView, id);
      if (lyReferral == null) {
        break missingId;
      }

      id = R.id.tv_you_friend;
      TextView tvYouFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvYouFriend == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemReferralPostBinding((ConstraintLayout) rootView, constraintParent, frAfterOrder,
          ivBackground, lyReferral, tvYouFriend, viewBackground);
    }
    // Turns the missing id into its resource name. If ly_referral is absent, for example, the
    // message ends with id/ly_referral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
