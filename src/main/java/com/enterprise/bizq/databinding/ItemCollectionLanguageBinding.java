/*
 * Holds typed references to the four required children of the item_collection_language layout,
 * whose root is a FrameLayout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks the children up in the order edt_name, iv_delete, tv_language, view26 and
 * throws a NullPointerException naming the first ID not found, so a returned binding never has a
 * null field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemCollectionLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view26;

  private ItemCollectionLanguageBinding(@NonNull FrameLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView ivDelete, @NonNull TextView tvLanguage, @NonNull View view26) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.ivDelete = ivDelete;
    this.tvLanguage = tvLanguage;
    this.view26 = view26;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the return
    // value is always the inflated root; a null parent leaves the root without container layout
    // params.
    View root = inflater.inflate(R.layout.item_collection_language, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID for the error
    // message and skips the remaining lookups.
    missingId: {
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = ViewBindings.findChildViewById(rootView, id);
      if (view26 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, and throws ClassCastException
      // if the root is another type.
      return new ItemCollectionLanguageBinding((FrameLayout) rootView, edtName, ivDelete,
          tvLanguage, view26);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
