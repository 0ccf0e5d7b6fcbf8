/*
 * Binds the activity_redsys layout to typed, final fields. inflate builds the tree and hands its
 * root to bind, which finds a button, three EditTexts, six TextViews and an included title bar by
 * id, then passes them with the root to the private constructor. The included view is wrapped by
 * TitleBarBackBinding.bind, so its children are reached through the nested include field. Any
 * absent view makes bind throw instead of returning a partial binding.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityRedsysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  /**
   * Nested binding for the included title bar, created in bind from the view found under
   * R.id.include.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final TextView key2TV;

  @NonNull
  public final EditText keyET;

  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView merchant2TV;

  @NonNull
  public final EditText merchantET;

  @NonNull
  public final TextView merchantTV;

  @NonNull
  public final TextView terminal2TV;

  @NonNull
  public final EditText terminalET;

  @NonNull
  public final TextView terminalTV;

  private ActivityRedsysBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull TitleBarBackBinding include, @NonNull TextView key2TV, @NonNull EditText keyET,
      @NonNull TextView keyTV, @NonNull TextView merchant2TV, @NonNull EditText merchantET,
      @NonNull TextView merchantTV, @NonNull TextView terminal2TV, @NonNull EditText terminalET,
      @NonNull TextView terminalTV) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.include = include;
    this.key2TV = key2TV;
    this.keyET = keyET;
    this.keyTV = keyTV;
    this.merchant2TV = merchant2TV;
    this.merchantET = merchantET;
    this.merchantTV = merchantTV;
    this.terminal2TV = terminal2TV;
    this.terminalET = terminalET;
    this.terminalTV = terminalTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedsysBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedsysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView below does the attaching, so the parent only supplies
    // layout parameters. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_redsys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedsysBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View; the typed wrapper comes from TitleBarBackBinding.bind right
      // after the null check.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before key2TV and the later views are checked, so anything this call raises surfaces
      // ahead of a missing-view error for them.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.key2TV;
      TextView key2TV = ViewBindings.findChildViewById(rootView, id);
      if (key2TV == null) {
        break missingId;
      }

      id = R.id.keyET;
      // The generic lookup is cast to the variable's type, so a view of another class under this
      // id raises ClassCastException rather than returning null.
      EditText keyET = ViewBindings.findChildViewById(rootView, id);
      if (keyET == null) {
        break missingId;
      }

      id = R.id.keyTV;
      TextView keyTV = ViewBindings.findChildViewById(rootView, id);
      if (keyTV == null) {
        break missingId;
      }

      id = R.id.merchant2TV;
      TextView merchant2TV = ViewBindings.findChildViewById(rootView, id);
      if (merchant2TV == null) {
        break missingId;
      }

      id = R.id.merchantET;
      EditText merchantET = ViewBindings.findChildViewById(rootView, id);
      if (merchantET == null) {
        break missingId;
      }

      id = R.id.merchantTV;
      TextView merchantTV = ViewBindings.findChildViewById(rootView, id);
      if (merchantTV == null) {
        break missingId;
      }

      id = R.id.terminal2TV;
      TextView terminal2TV = ViewBindings.findChildViewById(rootView, id);
      if (terminal2TV == null) {
        break missingId;
      }

      id = R.id.terminalET;
      EditText terminalET = ViewBindings.findChildViewById(rootView, id);
      if (terminalET == null) {
        break missingId;
      }

      id = R.id.terminalTV;
      TextView terminalTV = ViewBindings.findChildViewById(rootView, id);
      if (terminalTV == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so reordering same-typed ones would still
      // compile but wire fields to the wrong views. The root cast also fails for any root that is
      // not a ConstraintLayout.
      return new ActivityRedsysBinding((ConstraintLayout) rootView, confirm, binding_include,
          key2TV, keyET, keyTV, merchant2TV, merchantET, merchantTV, terminal2TV, terminalET,
          terminalTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
