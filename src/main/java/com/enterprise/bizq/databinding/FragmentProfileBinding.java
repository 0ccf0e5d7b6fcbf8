/*
 * Holds typed references to the views of the fragment_profile layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind can also be called directly on a view that
 * was inflated elsewhere. It looks up fourteen child views by id, stops at the first one that is
 * missing, and only then calls the private constructor. The root must be a ConstraintLayout and is
 * stored twice: as the private rootView returned by getRoot, and as the public rootLayout. All
 * fields are final, so a binding never changes after bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and is handed out through getRoot, which returns it
   * as a ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frCart;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final LinearLayout lyFollowers;

  @NonNull
  public final LinearLayout lyFollowing;

  @NonNull
  public final RecyclerView rcvProfile;

  /**
   * This is the same object as the root, not a separate child. bind fills it by casting rootView,
   * so it needs no id lookup and can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvId;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   * It stores its arguments and does no checks of its own.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frCart,
      @NonNull Guideline guideline2, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView ivProfile, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout lyEdit, @NonNull LinearLayout lyFollowers,
      @NonNull LinearLayout lyFollowing, @NonNull RecyclerView rcvProfile,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBadge, @NonNull TextView tvFollowers,
      @NonNull TextView tvFollowing, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.frCart = frCart;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivProfile = ivProfile;
    this.linearLayout10 = linearLayout10;
    this.lyEdit = lyEdit;
    this.lyFollowers = lyFollowers;
    this.lyFollowing = lyFollowing;
    this.rcvProfile = rcvProfile;
    this.rootLayout = rootLayout;
    this.tvBadge = tvBadge;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the layout's root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout root
    // itself and not parent. When attachToParent is true the root is added here instead, and
    // parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labelled block works as a forward jump. Each break leaves with id still holding the id
    // that failed, and leaving the block falls through to the throw. A successful run returns from
    // inside the block and never reaches it.
    missingId: {
      id = R.id.frCart;
      FrameLayout frCart = ViewBindings.findChildViewById(rootView, id);
      if (frCart == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Example: if iv_profile is the missing view, the four lookups above have succeeded and id
      // equals R.id.iv_profile. The thrown message then ends with that id's full resource name.
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_followers;
      LinearLayout lyFollowers = ViewBindings.findChildViewById(rootView, id);
      if (lyFollowers == null) {
        break missingId;
      }

      id = R.id.ly_following;
      LinearLayout lyFollowing = ViewBindings.findChildViewById(rootView, id);
      if (lyFollowing == null) {
        break missingId;
      }

      id = R.id.rcv_profile;
      RecyclerView rcvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfile == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining text views are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, so the binding's root and rootLayout refer to
      // one object.
      return new FragmentProfileBinding((ConstraintLayout) rootView, frCart, guideline2, imageView2,
          imageView3, ivProfile, linearLayout10, lyEdit, lyFollowers, lyFollowing, rcvProfile,
          rootLayout, tvBadge, tvFollowers, tvFollowing, tvId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every binding that bind returns has all of its
    // @NonNull fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
