/*
 * Exposes the title_search_bar layout, whose FrameLayout root holds a SearchView found by id.
 * inflate passes the inflated view to bind, which checks for the search bar and throws with its
 * resource name if it is absent.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class TitleSearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SearchView searchBar;

  private TitleSearchBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params, and addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.title_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is the root itself, cast before any lookup. A root that is not a FrameLayout
      // therefore fails with ClassCastException before the search bar is checked. getRoot and
      // rootLayout return the same object.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new TitleSearchBarBinding((FrameLayout) rootView, rootLayout, searchBar);
    }
    // Only the searchBar lookup can break out of the block, so this message always names
    // R.id.searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
