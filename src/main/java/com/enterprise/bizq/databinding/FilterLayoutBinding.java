/*
 * Wraps filter_layout, a ConstraintLayout root holding accept and reset buttons, a nested
 * ConstraintLayout, a Guideline, a LinearLayout, a RecyclerView and an exit TextView. inflate
 * inflates the layout and hands it to bind. bind looks up these seven children in a fixed order
 * and returns a binding only when every one is present. Callers reach the views through the public
 * fields and the root through getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final TextView tvExit;

  private FilterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnReset, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline guideline5, @NonNull LinearLayout lyTop, @NonNull RecyclerView rcvFilter,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReset = btnReset;
    this.constraintLayout2 = constraintLayout2;
    this.guideline5 = guideline5;
    this.lyTop = lyTop;
    this.rcvFilter = rcvFilter;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attachment happens through addView below,
    // so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Set before each of the seven lookups, so the first null breaks out with id still naming that
    // view. For example, with no ly_top child, rcvFilter and tv_exit are never looked up and the
    // message names ly_top.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      // The Guideline is looked up like the other children, so a layout without guideline5 fails
      // bind in the same way.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Every field is non-null here, matching the @NonNull declarations. A root that is not a
      // ConstraintLayout fails at the cast with ClassCastException.
      return new FilterLayoutBinding((ConstraintLayout) rootView, btnAccept, btnReset,
          constraintLayout2, guideline5, lyTop, rcvFilter, tvExit);
    }
    // The resource name, in package:type/entry form, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
