/*
 * Binds the item_broadcast_conversation layout, a ConstraintLayout root with seven required
 * children. These are fr_info, four ImageViews iv1 to iv4, linearLayout25 and tv_name. bind looks
 * them up one by one in that order and builds the holder only when all seven are present. The
 * first missing ID aborts binding with a NullPointerException that names it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Instances come only from bind, so all seven public view fields are non-null.
 */
public final class ItemBroadcastConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frInfo;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind passes each view only after its lookup returned non-null.
   */
  private ItemBroadcastConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frInfo, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull LinearLayout linearLayout25,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frInfo = frInfo;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.linearLayout25 = linearLayout25;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBroadcastConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBroadcastConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done below so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.item_broadcast_conversation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBroadcastConversationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // id is reassigned before each lookup, so the error path always sees the ID that just failed.
    // With iv3 and tv_name both absent, the lookup stops at iv3, and iv4, linearLayout25 and
    // tv_name are never searched.
    missingId: {
      id = R.id.fr_info;
      FrameLayout frInfo = ViewBindings.findChildViewById(rootView, id);
      if (frInfo == null) {
        break missingId;
      }

      // The four ImageViews are checked separately, each with its own ID, so any one of them
      // missing is enough to stop binding.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.linearLayout25;
      LinearLayout linearLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout25 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children were found, so a wrong
      // root type is reported after any missing child.
      return new ItemBroadcastConversationBinding((ConstraintLayout) rootView, frInfo, iv1, iv2,
          iv3, iv4, linearLayout25, tvName);
    }
    // Converts the failing ID into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
