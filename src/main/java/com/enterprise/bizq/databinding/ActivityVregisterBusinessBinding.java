/*
 * Binds the views of the activity_vregister_business layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind, which finds each required child by id,
 * wraps the included view in its own TitleBarBackBinding, and stores them all in final fields. The
 * constructor is private and is called only from bind, so every field of a returned object is
 * non-null.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVregisterBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included view, built by TitleBarBackBinding.bind rather than kept as a
   * raw View.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInfoRegister;

  private ActivityVregisterBusinessBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCreate, @NonNull TextView tvInfoRegister) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerview = recyclerview;
    this.tvCreate = tvCreate;
    this.tvInfoRegister = tvInfoRegister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVregisterBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVregisterBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent still supplies
    // layout params, and adds the root afterwards. When attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_vregister_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVregisterBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id always holds the id being checked, so after a break it names the first missing view. For
    // example, if only tvCreate is absent, include and recyclerview pass and the exception names
    // tvCreate.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvInfoRegister;
      TextView tvInfoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRegister == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityVregisterBusinessBinding((FrameLayout) rootView, binding_include,
          recyclerview, tvCreate, tvInfoRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
