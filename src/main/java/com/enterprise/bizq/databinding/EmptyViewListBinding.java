/*
 * Wraps empty_view_list, a LinearLayout root with an ImageView, a TextView and a second TextView,
 * tvBtnUpdate. inflate inflates the layout and passes the tree to bind. bind checks imageview,
 * textView and tv_btn_update in that order and builds the binding only when all three are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class EmptyViewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBtnUpdate;

  private EmptyViewListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView textView, @NonNull TextView tvBtnUpdate) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textView = textView;
    this.tvBtnUpdate = tvBtnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params. addView attaches the view when
    // asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. On the first null, the block is left and the message names
    // that id, for example R.id.textView if the image is there but the text is not.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_btn_update;
      TextView tvBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUpdate == null) {
        break missingId;
      }

      return new EmptyViewListBinding((LinearLayout) rootView, imageview, textView, tvBtnUpdate);
    }
    // getResourceName yields the package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
