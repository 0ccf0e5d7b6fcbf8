/*
 * Binds the fragment_emoji layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up one ImageButton and two RecyclerViews by id and keeps them with the
 * ConstraintLayout root. bind can also be called directly on a root inflated elsewhere. A binding
 * is built only once every lookup has succeeded.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final RecyclerView rcvCategoryEmoji;

  @NonNull
  public final RecyclerView rcvEmoji;

  private FragmentEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivDelete,
      @NonNull RecyclerView rcvCategoryEmoji, @NonNull RecyclerView rcvEmoji) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rcvCategoryEmoji = rcvCategoryEmoji;
    this.rcvEmoji = rcvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first miss: if iv_delete is found but rcvCategoryEmoji is not, id still
    // holds R.id.rcvCategoryEmoji and that name is the one reported.
    missingId: {
      id = R.id.iv_delete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcvCategoryEmoji;
      RecyclerView rcvCategoryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategoryEmoji == null) {
        break missingId;
      }

      id = R.id.rcvEmoji;
      RecyclerView rcvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rcvEmoji == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new FragmentEmojiBinding((ConstraintLayout) rootView, ivDelete, rcvCategoryEmoji,
          rcvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
