/*
 * Binds the item_message_audio_me layout, a RelativeLayout root with a loading progress bar, a
 * play button, a reply container, an inner audio container, a seek bar, and date and duration
 * texts. Views reach bind either directly or through inflate. bind returns a holder only once all
 * seven children are found, so callers can use every field without null checks. getRoot and the
 * public root field both return the layout's root.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageAudioMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a ProgressBar. If the view under iv_loading is of another type, the assignment in
   * bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  private ItemMessageAudioMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ivLoading, @NonNull ImageView playButton,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout root, @NonNull SeekBar seekbarAudio, @NonNull TextView tvDate,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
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
  public static ItemMessageAudioMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAudioMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is a separate step taken only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_message_audio_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAudioMeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run iv_loading, playButton, replyLayout, rl_audio, seekbar_audio, tv_date,
    // tv_duration. The first null exits the block with id set to that child.
    missingId: {
      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      // The root needs no lookup and cannot be missing, so it is cast in place. A
      // non-RelativeLayout root fails with ClassCastException before the remaining three lookups.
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

      return new ItemMessageAudioMeBinding((RelativeLayout) rootView, ivLoading, playButton,
          replyLayout, rlAudio, root, seekbarAudio, tvDate, tvDuration);
    }
    // Example: if only tv_date is absent, id is R.id.tv_date here and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
