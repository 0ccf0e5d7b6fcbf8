/*
 * Gives typed access to the views of the activity_vselect_collection layout. Both inflate
 * overloads create the view tree and pass its root to bind. bind finds each required child by ID,
 * casts the root to ConstraintLayout and throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVselectCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBackBinding include67;

  @NonNull
  public final RecyclerView rcvCollection;

  private ActivityVselectCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include67, @NonNull RecyclerView rcvCollection) {
    this.rootView = rootView;
    this.include67 = include67;
    this.rcvCollection = rcvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVselectCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVselectCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params without attaching it.
    // Attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vselect_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVselectCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. If both views
    // are absent, only include67 is reported because it is checked first.
    missingId: {
      id = R.id.include67;
      View include67 = ViewBindings.findChildViewById(rootView, id);
      if (include67 == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding rather than stored as a raw View, and any
      // exception from that call leaves this method directly.
      TitleBarBackBinding binding_include67 = TitleBarBackBinding.bind(include67);

      id = R.id.rcvCollection;
      RecyclerView rcvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rcvCollection == null) {
        break missingId;
      }

      return new ActivityVselectCollectionBinding((ConstraintLayout) rootView, binding_include67,
          rcvCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
