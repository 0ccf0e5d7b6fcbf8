/*
 * Binds layout activity_v_public_publications to typed fields: three TextViews, an ImageView, a
 * RecyclerView, a Button and two nested bindings for included layouts. Either inflate overload
 * builds the tree and then defers to bind, which checks the eight ids one after another. bind
 * builds the object through the private constructor only when none of the eight ids is missing. If
 * a lookup fails, bind throws NullPointerException naming the missing id. An instance therefore
 * either has every field set or is never created.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVPublicPublicationsBinding implements ViewBinding {
  /**
   * Root of the tree, returned typed as ConstraintLayout by getRoot so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMyComment;

  @NonNull
  public final ImageView btnMyCommentIV;

  @NonNull
  public final TextView btnNewComment;

  /**
   * Nested binding for the first included layout; like include36 below, it stores the binding
   * object, not the include's root View.
   */
  @NonNull
  public final TitleSearchBarBinding include32;

  @NonNull
  public final TitleBarBackNoDividerBinding include36;

  @NonNull
  public final RecyclerView rcvPost;

  @NonNull
  public final Button tvCreate;

  @NonNull
  public final TextView tvNotification;

  /**
   * Parameter order must match the call in bind; swapping two same-typed arguments, such as the
   * TextViews, still compiles but stores each view in the wrong field.
   */
  private ActivityVPublicPublicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMyComment, @NonNull ImageView btnMyCommentIV,
      @NonNull TextView btnNewComment, @NonNull TitleSearchBarBinding include32,
      @NonNull TitleBarBackNoDividerBinding include36, @NonNull RecyclerView rcvPost,
      @NonNull Button tvCreate, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.btnMyComment = btnMyComment;
    this.btnMyCommentIV = btnMyCommentIV;
    this.btnNewComment = btnNewComment;
    this.include32 = include32;
    this.include36 = include36;
    this.rcvPost = rcvPost;
    this.tvCreate = tvCreate;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVPublicPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVPublicPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is this layout's root, which bind
    // expects; when asked, it is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_v_public_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVPublicPublicationsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The ids are checked in this order, so when several views are missing the error names the
    // earliest, for example btnNewComment before tvNotification.
    missingId: {
      id = R.id.btnMyComment;
      TextView btnMyComment = ViewBindings.findChildViewById(rootView, id);
      if (btnMyComment == null) {
        break missingId;
      }

      id = R.id.btnMyCommentIV;
      ImageView btnMyCommentIV = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCommentIV == null) {
        break missingId;
      }

      id = R.id.btnNewComment;
      TextView btnNewComment = ViewBindings.findChildViewById(rootView, id);
      if (btnNewComment == null) {
        break missingId;
      }

      id = R.id.include32;
      View include32 = ViewBindings.findChildViewById(rootView, id);
      if (include32 == null) {
        break missingId;
      }
      // A view missing inside the included layout makes TitleSearchBarBinding.bind throw here,
      // before include36 and the later ids are looked at.
      TitleSearchBarBinding binding_include32 = TitleSearchBarBinding.bind(include32);

      id = R.id.include36;
      View include36 = ViewBindings.findChildViewById(rootView, id);
      if (include36 == null) {
        break missingId;
      }
      // Same pattern for the second include, bound through TitleBarBackNoDividerBinding.
      TitleBarBackNoDividerBinding binding_include36 = TitleBarBackNoDividerBinding.bind(include36);

      id = R.id.rcvPost;
      RecyclerView rcvPost = ViewBindings.findChildViewById(rootView, id);
      if (rcvPost == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      // The lookup's result type follows the variable, so the view with this id must be a Button
      // or the assignment throws ClassCastException.
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the layout's root element to
      // be a ConstraintLayout.
      return new ActivityVPublicPublicationsBinding((ConstraintLayout) rootView, btnMyComment,
          btnMyCommentIV, btnNewComment, binding_include32, binding_include36, rcvPost, tvCreate,
          tvNotification);
    }
    // getResourceName turns the id left by the break into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
