/*
 * Binds the interval filter row, a LinearLayout root holding start and end EditTexts, matching
 * start and end labels, a title and a clean label. inflate creates the row and hands it to bind,
 * which resolves all six children by id before constructing. The first absent child aborts with an
 * exception naming it, so a constructed binding never holds a null view.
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

public final class ItemFilterIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtEnd;

  @NonNull
  public final EditText edtStart;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterIntervalBinding(@NonNull LinearLayout rootView, @NonNull EditText edtEnd,
      @NonNull EditText edtStart, @NonNull TextView tvClean, @NonNull TextView tvEnd,
      @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtEnd = edtEnd;
    this.edtStart = edtStart;
    this.tvClean = tvClean;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot is false so the call returns
    // the row rather than the parent, and addView below attaches it when requested, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterIntervalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run end field before start field, then the labels; the order only decides which id
      // is reported when several are missing, for instance edt_end is named over tv_title.
      id = R.id.edt_end;
      EditText edtEnd = ViewBindings.findChildViewById(rootView, id);
      if (edtEnd == null) {
        break missingId;
      }

      id = R.id.edt_start;
      EditText edtStart = ViewBindings.findChildViewById(rootView, id);
      if (edtStart == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be that class.
      return new ItemFilterIntervalBinding((LinearLayout) rootView, edtEnd, edtStart, tvClean,
          tvEnd, tvStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
