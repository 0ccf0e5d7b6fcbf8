/*
 * Holds typed references to the views of the activity_vcategory layout. inflate builds the view
 * tree and passes it to bind, which finds each required child by id and throws on the first one it
 * cannot find. Only bind calls the private constructor, so every public field is non-null. The
 * include11 child is handed to TitleBarBackBinding.bind, so the title bar's own views are reached
 * through that nested binding.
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

public final class ActivityVcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final TitleBarBackBinding include11;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final Button tvCreate;

  private ActivityVcategoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull TitleBarBackBinding include11, @NonNull RecyclerView rcvCategory,
      @NonNull Button tvCreate) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.include11 = include11;
    this.rcvCategory = rcvCategory;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding the root to it. The view is attached separately below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcategoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. If both btnFinish
    // and tvCreate were absent, the message would name btnFinish.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.include11;
      View include11 = ViewBindings.findChildViewById(rootView, id);
      if (include11 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include11 = TitleBarBackBinding.bind(include11);

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVcategoryBinding((ConstraintLayout) rootView, btnFinish,
          binding_include11, rcvCategory, tvCreate);
    }
    // getResourceName gives a full name such as package:id/rcvCategory, which makes the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
