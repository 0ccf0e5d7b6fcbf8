/*
 * Binds the fragment_v_my_contacts layout, whose root is a SwipeRefreshLayout, to fields for a
 * Lottie animation view, three FrameLayouts, an ImageView, a RecyclerView, a SearchView, a
 * TextView and a plain View. The inflate overloads inflate the layout without attaching it and
 * pass the root to bind. bind looks up each child by ID in field order and constructs the binding
 * only once all of them are found. Otherwise it throws, naming the first absent ID.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.bizq.R;

public final class FragmentVMyContactsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final FrameLayout frTitle;

  @NonNull
  public final ImageView ivAddUser;

  @NonNull
  public final RecyclerView rcvContact;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Typed as a plain View, so the lookup accepts any view class that carries this ID.
   */
  @NonNull
  public final View view7;

  private FragmentVMyContactsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout frLoading,
      @NonNull FrameLayout frSearch, @NonNull FrameLayout frTitle, @NonNull ImageView ivAddUser,
      @NonNull RecyclerView rcvContact, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SearchView searchBar, @NonNull TextView tvMainTitle, @NonNull View view7) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frLoading = frLoading;
    this.frSearch = frSearch;
    this.frTitle = frTitle;
    this.ivAddUser = ivAddUser;
    this.rcvContact = rcvContact;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.tvMainTitle = tvMainTitle;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVMyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVMyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting back the layout root instead of the parent depends on attachToRoot being false here.
    // The optional addView below then attaches the root, and calling with attachToParent true and
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_v_my_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVMyContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // If animationView and frLoading are found but fr_search is not, id still holds R.id.fr_search
    // when the block is left. The remaining lookups are then skipped, and the exception text names
    // that ID, for example com.enterprise.bizq:id/fr_search.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.frLoading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.fr_title;
      FrameLayout frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_user;
      ImageView ivAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser == null) {
        break missingId;
      }

      id = R.id.rcvContact;
      RecyclerView rcvContact = ViewBindings.findChildViewById(rootView, id);
      if (rcvContact == null) {
        break missingId;
      }

      // refreshLayout is not looked up; it is the root itself, so it and getRoot refer to the same
      // SwipeRefreshLayout. This cast throws ClassCastException before searchBar is searched if
      // the root has another type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new FragmentVMyContactsBinding((SwipeRefreshLayout) rootView, animationView, frLoading,
          frSearch, frTitle, ivAddUser, rcvContact, refreshLayout, searchBar, tvMainTitle, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
