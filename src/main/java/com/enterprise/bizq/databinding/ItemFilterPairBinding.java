/*
 * Binds the paired-choice filter row: a LinearLayout root with a title and two CheckedTextViews,
 * left and right. inflate passes the new row to bind, which looks up the three children in order
 * and either returns a fully populated binding or throws NullPointerException naming the first
 * missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemFilterPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvLeft;

  @NonNull
  public final CheckedTextView ctvRight;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterPairBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView ctvLeft,
      @NonNull CheckedTextView ctvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctvLeft = ctvLeft;
    this.ctvRight = ctvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the row itself; addView then attaches it if
    // attachToParent is true, in which case parent cannot be null.
    View root = inflater.inflate(R.layout.item_filter_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If ctv_left is found but ctv_right is not, id still holds ctv_right when the block exits,
      // so the error names the right view.
      id = R.id.ctv_left;
      CheckedTextView ctvLeft = ViewBindings.findChildViewById(rootView, id);
      if (ctvLeft == null) {
        break missingId;
      }

      id = R.id.ctv_right;
      CheckedTextView ctvRight = ViewBindings.findChildViewById(rootView, id);
      if (ctvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFilterPairBinding((LinearLayout) rootView, ctvLeft, ctvRight, tvTitle);
    }
    // Reached only after a break; resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
