/*
 * Binds the views of the fragment_vmerchant_login layout to typed final fields. Both inflate
 * overloads inflate that layout and pass its root to bind, which looks up eleven child views in a
 * fixed order and builds the binding through the private constructor. If any view is absent, bind
 * throws a NullPointerException naming the first one it missed, so it never returns a partly
 * filled binding. The root is held as a ScrollView and returned by getRoot.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVmerchantLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot, which returns it typed as a
   * ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnTogglePass;

  @NonNull
  public final EditText edtBusinessId;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final LinearLayout lyId;

  @NonNull
  public final LinearLayout lyUsername;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRecoverId;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so a binding is built only by bind once all eleven lookups have succeeded; every
   * field is final and set exactly once here.
   */
  private FragmentVmerchantLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull ImageButton btnTogglePass, @NonNull EditText edtBusinessId,
      @NonNull EditText edtPassword, @NonNull EditText edtUsername, @NonNull LinearLayout lyId,
      @NonNull LinearLayout lyUsername, @NonNull RelativeLayout rlPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRecoverId,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTogglePass = btnTogglePass;
    this.edtBusinessId = edtBusinessId;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.lyId = lyId;
    this.lyUsername = lyUsername;
    this.rlPassword = rlPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRecoverId = tvRecoverId;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVmerchantLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVmerchantLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by hand below, so the value passed to bind is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_vmerchant_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view tree that was inflated elsewhere, provided it holds every id below; the
   * lookup order decides which id is reported when more than one is absent, e.g. btnLogin is named
   * before edtPassword.
   */
  @NonNull
  public static FragmentVmerchantLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTogglePass;
      ImageButton btnTogglePass = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePass == null) {
        break missingId;
      }

      id = R.id.edtBusinessId;
      EditText edtBusinessId = ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessId == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.lyId;
      LinearLayout lyId = ViewBindings.findChildViewById(rootView, id);
      if (lyId == null) {
        break missingId;
      }

      id = R.id.lyUsername;
      LinearLayout lyUsername = ViewBindings.findChildViewById(rootView, id);
      if (lyUsername == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvRecoverId;
      TextView tvRecoverId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverId == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ScrollView, even when
      // all eleven child views were found.
      return new FragmentVmerchantLoginBinding((ScrollView) rootView, btnLogin, btnTogglePass,
          edtBusinessId, edtPassword, edtUsername, lyId, lyUsername, rlPassword, tvForgotPassword,
          tvRecoverId, tvRegister);
    }
    // Only a break reaches this point, so id is the first id that was not found; getResourceName
    // gives its full package:type/entry name, e.g. com.enterprise.bizq:id/btnLogin, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
