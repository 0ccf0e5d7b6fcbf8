/*
 * Gives typed access to the activity_vchat_forward layout: a SearchView, two RecyclerViews, three
 * TextViews, an ImageView, two RelativeLayouts and an included title bar wrapped as a
 * TitleBarBackBinding. inflate creates the tree and delegates to bind. bind checks the ten ids in
 * a fixed order and throws a NullPointerException naming the first one not found. The private
 * constructor is reached only from bind, so each public field is non-null on any instance.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVchatForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edtSize is an androidx.appcompat SearchView, not an EditText, so its text is read through the
   * query methods.
   */
  @NonNull
  public final SearchView edtSize;

  @NonNull
  public final TitleBarBackBinding include21;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed RelativeLayout despite the linearLayout name, so code that treats it as a LinearLayout
   * would not compile.
   */
  @NonNull
  public final RelativeLayout linearLayout6;

  @NonNull
  public final RecyclerView rcvSelectUsers;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final RelativeLayout rlNewAction;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvType;

  private ActivityVchatForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView edtSize, @NonNull TitleBarBackBinding include21,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout linearLayout6,
      @NonNull RecyclerView rcvSelectUsers, @NonNull RecyclerView rcvUsers,
      @NonNull RelativeLayout rlNewAction, @NonNull TextView tvForward,
      @NonNull TextView tvNextStep, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edtSize = edtSize;
    this.include21 = include21;
    this.ivArrow = ivArrow;
    this.linearLayout6 = linearLayout6;
    this.rcvSelectUsers = rcvSelectUsers;
    this.rcvUsers = rcvUsers;
    this.rlNewAction = rlNewAction;
    this.tvForward = tvForward;
    this.tvNextStep = tvNextStep;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVchatForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from its XML attributes
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVchatForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the caller's flag alone decides attaching. parent is still
    // passed so that its layout params apply.
    View root = inflater.inflate(R.layout.activity_vchat_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVchatForwardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Some ids are snake_case, like edt_size and iv_arrow, while the fields are camelCase.
      // Renaming the id in the layout means updating the R.id reference here, not the field.
      id = R.id.edt_size;
      SearchView edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      id = R.id.include21;
      View include21 = ViewBindings.findChildViewById(rootView, id);
      if (include21 == null) {
        break missingId;
      }
      // The included view is stored as its binding, so the title bar's children are reached
      // through include21.
      TitleBarBackBinding binding_include21 = TitleBarBackBinding.bind(include21);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      RelativeLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.rcvSelectUsers;
      // rcvSelectUsers and rcvUsers are both RecyclerViews and only their ids keep them apart, so
      // the two lookups must not swap ids.
      RecyclerView rcvSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectUsers == null) {
        break missingId;
      }

      id = R.id.rcvUsers;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.rlNewAction;
      RelativeLayout rlNewAction = ViewBindings.findChildViewById(rootView, id);
      if (rlNewAction == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (three TextViews,
      // two RecyclerViews, two RelativeLayouts), so a misordered call still compiles.
      return new ActivityVchatForwardBinding((ConstraintLayout) rootView, edtSize, binding_include21,
          ivArrow, linearLayout6, rcvSelectUsers, rcvUsers, rlNewAction, tvForward, tvNextStep,
          tvType);
    }
    // id holds whichever lookup failed first; for example, R.id.tvNextStep if every view up to
    // tvForward was found. getResourceName turns it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
