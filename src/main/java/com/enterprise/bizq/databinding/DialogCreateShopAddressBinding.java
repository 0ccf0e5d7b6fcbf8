/*
 * Binds the dialog_create_shop_address layout, rooted at a LinearLayout, to its address input and
 * its message text. inflate loads the layout and passes its root to bind, or a caller can bind an
 * existing view directly. bind returns an instance only when both children are found; otherwise it
 * throws with the missing id.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class DialogCreateShopAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final TextView tvMsg;

  /**
   * Keeps the two children exactly as bind found them. Both fields are final and are never null
   * once the binding exists.
   */
  private DialogCreateShopAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText edtAddress,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.edtAddress = edtAddress;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateShopAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_shop_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateShopAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // edt_address is looked up before tv_msg, so if both are missing the error names
      // edt_address. A root that is not a ViewGroup also fails here, because it has no children to
      // search.
      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DialogCreateShopAddressBinding((LinearLayout) rootView, edtAddress, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
