/*
 * Binds the views of the fragment_v_list_chats layout into one object whose root is a
 * ConstraintLayout and whose seven fields hold two FrameLayouts, an ImageView, a RecyclerView, a
 * SearchView and two TextViews. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or call bind directly on a view that is already
 * inflated. bind resolves every child by ID before it constructs the instance, so a binding it
 * returns never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentVListChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final FrameLayout frTop;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rcvChat;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvHidden;

  private FragmentVListChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frSearch, @NonNull FrameLayout frTop, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rcvChat, @NonNull SearchView searchBar, @NonNull TextView tvContacts,
      @NonNull TextView tvHidden) {
    this.rootView = rootView;
    this.frSearch = frSearch;
    this.frTop = frTop;
    this.ivAdd = ivAdd;
    this.rcvChat = rcvChat;
    this.searchBar = searchBar;
    this.tvContacts = tvContacts;
    this.tvHidden = tvHidden;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVListChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the layout is inflated without parent
    // layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVListChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and that root is what bind needs. A parent, when given, still supplies the layout params.
    // Attachment is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_v_list_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVListChatsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // For example, if fr_top is absent, the later views are never searched and the message below
    // names fr_top in getResourceName's package:type/entry form, such as
    // com.enterprise.bizq:id/fr_top.
    missingId: {
      id = R.id.fr_search;
      FrameLayout frSearch = ViewBindings.findChildViewById(rootView, id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.fr_top;
      FrameLayout frTop = ViewBindings.findChildViewById(rootView, id);
      if (frTop == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rcvChat;
      RecyclerView rcvChat = ViewBindings.findChildViewById(rootView, id);
      if (rcvChat == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvContacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tvHidden;
      TextView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, even when every child was found.
      return new FragmentVListChatsBinding((ConstraintLayout) rootView, frSearch, frTop, ivAdd,
          rcvChat, searchBar, tvContacts, tvHidden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
