/*
 * Binds the shop-pictures screen's layout, activity_v_pictures_shop, to typed fields, and wraps an
 * included title bar in its own binding. inflate builds the tree and routes it through bind. bind
 * is where each required id is checked in a fixed order before the private constructor runs. The
 * root must be a ConstraintLayout, and the first absent view aborts binding with a
 * NullPointerException naming its resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVPicturesShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdd;

  /**
   * A nested binding for the included title bar, so its children are reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include48;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final Button tvSave;

  private ActivityVPicturesShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdd, @NonNull TitleBarBackBinding include48,
      @NonNull RecyclerView rcvPictures, @NonNull TextView textView, @NonNull TextView textView36,
      @NonNull Button tvSave) {
    this.rootView = rootView;
    this.frAdd = frAdd;
    this.include48 = include48;
    this.rcvPictures = rcvPictures;
    this.textView = textView;
    this.textView36 = textView36;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVPicturesShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVPicturesShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so parent still supplies layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v_pictures_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVPicturesShopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.include48;
      // Looked up as a plain View, and only after this null check is it wrapped by
      // TitleBarBackBinding.bind.
      View include48 = ViewBindings.findChildViewById(rootView, id);
      if (include48 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include48 = TitleBarBackBinding.bind(include48);

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      // Views are checked in this order, so if both textView and tvSave are absent the exception
      // names textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityVPicturesShopBinding((ConstraintLayout) rootView, frAdd, binding_include48,
          rcvPictures, textView, textView36, tvSave);
    }
    // Resolves the id left by the failing lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
