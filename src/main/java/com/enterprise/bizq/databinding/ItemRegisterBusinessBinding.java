/*
 * Binds the item_register_business layout to typed references for a card, two text views and a
 * plain view. inflate creates the layout and passes its root to bind, or a caller can bind an
 * existing tree directly. bind looks up the four children by id in a fixed order. It returns a
 * filled instance or throws, naming the first id that was not found. The root must be a
 * ConstraintLayout, as bind casts it.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemRegisterBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget type can sit under view_result in the layout.
   */
  @NonNull
  public final View viewResult;

  /**
   * Private, so instances exist only after all four lookups in bind succeed.
   */
  private ItemRegisterBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView tvPosition, @NonNull TextView tvTitle,
      @NonNull View viewResult) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.viewResult = viewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The returned view is the layout root, which is what
    // bind needs. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_register_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterBusinessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves the id of the missing view for the message, and
    // the checks after it do not run.
    missingId: {
      // The id here is cardView in camelCase, unlike the snake_case ids below. The layout must use
      // exactly these names.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_result;
      View viewResult = ViewBindings.findChildViewById(rootView, id);
      if (viewResult == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root of another type throws
      // ClassCastException at this cast.
      return new ItemRegisterBusinessBinding((ConstraintLayout) rootView, cardView, tvPosition,
          tvTitle, viewResult);
    }
    // Turns the missing id into its resource name. If view_result is absent, for example, the
    // message ends with id/view_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
