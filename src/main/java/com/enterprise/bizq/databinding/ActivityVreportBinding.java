/*
 * Binds the views of the activity_vreport layout to typed fields. inflate builds the view tree
 * from that layout and hands the root to bind. bind looks up seven required children in a fixed
 * order, wraps the included view in a TitleBarBackBinding, and only then constructs the object
 * through the private constructor. Any missing child stops the lookup with a NullPointerException,
 * so a binding that bind returns never holds a null view.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ActivityVreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included view, produced by TitleBarBackBinding.bind from the raw view
   * found under include.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvReport;

  @NonNull
  public final TextView reportCancelTV;

  @NonNull
  public final EditText reportET;

  @NonNull
  public final ImageView reportImageIV;

  @NonNull
  public final TextView reportImageTV;

  @NonNull
  public final TextView reportOKTV;

  private ActivityVreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView rcvReport,
      @NonNull TextView reportCancelTV, @NonNull EditText reportET,
      @NonNull ImageView reportImageIV, @NonNull TextView reportImageTV,
      @NonNull TextView reportOKTV) {
    this.rootView = rootView;
    this.include = include;
    this.rcvReport = rcvReport;
    this.reportCancelTV = reportCancelTV;
    this.reportET = reportET;
    this.reportImageIV = reportImageIV;
    this.reportImageTV = reportImageTV;
    this.reportOKTV = reportOKTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater uses the parent only
    // for layout params, and the root is added by hand below. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVreportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this block it still holds
    // the id that failed. For example, if reportImageIV is missing, include through reportET
    // succeed and the exception names reportImageIV.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the remaining checks, so it is created and then
      // discarded if a later view turns out to be missing.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvReport;
      RecyclerView rcvReport = ViewBindings.findChildViewById(rootView, id);
      if (rcvReport == null) {
        break missingId;
      }

      id = R.id.reportCancelTV;
      TextView reportCancelTV = ViewBindings.findChildViewById(rootView, id);
      if (reportCancelTV == null) {
        break missingId;
      }

      id = R.id.reportET;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id that is not an EditText throws ClassCastException here.
      EditText reportET = ViewBindings.findChildViewById(rootView, id);
      if (reportET == null) {
        break missingId;
      }

      id = R.id.reportImageIV;
      ImageView reportImageIV = ViewBindings.findChildViewById(rootView, id);
      if (reportImageIV == null) {
        break missingId;
      }

      id = R.id.reportImageTV;
      TextView reportImageTV = ViewBindings.findChildViewById(rootView, id);
      if (reportImageTV == null) {
        break missingId;
      }

      id = R.id.reportOKTV;
      TextView reportOKTV = ViewBindings.findChildViewById(rootView, id);
      if (reportOKTV == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityVreportBinding((ConstraintLayout) rootView, binding_include, rcvReport,
          reportCancelTV, reportET, reportImageIV, reportImageTV, reportOKTV);
    }
    // getResourceName turns the numeric id left by the failed check into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
