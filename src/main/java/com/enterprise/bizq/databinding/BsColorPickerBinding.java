/*
 * Builds and holds the views of the bs_color_picker layout. The layout combines a ColorPickerView
 * and a BrightnessSlideBar from the colorpickerview library with red, green, blue and hex edit
 * fields, a hex label, a color view, a color list and an included title bar. inflate builds the
 * tree and calls bind. bind resolves all thirteen children by id, binds the included title bar
 * through TitleBarBackBinding, and stores everything with the ConstraintLayout root. Nothing here
 * links the picker, slider and edit fields to each other; the holder only gives callers the
 * references they need to wire them.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public final class BsColorPickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSlide;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText edtBlue;

  @NonNull
  public final EditText edtGreen;

  @NonNull
  public final EditText edtHex;

  @NonNull
  public final EditText edtRed;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the binding object for the included title bar, not the included View; the bar's own
   * views are reached through it.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final TextView tvHex;

  /**
   * Typed as plain View, like viewColor, so a view of any class at that id is accepted.
   */
  @NonNull
  public final View view28;

  @NonNull
  public final View viewColor;

  /**
   * Private, and it receives the already bound title bar, so bind is the only way instances are
   * made.
   */
  private BsColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlide, @NonNull Button btnAccept,
      @NonNull ColorPickerView colorPickerView, @NonNull EditText edtBlue,
      @NonNull EditText edtGreen, @NonNull EditText edtHex, @NonNull EditText edtRed,
      @NonNull FrameLayout frameLayout, @NonNull TitleBarBackBinding include,
      @NonNull RecyclerView rcvColor, @NonNull TextView tvHex, @NonNull View view28,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.brightnessSlide = brightnessSlide;
    this.btnAccept = btnAccept;
    this.colorPickerView = colorPickerView;
    this.edtBlue = edtBlue;
    this.edtGreen = edtGreen;
    this.edtHex = edtHex;
    this.edtRed = edtRed;
    this.frameLayout = frameLayout;
    this.include = include;
    this.rcvColor = rcvColor;
    this.tvHex = tvHex;
    this.view28 = view28;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root receives no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, and bind
    // needs that root in order to cast it. addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bs_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsColorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.brightnessSlide;
      // The generic lookup takes its type from this assignment. A view at this id that is not a
      // BrightnessSlideBar throws ClassCastException here instead of producing the missing-view
      // message.
      BrightnessSlideBar brightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlide == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.edtBlue;
      EditText edtBlue = ViewBindings.findChildViewById(rootView, id);
      if (edtBlue == null) {
        break missingId;
      }

      id = R.id.edtGreen;
      EditText edtGreen = ViewBindings.findChildViewById(rootView, id);
      if (edtGreen == null) {
        break missingId;
      }

      id = R.id.edtHex;
      EditText edtHex = ViewBindings.findChildViewById(rootView, id);
      if (edtHex == null) {
        break missingId;
      }

      id = R.id.edtRed;
      EditText edtRed = ViewBindings.findChildViewById(rootView, id);
      if (edtRed == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because its contents are bound separately on the next line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // TitleBarBackBinding.bind runs before rcvColor, tvHex, view28 and viewColor are checked, so
      // it is called even when one of those is later found missing.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.rcvColor;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.tvHex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = R.id.view28;
      // Only absence can fail here, never the view's class, because the target type is View.
      View view28 = ViewBindings.findChildViewById(rootView, id);
      if (view28 == null) {
        break missingId;
      }

      id = R.id.viewColor;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // binding_include fills the include slot. The cast requires the layout root to be a
      // ConstraintLayout and happens only after all thirteen lookups succeeded.
      return new BsColorPickerBinding((ConstraintLayout) rootView, brightnessSlide, btnAccept,
          colorPickerView, edtBlue, edtGreen, edtHex, edtRed, frameLayout, binding_include, rcvColor,
          tvHex, view28, viewColor);
    }
    // id holds the lookup that failed. For example, a missing edtHex yields a message ending in
    // id/edtHex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
