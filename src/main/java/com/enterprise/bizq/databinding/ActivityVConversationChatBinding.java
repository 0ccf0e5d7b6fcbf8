/*
 * Holds typed references to the children of the activity_v_conversation_chat layout, which adds a
 * Lottie animation view, two FrameLayouts and an audio TextView to the views of the broadcast
 * variant. inflate turns the layout resource into a view tree and passes its root to bind, and
 * bind also accepts a root that was inflated elsewhere. bind finds each required child by id, one
 * after another, and either returns a binding with every reference filled or throws, naming the
 * first id that was absent. The title area is exposed as a nested binding, not as a raw view, and
 * every field is final and assigned once.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.bizq.R;

public final class ActivityVConversationChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the very object that rootLayout refers to, since bind casts its
   * argument once for each of the two fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie animation view from the com.airbnb.lottie library, found under R.id.audioAnimView.
   */
  @NonNull
  public final LottieAnimationView audioAnimView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider19;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final FrameLayout frAnimation;

  @NonNull
  public final FrameLayout frAudio;

  /**
   * Wraps the included view in its own binding, so callers reach its children through include15
   * and not through fields on this class.
   */
  @NonNull
  public final TitleChatBinding include15;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivReplyImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView rcvMessage;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvContentReply;

  @NonNull
  public final TextView tvNameReply;

  @NonNull
  public final ViewPager vpMenu;

  private ActivityVConversationChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioAnimView, @NonNull ImageView cancelBtn,
      @NonNull View divider, @NonNull View divider19, @NonNull EditText edtMessage,
      @NonNull FrameLayout frAnimation, @NonNull FrameLayout frAudio,
      @NonNull TitleChatBinding include15, @NonNull ImageView ivAudio, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivOptions, @NonNull ImageView ivReplyImg, @NonNull ImageView ivSend,
      @NonNull LinearLayout linearLayout11, @NonNull RecyclerView rcvMessage,
      @NonNull FrameLayout replyLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAudio, @NonNull TextView tvContentReply, @NonNull TextView tvNameReply,
      @NonNull ViewPager vpMenu) {
    this.rootView = rootView;
    this.audioAnimView = audioAnimView;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.divider19 = divider19;
    this.edtMessage = edtMessage;
    this.frAnimation = frAnimation;
    this.frAudio = frAudio;
    this.include15 = include15;
    this.ivAudio = ivAudio;
    this.ivEmoji = ivEmoji;
    this.ivOptions = ivOptions;
    this.ivReplyImg = ivReplyImg;
    this.ivSend = ivSend;
    this.linearLayout11 = linearLayout11;
    this.rcvMessage = rcvMessage;
    this.replyLayout = replyLayout;
    this.rootLayout = rootLayout;
    this.tvAudio = tvAudio;
    this.tvContentReply = tvContentReply;
    this.tvNameReply = tvNameReply;
    this.vpMenu = vpMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so nothing is attached and no container
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps LayoutInflater from attaching the root itself while still letting a
    // non-null parent shape its layout params.
    View root = inflater.inflate(R.layout.activity_v_conversation_chat, parent, false);
    // Adding the root here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that is missing any required id throws from bind before any binding is returned to
    // the caller.
    return bind(root);
  }

  /**
   * The lookups follow a fixed order starting at audioAnimView, and the first id that is not found
   * ends the search; if frAudio and tvAudio are both absent, only frAudio is named.
   */
  @NonNull
  public static ActivityVConversationChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audioAnimView;
      // findChildViewById only looks beneath rootView, so the root itself is never matched by id
      // and is taken by cast below.
      LottieAnimationView audioAnimView = ViewBindings.findChildViewById(rootView, id);
      if (audioAnimView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.frAnimation;
      FrameLayout frAnimation = ViewBindings.findChildViewById(rootView, id);
      if (frAnimation == null) {
        break missingId;
      }

      id = R.id.frAudio;
      FrameLayout frAudio = ViewBindings.findChildViewById(rootView, id);
      if (frAudio == null) {
        break missingId;
      }

      id = R.id.include15;
      View include15 = ViewBindings.findChildViewById(rootView, id);
      if (include15 == null) {
        break missingId;
      }
      // The nested binding is built only once the included view has been found; an exception from
      // its own bind leaves from here, before ivAudio and the later ids are checked.
      TitleChatBinding binding_include15 = TitleChatBinding.bind(include15);

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivReplyImg;
      ImageView ivReplyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyImg == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.rcvMessage;
      RecyclerView rcvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rcvMessage == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Taking the root by cast means a root that is not a ConstraintLayout gives
      // ClassCastException here, but only if every earlier lookup succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvContentReply;
      TextView tvContentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReply == null) {
        break missingId;
      }

      id = R.id.tvNameReply;
      TextView tvNameReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNameReply == null) {
        break missingId;
      }

      id = R.id.vpMenu;
      ViewPager vpMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpMenu == null) {
        break missingId;
      }

      return new ActivityVConversationChatBinding((ConstraintLayout) rootView, audioAnimView,
          cancelBtn, divider, divider19, edtMessage, frAnimation, frAudio, binding_include15,
          ivAudio, ivEmoji, ivOptions, ivReplyImg, ivSend, linearLayout11, rcvMessage, replyLayout,
          rootLayout, tvAudio, tvContentReply, tvNameReply, vpMenu);
    }
    // id still holds the last id tried when the block was left, and getResourceName turns it into
    // its full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
