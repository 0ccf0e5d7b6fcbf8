/*
 * Binds the bs_search_detail layout, rooted in a LinearLayout, to seven typed children, among them
 * an AppCompat SearchView, a RecyclerView, an ImageView and two FrameLayouts. Inflation goes
 * through bind, which looks up every child by id in field order and builds the binding only when
 * none is missing. The first absent id ends the lookups and is thrown as a NullPointerException
 * naming that resource.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class BsSearchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout frClose;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, so code that
   * receives this field must use the AppCompat class or the types will not match.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView tvMainTitle;

  private BsSearchDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout frClose, @NonNull FrameLayout frSearch, @NonNull ImageView ivClean,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchBar,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.frClose = frClose;
    this.frSearch = frSearch;
    this.ivClean = ivClean;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the LinearLayout root rather than parent. When
    // attachToParent is true the view is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bs_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsSearchDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out of this block past the return, leaving id set to
    // the resource that failed.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.frClose;
      FrameLayout frClose = ViewBindings.findChildViewById(rootView, id);
      if (frClose == null) {
        break missingId;
      }

      // Several IDs here are snake_case (fr_search, iv_clean, tv_main_title) while the fields are
      // camelCase. Renaming a resource must update the matching R.id reference.
      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new BsSearchDetailBinding((LinearLayout) rootView, cancel, frClose, frSearch, ivClean,
          recyclerView, searchBar, tvMainTitle);
    }
    // Example: if cancel and frClose are found but fr_search is absent, id is R.id.fr_search and
    // the message ends with the entry name fr_search, not the field name frSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
