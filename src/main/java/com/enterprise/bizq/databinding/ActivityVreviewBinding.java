/*
 * Binds the activity_vreview layout. inflate creates the tree and passes its root to bind. bind
 * finds a Button, the included title bar (wrapped in a TitleBarBackBinding) and a RecyclerView,
 * then builds the binding around the ConstraintLayout root. A missing id ends bind with a
 * NullPointerException naming the first one not found, so every field of a returned binding is
 * non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The nested binding for the included title bar, not the included view itself.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvReview;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ActivityVreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvReview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.include = include;
    this.rcvReview = rcvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets up layout params here; adding the view to it happens in the next step,
    // so the returned binding's root is always the layout root.
    View root = inflater.inflate(R.layout.activity_vreview, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_submit, include, rcv_review, and the first one missing is the
    // one named in the exception.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcv_review;
      RecyclerView rcvReview = ViewBindings.findChildViewById(rootView, id);
      if (rcvReview == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a ConstraintLayout.
      return new ActivityVreviewBinding((ConstraintLayout) rootView, btnSubmit, binding_include,
          rcvReview);
    }
    // id still holds the failed lookup, so the message reads like "Missing required view with ID:
    // package:id/rcv_review".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
