/*
 * Binds the item_reply_audio layout to typed references for a divider and three text views.
 * inflate creates the layout and passes its root to bind, or a caller can bind an existing tree
 * directly. bind looks up each child by id in a fixed order. It returns a filled instance or
 * throws, naming the first missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemReplyAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView tvMsgAudio;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private ItemReplyAudioBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textView31, @NonNull TextView tvMsgAudio, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.textView31 = textView31;
    this.tvMsgAudio = tvMsgAudio;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params, so the view passed to bind is the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reply_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyAudioBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is set before each search, so a break reports the first view not found, and later lookups
    // are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // These ids, tvMsgAudio and tvName, are camelCase. R.id.tvName is a different resource from
      // R.id.tv_name used by other layouts, so the layout has to use these exact names.
      id = R.id.tvMsgAudio;
      TextView tvMsgAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgAudio == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new ItemReplyAudioBinding((ConstraintLayout) rootView, divider, textView31, tvMsgAudio,
          tvName);
    }
    // Turns the missing id into its resource name. If textView31 is absent, for example, the
    // message ends with id/textView31.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
