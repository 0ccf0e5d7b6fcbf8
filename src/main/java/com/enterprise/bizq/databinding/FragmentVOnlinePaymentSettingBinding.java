/*
 * Binds the fragment_v_online_payment_setting layout, rooted at a ConstraintLayout, to a Button,
 * three EditTexts and six TextViews. inflate builds the view tree and passes its root to bind.
 * bind resolves all ten children before it calls the private constructor, so every field of a
 * binding it returns is non-null.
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

/**
 * Holds view references only; nothing here reads or checks what is typed into keyET, merchantET or
 * terminalET.
 */
public final class FragmentVOnlinePaymentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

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

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private FragmentVOnlinePaymentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView key2TV, @NonNull EditText keyET,
      @NonNull TextView keyTV, @NonNull TextView merchant2TV, @NonNull EditText merchantET,
      @NonNull TextView merchantTV, @NonNull TextView terminal2TV, @NonNull EditText terminalET,
      @NonNull TextView terminalTV) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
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
  public static FragmentVOnlinePaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the new view tree unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVOnlinePaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires, while a
    // given parent still provides layout params. The addView that follows needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_v_online_payment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVOnlinePaymentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in field order from btnConfirm to terminalTV. For instance, if keyET is
    // absent, the block exits with id equal to R.id.keyET after btnConfirm and key2TV were found,
    // and the message reads Missing required view with ID: com.enterprise.bizq:id/keyET.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.key2TV;
      TextView key2TV = ViewBindings.findChildViewById(rootView, id);
      if (key2TV == null) {
        break missingId;
      }

      id = R.id.keyET;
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

      // The ConstraintLayout cast is the last check: a root of another type throws
      // ClassCastException only after all ten children were found.
      return new FragmentVOnlinePaymentSettingBinding((ConstraintLayout) rootView, btnConfirm,
          key2TV, keyET, keyTV, merchant2TV, merchantET, merchantTV, terminal2TV, terminalET,
          terminalTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
