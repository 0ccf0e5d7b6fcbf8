/*
 * Binds the fragment_create_product_visibility layout: a root ConstraintLayout holding two
 * buttons, a guideline and a text view, exposed as public final fields. inflate creates the root,
 * attaches it only on request, and passes it to bind. bind resolves the four ids in order and
 * reports the first missing one by resource name in a NullPointerException. Construction happens
 * only after every lookup succeeds.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * A view binding for the layout file {@code fragment_create_product_visibility.xml}.
 */
public final class FragmentCreateProductVisibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final TextView tvCanSee;

  /**
   * Private and reached only from bind, so none of the four child fields can be null.
   */
  private FragmentCreateProductVisibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull Guideline guideline18,
      @NonNull TextView tvCanSee) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.guideline18 = guideline18;
    this.tvCanSee = tvCanSee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProductVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProductVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; parent only shapes its layout
    // params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_create_product_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProductVisibilityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      // Example: if btnLeft is absent, id stays R.id.btnLeft and the remaining three ids are not
      // searched.
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.tvCanSee;
      TextView tvCanSee = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSee == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups pass, and throws
      // ClassCastException for any other root type.
      return new FragmentCreateProductVisibilityBinding((ConstraintLayout) rootView, btnLeft,
          btnRight, guideline18, tvCanSee);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
