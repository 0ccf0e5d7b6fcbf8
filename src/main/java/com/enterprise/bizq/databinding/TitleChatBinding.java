/*
 * Exposes the title_chat layout as its root RelativeLayout plus four typed child views. Both
 * inflate overloads inflate the layout and hand the view to bind. bind looks up each required
 * child by id and only then builds the holder. Code that already holds an inflated view can call
 * bind directly. The fields are final, so a binding never changes once it is built.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frExit;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final LinearLayout lyContact;

  @NonNull
  public final TextView tvTitle;

  private TitleChatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frExit,
      @NonNull ImageView ivFriend, @NonNull LinearLayout lyContact, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frExit = frExit;
    this.ivFriend = ivFriend;
    this.lyContact = lyContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.title_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleChatBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a find returns null and breaks out of the labelled
    // block, the message below names that exact view.
    int id;
    missingId: {
      id = R.id.frExit;
      FrameLayout frExit = ViewBindings.findChildViewById(rootView, id);
      if (frExit == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.lyContact;
      LinearLayout lyContact = ViewBindings.findChildViewById(rootView, id);
      if (lyContact == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and any other root throws
      // ClassCastException here.
      return new TitleChatBinding((RelativeLayout) rootView, frExit, ivFriend, lyContact, tvTitle);
    }
    // Example: if ivFriend is absent, id holds R.id.ivFriend and the message ends with its full
    // resource name, such as com.enterprise.bizq:id/ivFriend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
