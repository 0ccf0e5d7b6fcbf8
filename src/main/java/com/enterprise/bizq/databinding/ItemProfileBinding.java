/*
 * Binds the item_profile layout to typed references for its root, a divider, two images and three
 * text views. inflate builds the layout and passes its root to bind, or a caller can bind an
 * existing tree. bind looks up each child by id in a fixed order and uses the root itself as the
 * root field. It returns a filled instance or throws, naming the first id it could not find. The
 * root has to be a ConstraintLayout, because bind casts it.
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

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider12;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivItem;

  /**
   * Same object as rootView, so the field root and the method getRoot() give the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewNotification;

  /**
   * Private, so an instance is built only after every lookup in bind has succeeded.
   */
  private ItemProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider12,
      @NonNull ImageView imageView9, @NonNull ImageView ivItem, @NonNull ConstraintLayout root,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle, @NonNull TextView viewNotification) {
    this.rootView = rootView;
    this.divider12 = divider12;
    this.imageView9 = imageView9;
    this.ivItem = ivItem;
    this.root = root;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewNotification = viewNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the freshly inflated view, not the field of the same name. parent is
    // used only for layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The root is taken by cast from rootView, not looked up. Its place between the lookups does
      // not change which missing id gets reported, but a wrong root type throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_notification is declared as a TextView, so the layout must put a TextView under this
      // id.
      id = R.id.view_notification;
      TextView viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      return new ItemProfileBinding((ConstraintLayout) rootView, divider12, imageView9, ivItem, root,
          tvMsg, tvTitle, viewNotification);
    }
    // Turns the missing id into its package:type/entry name. If tv_title is missing, for example,
    // the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
