/*
 * Binds the activity_vcreate_tag layout, rooted in a ConstraintLayout, to btnDelete, edtTag,
 * rcvTag, textView15, textView16, tvCreate and a TitleBarBackBinding built from include62. The
 * inflate methods create the hierarchy and hand it to bind, which is also the entry point for a
 * hierarchy inflated elsewhere. bind resolves the seven IDs in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so it never returns a partial binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVcreateTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final EditText edtTag;

  @NonNull
  public final TitleBarBackBinding include62;

  @NonNull
  public final RecyclerView rcvTag;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvCreate;

  /**
   * Private, so that every instance comes from bind with all seven views already confirmed
   * non-null.
   */
  private ActivityVcreateTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull EditText edtTag,
      @NonNull TitleBarBackBinding include62, @NonNull RecyclerView rcvTag,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.edtTag = edtTag;
    this.include62 = include62;
    this.rcvTag = rcvTag;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout parameters.
   */
  @NonNull
  public static ActivityVcreateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView rather than the inflater, so a null parent with attachToParent true
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityVcreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcreate_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcreateTagBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // If edtTag is missing, id still holds R.id.edtTag at the break, and no later lookup runs.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edtTag;
      EditText edtTag = ViewBindings.findChildViewById(rootView, id);
      if (edtTag == null) {
        break missingId;
      }

      id = R.id.include62;
      View include62 = ViewBindings.findChildViewById(rootView, id);
      if (include62 == null) {
        break missingId;
      }
      // Only this binding is stored, not the include view, and it is built before rcvTag is looked
      // up.
      TitleBarBackBinding binding_include62 = TitleBarBackBinding.bind(include62);

      id = R.id.rcvTag;
      RecyclerView rcvTag = ViewBindings.findChildViewById(rootView, id);
      if (rcvTag == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityVcreateTagBinding((ConstraintLayout) rootView, btnDelete, edtTag,
          binding_include62, rcvTag, textView15, textView16, tvCreate);
    }
    // Converts the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
