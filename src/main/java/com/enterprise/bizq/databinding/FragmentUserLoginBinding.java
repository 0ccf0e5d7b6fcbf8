/*
 * Holds typed references to the views of the fragment_user_login layout, whose root must be a
 * ScrollView. The inflate overloads inflate that layout and pass the root to bind, which can also
 * bind a view inflated elsewhere. bind looks up thirteen children by id in a fixed order and
 * builds the binding through the private constructor only if every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id. All fields are final and set once.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentUserLoginBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot typed as ScrollView, so callers get the
   * scroll container without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnTogglePass;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivTikTok;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final Spinner spiAreaCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAlternative;

  @NonNull
  public final TextView tvRegister;

  /**
   * The constructor is private, so a binding exists only after bind has found all thirteen views.
   * It stores the arguments unchanged.
   */
  private FragmentUserLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull ImageButton btnTogglePass, @NonNull EditText edtPassword,
      @NonNull EditText edtPhone, @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivTikTok, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout rlPassword, @NonNull Spinner spiAreaCode, @NonNull TextView textView,
      @NonNull TextView tvAlternative, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTogglePass = btnTogglePass;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivTikTok = ivTikTok;
    this.linearLayout = linearLayout;
    this.rlPassword = rlPassword;
    this.spiAreaCode = spiAreaCode;
    this.textView = textView;
    this.tvAlternative = tvAlternative;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root rather than parent. The
    // attach step below runs only when attachToParent is true, and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Leaving this labelled block by break skips the return and reaches the throw below, with id
    // still holding the last id assigned.
    missingId: {
      id = R.id.btnLogin;
      // The lookup result is assigned to the declared widget type without a check here. A view
      // with that id but a different class would throw ClassCastException rather than the
      // missing-view error.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTogglePass;
      ImageButton btnTogglePass = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePass == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      // Example: if ivTikTok is absent, btnLogin through ivGoogle were found first, id equals
      // R.id.ivTikTok, and the message ends with that id's resource name.
      id = R.id.ivTikTok;
      ImageView ivTikTok = ViewBindings.findChildViewById(rootView, id);
      if (ivTikTok == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.spiAreaCode;
      Spinner spiAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spiAreaCode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAlternative;
      TextView tvAlternative = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternative == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ScrollView fails only after all thirteen
      // children have been found.
      return new FragmentUserLoginBinding((ScrollView) rootView, btnLogin, btnTogglePass,
          edtPassword, edtPhone, ivFacebook, ivGoogle, ivTikTok, linearLayout, rlPassword,
          spiAreaCode, textView, tvAlternative, tvRegister);
    }
    // getResourceName converts the failing numeric id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
