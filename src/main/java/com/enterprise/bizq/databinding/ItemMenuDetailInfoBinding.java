/*
 * Binds the item_menu_detail_info layout: a ConstraintLayout root with seven required children,
 * namely two FrameLayouts, an ImageView, a LinearLayout and three TextViews. Both inflate
 * overloads build the tree and pass the root to bind. bind resolves the children in constructor
 * order and either returns the binding or throws a NullPointerException naming the first ID it did
 * not find.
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

public final class ItemMenuDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContact;

  @NonNull
  public final FrameLayout frMessage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvName;

  private ItemMenuDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frContact, @NonNull FrameLayout frMessage, @NonNull ImageView ivProfile,
      @NonNull LinearLayout lyButtons, @NonNull TextView tvDate, @NonNull TextView tvMood,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frContact = frContact;
    this.frMessage = frMessage;
    this.ivProfile = ivProfile;
    this.lyButtons = lyButtons;
    this.tvDate = tvDate;
    this.tvMood = tvMood;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated with no container layout params and not attached, so the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_detail_info, parent, false);
    // Attaching happens here rather than in the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_contact;
      // findChildViewById returns whatever type the target variable asks for; if the view under
      // fr_contact is not a FrameLayout, the assignment throws ClassCastException instead of
      // taking the missing-ID path.
      FrameLayout frContact = ViewBindings.findChildViewById(rootView, id);
      if (frContact == null) {
        break missingId;
      }

      id = R.id.fr_message;
      FrameLayout frMessage = ViewBindings.findChildViewById(rootView, id);
      if (frMessage == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      // Typed as LinearLayout, so the view with ID ly_buttons must be a LinearLayout or a
      // subclass.
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven children were found; the root cast requires a
      // ConstraintLayout.
      return new ItemMenuDetailInfoBinding((ConstraintLayout) rootView, frContact, frMessage,
          ivProfile, lyButtons, tvDate, tvMood, tvName);
    }
    // id still holds the ID whose lookup returned null, for example R.id.tv_mood if that is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
