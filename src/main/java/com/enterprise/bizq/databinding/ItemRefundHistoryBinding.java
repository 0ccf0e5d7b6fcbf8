/*
 * Binds the item_refund_history layout to its two text views, tvAmount and tvPosition. inflate
 * creates the layout and passes the root to bind. bind looks up both children by id, returns an
 * instance only when both are found, and throws otherwise, naming the missing id. The root must be
 * a ConstraintLayout, because bind casts it.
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

public final class ItemRefundHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPosition;

  /**
   * Private, so an instance always has both text views set.
   */
  private ItemRefundHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params, so the view bind receives is the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_refund_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundHistoryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // id is assigned before each search, so a break reports the first missing view. If tv_amount
    // is absent, tv_position is never checked.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // Built only when both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemRefundHistoryBinding((ConstraintLayout) rootView, tvAmount, tvPosition);
    }
    // Turns the missing id into its resource name; if tv_position is absent, for example, the
    // message ends with id/tv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
