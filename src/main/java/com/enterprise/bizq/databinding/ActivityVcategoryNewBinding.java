/*
 * Maps the activity_vcategory_new layout to its ConstraintLayout root and seven typed children.
 * inflate creates the tree and hands it to bind. bind looks up each child by id, turns the
 * include5 view into a nested TitleBarBackBinding, and throws on the first id it cannot find.
 * Because the constructor is private, every instance comes from bind with all fields non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVcategoryNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  /**
   * btnReset is typed TextView, so only TextView methods are available on it despite the btn
   * prefix.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final FrameLayout frRecently;

  @NonNull
  public final TitleBarBackBinding include5;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final RecyclerView rcvParent;

  @NonNull
  public final RecyclerView rcvRecently;

  private ActivityVcategoryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull TextView btnReset, @NonNull FrameLayout frRecently,
      @NonNull TitleBarBackBinding include5, @NonNull RecyclerView rcvChild,
      @NonNull RecyclerView rcvParent, @NonNull RecyclerView rcvRecently) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReset = btnReset;
    this.frRecently = frRecently;
    this.include5 = include5;
    this.rcvChild = rcvChild;
    this.rcvParent = rcvParent;
    this.rcvRecently = rcvRecently;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from the layout's layout_ attributes
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply to the root; adding the root to it is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_vcategory_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcategoryNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches, which the check turns into a jump to the throw.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.frRecently;
      FrameLayout frRecently = ViewBindings.findChildViewById(rootView, id);
      if (frRecently == null) {
        break missingId;
      }

      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // include5 is stored as the binding built from the view rather than as the view itself, so
      // callers reach the title bar's children through it.
      TitleBarBackBinding binding_include5 = TitleBarBackBinding.bind(include5);

      id = R.id.rcvChild;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.rcvParent;
      RecyclerView rcvParent = ViewBindings.findChildViewById(rootView, id);
      if (rcvParent == null) {
        break missingId;
      }

      id = R.id.rcvRecently;
      RecyclerView rcvRecently = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecently == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three RecyclerViews share a
      // type, so swapping rcvChild and rcvParent would still compile but bind the wrong lists.
      return new ActivityVcategoryNewBinding((ConstraintLayout) rootView, btnAccept, btnReset,
          frRecently, binding_include5, rcvChild, rcvParent, rcvRecently);
    }
    // Reached only through a break, with id holding the first missing view's id. For example, it
    // holds R.id.frRecently when btnAccept and btnReset exist but frRecently does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
