/*
 * Binds the keyword screen's layout, activity_v_keywords, to typed fields, including a nested
 * title-bar binding for an included layout. inflate builds the tree and delegates to bind. bind
 * looks up every required view by id in a fixed order, wraps the included layout's root in its own
 * binding, and only then calls the private constructor. The root is cast to ConstraintLayout, and
 * the first missing view stops binding with a NullPointerException naming its id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVKeywordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtKeyword;

  @NonNull
  public final FrameLayout frameLayout8;

  /**
   * Holds a binding object for the included title bar, not the included View itself.
   */
  @NonNull
  public final TitleBarBackBinding include40;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rcvKeyword;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final Button tvAdd;

  private ActivityVKeywordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtKeyword, @NonNull FrameLayout frameLayout8,
      @NonNull TitleBarBackBinding include40, @NonNull ImageView ivEdit,
      @NonNull RecyclerView rcvKeyword, @NonNull TextView textView29, @NonNull Button tvAdd) {
    this.rootView = rootView;
    this.edtKeyword = edtKeyword;
    this.frameLayout8 = frameLayout8;
    this.include40 = include40;
    this.ivEdit = ivEdit;
    this.rcvKeyword = rcvKeyword;
    this.textView29 = textView29;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so the root still gets layout params from parent;
    // attachToParent true with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.activity_v_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVKeywordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.edtKeyword;
      EditText edtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edtKeyword == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.include40;
      // Fetched as a plain View, and this null check covers only the include's root.
      View include40 = ViewBindings.findChildViewById(rootView, id);
      if (include40 == null) {
        break missingId;
      }
      // Wraps the include's root so callers reach its children through include40 rather than by
      // id.
      TitleBarBackBinding binding_include40 = TitleBarBackBinding.bind(include40);

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rcvKeyword;
      RecyclerView rcvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rcvKeyword == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      Button tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root is cast here with no prior check, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException only after every lookup has succeeded.
      return new ActivityVKeywordsBinding((ConstraintLayout) rootView, edtKeyword, frameLayout8,
          binding_include40, ivEdit, rcvKeyword, textView29, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
