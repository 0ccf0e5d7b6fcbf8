/*
 * Exposes the v_list_post_fragment layout, a FrameLayout root with two RecyclerViews for posts and
 * shops. bind finds both lists by id and then exposes the root twice. getRoot and the public root
 * field return the same object.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class VListPostFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvPost;

  @NonNull
  public final RecyclerView rcvShops;

  @NonNull
  public final FrameLayout root;

  private VListPostFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvPost,
      @NonNull RecyclerView rcvShops, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.rcvPost = rcvPost;
    this.rcvShops = rcvShops;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VListPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VListPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_list_post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VListPostFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rcvPost is checked first, so if both lists are missing the error names rcvPost.
      id = R.id.rcvPost;
      RecyclerView rcvPost = ViewBindings.findChildViewById(rootView, id);
      if (rcvPost == null) {
        break missingId;
      }

      id = R.id.rcvShops;
      RecyclerView rcvShops = ViewBindings.findChildViewById(rootView, id);
      if (rcvShops == null) {
        break missingId;
      }

      // The root needs no lookup, because it is the passed view cast to FrameLayout. This cast and
      // the one below fail together for any other root type.
      FrameLayout root = (FrameLayout) rootView;

      return new VListPostFragmentBinding((FrameLayout) rootView, rcvPost, rcvShops, root);
    }
    // This is reached only when a list is missing. For example, rcvPost present and rcvShops
    // absent gives a message ending in the rcvShops resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
