/*
 * Gives typed, final references to the seven required views of the activity_shipping_form3 layout:
 * a ViewPager, a RecyclerView, buttons, a text view, a guideline and the nested binding for the
 * included view. inflate creates the tree, and bind resolves every id in a fixed order. bind calls
 * the private constructor only when all views exist; otherwise it throws, naming the first absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.enterprise.bizq.R;

public final class ActivityShippingForm3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeMethodTV;

  /**
   * Only the reference is held; no adapter is set on this ViewPager here.
   */
  @NonNull
  public final ViewPager fragmentVP;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, but it is still required here, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView provinceRV;

  @NonNull
  public final Button saveTV;

  /**
   * Typed as TextView here, while the flat-rate binding declares a field of the same name as
   * Button. Each binding follows its own layout, so code handling both screens cannot assume one
   * class.
   */
  @NonNull
  public final TextView selectProvincesTV;

  private ActivityShippingForm3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeMethodTV, @NonNull ViewPager fragmentVP, @NonNull Guideline guide,
      @NonNull TitleBarBackBinding include, @NonNull RecyclerView provinceRV,
      @NonNull Button saveTV, @NonNull TextView selectProvincesTV) {
    this.rootView = rootView;
    this.changeMethodTV = changeMethodTV;
    this.fragmentVP = fragmentVP;
    this.guide = guide;
    this.include = include;
    this.provinceRV = provinceRV;
    this.saveTV = saveTV;
    this.selectProvincesTV = selectProvincesTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingForm3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingForm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, if any, only shapes layout params during
    // inflation; attaching is the separate addView step.
    View root = inflater.inflate(R.layout.activity_shipping_form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingForm3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this block to the throw after it; passing every check returns
    // from inside it.
    missingId: {
      id = R.id.changeMethodTV;
      Button changeMethodTV = ViewBindings.findChildViewById(rootView, id);
      if (changeMethodTV == null) {
        break missingId;
      }

      id = R.id.fragmentVP;
      ViewPager fragmentVP = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVP == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, and the field receives it
      // rather than the include View.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.provinceRV;
      RecyclerView provinceRV = ViewBindings.findChildViewById(rootView, id);
      if (provinceRV == null) {
        break missingId;
      }

      id = R.id.saveTV;
      Button saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      id = R.id.selectProvincesTV;
      TextView selectProvincesTV = ViewBindings.findChildViewById(rootView, id);
      if (selectProvincesTV == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even though all child views were found.
      return new ActivityShippingForm3Binding((ConstraintLayout) rootView, changeMethodTV,
          fragmentVP, guide, binding_include, provinceRV, saveTV, selectProvincesTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if fragmentVP is the first absent view, id still holds R.id.fragmentVP and the
    // message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
