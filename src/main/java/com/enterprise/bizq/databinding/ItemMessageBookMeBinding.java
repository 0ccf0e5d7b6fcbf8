/*
 * Binds the item_message_book_me layout, a RelativeLayout root holding a loading progress bar, a
 * content LinearLayout, a reply container, and date, item list and booked size texts. Views come
 * in through inflate, which then calls bind, or through bind directly. bind finds six children in
 * a fixed order and either builds a holder with all of them or throws. The root is reachable both
 * from getRoot and from the public root field.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class ItemMessageBookMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a ProgressBar. If the view under iv_loading is of another type, the lookup in bind
   * throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvListItems;

  @NonNull
  public final TextView tvSizeBooked;

  private ItemMessageBookMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ivLoading, @NonNull LinearLayout lyContent,
      @NonNull FrameLayout replyLayout, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvListItems, @NonNull TextView tvSizeBooked) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.lyContent = lyContent;
    this.replyLayout = replyLayout;
    this.root = root;
    this.tvDate = tvDate;
    this.tvListItems = tvListItems;
    this.tvSizeBooked = tvSizeBooked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBookMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBookMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment is left to attachToParent, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_message_book_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBookMeBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: iv_loading, ly_content, replyLayout, tv_date, tv_list_items,
    // tv_size_booked. The first one found null decides which id the exception reports.
    missingId: {
      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The root is cast directly because it cannot be absent. A different root type fails here
      // with ClassCastException before the text views are searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_list_items;
      TextView tvListItems = ViewBindings.findChildViewById(rootView, id);
      if (tvListItems == null) {
        break missingId;
      }

      id = R.id.tv_size_booked;
      TextView tvSizeBooked = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeBooked == null) {
        break missingId;
      }

      return new ItemMessageBookMeBinding((RelativeLayout) rootView, ivLoading, lyContent,
          replyLayout, root, tvDate, tvListItems, tvSizeBooked);
    }
    // Example: with ly_content and tv_date both absent, only ly_content is named, because the
    // block exits at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
