/*
 * Binds the followers screen's layout (R.layout.activity_followers) to two fields: the nested
 * title bar binding and a SlideRecyclerView. inflate inflates the layout and passes the root to
 * bind, which looks up both children in order and throws on the first one missing.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.enterprise.bizq.utils.SlideRecyclerView;

public final class ActivityFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final SlideRecyclerView rcvFollow;

  private ActivityFollowersBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull SlideRecyclerView rcvFollow) {
    this.rootView = rootView;
    this.include = include;
    this.rcvFollow = rcvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so bind receives the new root and
    // not the parent; the parent is still used for the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_followers, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup; if include is found but rcvFollow is missing, the
    // error names R.id.rcvFollow.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binds the included title bar before rcvFollow is looked up.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvFollow;
      SlideRecyclerView rcvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rcvFollow == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityFollowersBinding((LinearLayout) rootView, binding_include, rcvFollow);
    }
    // Reached only by a break; bind throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
