/*
 * Binds the activity_vcommon_category_detail layout, which has a ConstraintLayout root, to five
 * children: btnSave, btnView, the include7 title bar wrapped as a TitleBarBackBinding, the
 * rcvChild list and tvCatName. inflate builds the tree and calls bind. bind checks the ids in that
 * order and throws a NullPointerException naming the first missing one.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVcommonCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * btnView is a TextView, not a Button, so Button-only API is unavailable on it.
   */
  @NonNull
  public final TextView btnView;

  @NonNull
  public final TitleBarBackBinding include7;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final TextView tvCatName;

  private ActivityVcommonCategoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull TextView btnView, @NonNull TitleBarBackBinding include7,
      @NonNull RecyclerView rcvChild, @NonNull TextView tvCatName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnView = btnView;
    this.include7 = include7;
    this.rcvChild = rcvChild;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcommonCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcommonCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params without adding the
    // view. Attaching follows only if attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_vcommon_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcommonCategoryDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Each lookup first stores its id, so if btnSave was found but btnView was not, the message
      // names btnView.
      id = R.id.btnView;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.include7;
      View include7 = ViewBindings.findChildViewById(rootView, id);
      if (include7 == null) {
        break missingId;
      }
      // include7 is kept as its binding rather than as the bare view.
      TitleBarBackBinding binding_include7 = TitleBarBackBinding.bind(include7);

      id = R.id.rcvChild;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.tvCatName;
      TextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // Arguments match the constructor order. btnView and tvCatName are both TextViews, so
      // swapping them would still compile.
      return new ActivityVcommonCategoryDetailBinding((ConstraintLayout) rootView, btnSave, btnView,
          binding_include7, rcvChild, tvCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
