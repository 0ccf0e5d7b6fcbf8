/*
 * Maps the activity_vcollection layout to typed views: the btnFinish button, the include63 title
 * bar as a TitleBarBackBinding, the rcvCollection list and tvCreate. inflate creates the tree and
 * passes it to bind. bind finds each id in order and throws a NullPointerException naming the
 * first absent one. Only bind calls the private constructor, so no field is null.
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

public final class ActivityVcollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final TitleBarBackBinding include63;

  @NonNull
  public final RecyclerView rcvCollection;

  /**
   * tvCreate is a TextView here, while the same name is a Button in ActivityVcategoryBinding, so
   * shared code cannot assume Button.
   */
  @NonNull
  public final TextView tvCreate;

  private ActivityVcollectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull TitleBarBackBinding include63, @NonNull RecyclerView rcvCollection,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.include63 = include63;
    this.rcvCollection = rcvCollection;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcollection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcollectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The four lookups run in the order btnFinish, include63, rcvCollection, tvCreate, and the
      // first null ends the block.
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.include63;
      View include63 = ViewBindings.findChildViewById(rootView, id);
      if (include63 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include63 = TitleBarBackBinding.bind(include63);

      id = R.id.rcvCollection;
      RecyclerView rcvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rcvCollection == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new ActivityVcollectionBinding((ConstraintLayout) rootView, btnFinish,
          binding_include63, rcvCollection, tvCreate);
    }
    // id still holds the failed lookup, so getResourceName yields a name like
    // package:id/rcvCollection for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
