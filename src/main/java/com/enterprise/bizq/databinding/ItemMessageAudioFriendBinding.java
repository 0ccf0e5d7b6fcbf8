/*
 * Binds the item_message_audio_friend layout: a RelativeLayout root with an avatar, a play button,
 * a reply container, an inner audio container, a seek bar, and date and duration texts. inflate
 * builds the tree and hands it to bind, which verifies seven children and returns a holder
 * exposing each one as a public field. The root view is stored twice: privately as rootView for
 * getRoot, and publicly as root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageAudioFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout rlAudio;

  /**
   * Refers to the same object as rootView. It is not a separate child and is never searched for.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  private ItemMessageAudioFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView playButton,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout root, @NonNull SeekBar seekbarAudio, @NonNull TextView tvDate,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.playButton = playButton;
    this.replyLayout = replyLayout;
    this.rlAudio = rlAudio;
    this.root = root;
    this.seekbarAudio = seekbarAudio;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAudioFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAudioFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching waits for the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_audio_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAudioFriendBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out at the first null child reports
    // exactly that view, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      // Unlike the children, the root is cast rather than looked up, so this step cannot break the
      // block. A root of another type throws ClassCastException here, before seekbar_audio is
      // searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.seekbar_audio;
      SeekBar seekbarAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudio == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemMessageAudioFriendBinding((RelativeLayout) rootView, ivAvatar, playButton,
          replyLayout, rlAudio, root, seekbarAudio, tvDate, tvDuration);
    }
    // These lines are reached only by a break, so id is the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
