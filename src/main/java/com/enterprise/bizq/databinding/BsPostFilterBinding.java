/*
 * Exposes the bs_post_filter layout as typed fields. Its FrameLayout root holds a distance
 * EditText, a distance FrameLayout, an industry RecyclerView, a SeekBar, and apply and exit
 * TextViews. inflate builds the tree and hands it to bind. bind resolves six children by their
 * snake_case ids, stores them under camelCase field names, and either returns the binding or
 * throws, naming the first id not found.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsPostFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtDistance;

  @NonNull
  public final FrameLayout frDistance;

  @NonNull
  public final RecyclerView rcvIndustry;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvExit;

  private BsPostFilterBinding(@NonNull FrameLayout rootView, @NonNull EditText edtDistance,
      @NonNull FrameLayout frDistance, @NonNull RecyclerView rcvIndustry, @NonNull SeekBar seekbar,
      @NonNull TextView tvApply, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.edtDistance = edtDistance;
    this.frDistance = frDistance;
    this.rcvIndustry = rcvIndustry;
    this.seekbar = seekbar;
    this.tvApply = tvApply;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsPostFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPostFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent.
    // The optional attach is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bs_post_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsPostFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are checked in this order: edt_distance, fr_distance, rcv_industry, seekbar, tv_apply,
    // tv_exit. The first null ends the block with id still set to that lookup, so a layout lacking
    // both seekbar and tv_exit is reported as missing seekbar.
    missingId: {
      id = R.id.edt_distance;
      EditText edtDistance = ViewBindings.findChildViewById(rootView, id);
      if (edtDistance == null) {
        break missingId;
      }

      id = R.id.fr_distance;
      FrameLayout frDistance = ViewBindings.findChildViewById(rootView, id);
      if (frDistance == null) {
        break missingId;
      }

      id = R.id.rcv_industry;
      RecyclerView rcvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rcvIndustry == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so rootView must be a FrameLayout. Any other view type
      // fails this cast even after all six lookups have succeeded.
      return new BsPostFilterBinding((FrameLayout) rootView, edtDistance, frDistance, rcvIndustry,
          seekbar, tvApply, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
