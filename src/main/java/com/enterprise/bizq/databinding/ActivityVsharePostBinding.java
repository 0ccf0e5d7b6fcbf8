/*
 * Maps the activity_vshare_post layout onto fields: a nested title bar binding, a RecyclerView and
 * a Button stored as tvConfirm. The inflate overloads build the tree and pass its root to bind.
 * bind finds the three children in order, casts the root to ConstraintLayout and builds the
 * instance only when all three are present.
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

public final class ActivityVsharePostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include50;

  @NonNull
  public final RecyclerView rcvShare;

  @NonNull
  public final Button tvConfirm;

  private ActivityVsharePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include50, @NonNull RecyclerView rcvShare,
      @NonNull Button tvConfirm) {
    this.rootView = rootView;
    this.include50 = include50;
    this.rcvShare = rcvShare;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVsharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVsharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_vshare_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVsharePostBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just searched for, so breaking out reports that view. For example, a
    // layout lacking rcvShare yields "Missing required view with ID:
    // com.enterprise.bizq:id/rcvShare", and tvConfirm is never looked up.
    missingId: {
      id = R.id.include50;
      View include50 = ViewBindings.findChildViewById(rootView, id);
      if (include50 == null) {
        break missingId;
      }
      // Only the include is turned into a nested binding; the other children are kept as plain
      // views.
      TitleBarBackBinding binding_include50 = TitleBarBackBinding.bind(include50);

      id = R.id.rcvShare;
      RecyclerView rcvShare = ViewBindings.findChildViewById(rootView, id);
      if (rcvShare == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityVsharePostBinding((ConstraintLayout) rootView, binding_include50, rcvShare,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
