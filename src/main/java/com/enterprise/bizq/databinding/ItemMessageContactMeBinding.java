/*
 * Wraps the views of the item_message_contact_me layout in one object with a typed field per
 * child. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * required child in a fixed order and hands them all to the private constructor. The children
 * match the contact-friend item except that a ProgressBar stored as ivLoading takes the place of
 * the avatar image. No field changes after construction. A missing child makes bind throw a
 * NullPointerException naming it, so no partly filled binding is ever returned.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageContactMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Typed as ProgressBar, unlike the ImageView fields above it that share the iv prefix.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final LinearLayout lyAvatars;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  /**
   * Same object as rootView; bind casts it instead of searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSizeList;

  private ItemMessageContactMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ProgressBar ivLoading,
      @NonNull LinearLayout lyAvatars, @NonNull LinearLayout lyContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSizeList) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivLoading = ivLoading;
    this.lyAvatars = lyAvatars;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSizeList = tvSizeList;
  }

  /**
   * Returns RelativeLayout rather than View, so the row root can be used without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageContactMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContactMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is what bind receives; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_message_contact_me, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; a true attachToParent with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContactMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order written, and each one records its id first, so a null jumps past
    // the constructor with id naming exactly the first absent view; if ivLoading is missing, for
    // instance, the lookups after it never run.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // findChildViewById is generic in its return type, so a view with this id that is not a
      // ProgressBar fails here with ClassCastException rather than with the missing-view message.
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ly_avatars;
      LinearLayout lyAvatars = ViewBindings.findChildViewById(rootView, id);
      if (lyAvatars == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Casting instead of looking up means a non-RelativeLayout root fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size_list;
      TextView tvSizeList = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeList == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views; rootView is passed both as the private
      // root and as the public root field.
      return new ItemMessageContactMeBinding((RelativeLayout) rootView, iv1, iv2, iv3, ivLoading,
          lyAvatars, lyContent, replyLayout, root, tvDate, tvName, tvSizeList);
    }
    // Converts the int id to its "package:id/name" resource name so the message reads, e.g.,
    // "Missing required view with ID: ...:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
