/*
 * Holds typed references to the views of the fragment_shipping_range layout. Both inflate
 * overloads inflate that layout and hand its root to bind. bind can also be used on a view that
 * was inflated elsewhere. It finds ten child views by id and passes them, together with the root,
 * to the private constructor. A missing child stops bind with a NullPointerException naming its
 * id, and a root that is not a ConstraintLayout fails at the final cast.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentShippingRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as line1 is, so only View methods are available on it without a further
   * cast.
   */
  @NonNull
  public final View bgV;

  /**
   * A nested ConstraintLayout found by id. It is a separate object from the root, even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout byWeightCL;

  @NonNull
  public final TextView editTV;

  @NonNull
  public final TextView freightRB;

  @NonNull
  public final TextView freightTV;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView nationalRV;

  @NonNull
  public final TextView other1TV;

  @NonNull
  public final TextView otherTV;

  @NonNull
  public final TextView rangeTV;

  /**
   * The constructor is private and only reached from bind once all ten children are non-null. It
   * just stores its arguments.
   */
  private FragmentShippingRangeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgV,
      @NonNull ConstraintLayout byWeightCL, @NonNull TextView editTV,
      @NonNull TextView freightRB, @NonNull TextView freightTV, @NonNull View line1,
      @NonNull RecyclerView nationalRV, @NonNull TextView other1TV, @NonNull TextView otherTV,
      @NonNull TextView rangeTV) {
    this.rootView = rootView;
    this.bgV = bgV;
    this.byWeightCL = byWeightCL;
    this.editTV = editTV;
    this.freightRB = freightRB;
    this.freightTV = freightTV;
    this.line1 = line1;
    this.nationalRV = nationalRV;
    this.other1TV = other1TV;
    this.otherTV = otherTV;
    this.rangeTV = rangeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation. Attaching happens on
    // the next line, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shipping_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingRangeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each lookup assigns id before searching, so after any break id names the absent view.
    // Example: if nationalRV is absent, bgV through line1 have been found, id is R.id.nationalRV,
    // and the exception names that id.
    missingId: {
      id = R.id.bgV;
      // findChildViewById is generic, so its result takes the type of the local it is assigned to.
      // A view whose actual class does not match would fail with ClassCastException at this
      // assignment.
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.byWeightCL;
      ConstraintLayout byWeightCL = ViewBindings.findChildViewById(rootView, id);
      if (byWeightCL == null) {
        break missingId;
      }

      id = R.id.editTV;
      TextView editTV = ViewBindings.findChildViewById(rootView, id);
      if (editTV == null) {
        break missingId;
      }

      id = R.id.freightRB;
      TextView freightRB = ViewBindings.findChildViewById(rootView, id);
      if (freightRB == null) {
        break missingId;
      }

      id = R.id.freightTV;
      TextView freightTV = ViewBindings.findChildViewById(rootView, id);
      if (freightTV == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nationalRV;
      RecyclerView nationalRV = ViewBindings.findChildViewById(rootView, id);
      if (nationalRV == null) {
        break missingId;
      }

      id = R.id.other1TV;
      TextView other1TV = ViewBindings.findChildViewById(rootView, id);
      if (other1TV == null) {
        break missingId;
      }

      id = R.id.otherTV;
      TextView otherTV = ViewBindings.findChildViewById(rootView, id);
      if (otherTV == null) {
        break missingId;
      }

      id = R.id.rangeTV;
      TextView rangeTV = ViewBindings.findChildViewById(rootView, id);
      if (rangeTV == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentShippingRangeBinding((ConstraintLayout) rootView, bgV, byWeightCL, editTV,
          freightRB, freightTV, line1, nationalRV, other1TV, otherTV, rangeTV);
    }
    // Only reachable through a break, with id set to the failing lookup. The numeric id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
