/*
 * Gives typed access to the views of the shipping management layout, whose root is a FrameLayout.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each required
 * child by id in a fixed order and either throws, naming the first absent one, or builds the
 * binding through the private constructor. Swipe-menu containers and material switches are held
 * alongside plain layouts and text views, and the title bar include is wrapped in its own
 * TitleBarBackBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Instances come only from bind, since the constructor is private. Every field therefore refers to
 * a view found under the same FrameLayout root.
 */
public final class ActivityVshippingManageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; the FrameLayout type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCorreos;

  @NonNull
  public final ConstraintLayout clOutSeur;

  /**
   * The two EasySwipeMenuLayout fields are swipe containers from that library. bind only requires
   * that they exist and configures nothing about their menus.
   */
  @NonNull
  public final EasySwipeMenuLayout esmCorreos;

  @NonNull
  public final EasySwipeMenuLayout esmSeur;

  @NonNull
  public final FrameLayout frCorreosEdit;

  @NonNull
  public final FrameLayout frSeurEdit;

  /**
   * Holds a binding for the included title bar rather than its view. Its children are resolved by
   * TitleBarBackBinding.bind, not by the lookups in this class.
   */
  @NonNull
  public final TitleBarBackBinding include16;

  @NonNull
  public final ImageView ivCorreos;

  @NonNull
  public final ImageView ivSeur;

  @NonNull
  public final LinearLayout lyAddAgency;

  @NonNull
  public final LinearLayout lyAgency;

  @NonNull
  public final LinearLayout lyAgencyApi;

  @NonNull
  public final RecyclerView rcvAgency;

  @NonNull
  public final LinearLayout rightCorreos;

  @NonNull
  public final LinearLayout rightSeur;

  @NonNull
  public final SwitchMaterial switchCorreos;

  @NonNull
  public final SwitchMaterial switchSeur;

  @NonNull
  public final TextView tvCorreos;

  @NonNull
  public final TextView tvReturnedShipping;

  @NonNull
  public final TextView tvSeur;

  @NonNull
  public final TextView tvShippingSetting;

  @NonNull
  public final TextView tvTitleTransport;

  /**
   * Copies each argument into its field without any checks. The non-null promise on the fields
   * depends on bind having verified every view first.
   */
  private ActivityVshippingManageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCorreos, @NonNull ConstraintLayout clOutSeur,
      @NonNull EasySwipeMenuLayout esmCorreos, @NonNull EasySwipeMenuLayout esmSeur,
      @NonNull FrameLayout frCorreosEdit, @NonNull FrameLayout frSeurEdit,
      @NonNull TitleBarBackBinding include16, @NonNull ImageView ivCorreos,
      @NonNull ImageView ivSeur, @NonNull LinearLayout lyAddAgency,
      @NonNull LinearLayout lyAgency, @NonNull LinearLayout lyAgencyApi,
      @NonNull RecyclerView rcvAgency, @NonNull LinearLayout rightCorreos,
      @NonNull LinearLayout rightSeur, @NonNull SwitchMaterial switchCorreos,
      @NonNull SwitchMaterial switchSeur, @NonNull TextView tvCorreos,
      @NonNull TextView tvReturnedShipping, @NonNull TextView tvSeur,
      @NonNull TextView tvShippingSetting, @NonNull TextView tvTitleTransport) {
    this.rootView = rootView;
    this.clCorreos = clCorreos;
    this.clOutSeur = clOutSeur;
    this.esmCorreos = esmCorreos;
    this.esmSeur = esmSeur;
    this.frCorreosEdit = frCorreosEdit;
    this.frSeurEdit = frSeurEdit;
    this.include16 = include16;
    this.ivCorreos = ivCorreos;
    this.ivSeur = ivSeur;
    this.lyAddAgency = lyAddAgency;
    this.lyAgency = lyAgency;
    this.lyAgencyApi = lyAgencyApi;
    this.rcvAgency = rcvAgency;
    this.rightCorreos = rightCorreos;
    this.rightSeur = rightSeur;
    this.switchCorreos = switchCorreos;
    this.switchSeur = switchSeur;
    this.tvCorreos = tvCorreos;
    this.tvReturnedShipping = tvReturnedShipping;
    this.tvSeur = tvSeur;
    this.tvShippingSetting = tvShippingSetting;
    this.tvTitleTransport = tvTitleTransport;
  }

  /**
   * Returns the FrameLayout that bind received, so callers can use it without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the returned root in a
   * hierarchy.
   */
  @NonNull
  public static ActivityVshippingManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates first and attaches afterwards. The root is added to parent only when attachToParent
   * is true, and bind runs on it either way.
   */
  @NonNull
  public static ActivityVshippingManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind then casts to FrameLayout.
    // The parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.activity_vshipping_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the written order and returns a binding only if none is
   * missing. An absent view leads to a NullPointerException naming its id, and a root that is not
   * a FrameLayout fails at the final cast.
   */
  @NonNull
  public static ActivityVshippingManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failed id. For example,
    // if lyAgency and switchSeur are both absent, the message names ly_agency, since that check
    // comes first.
    missingId: {
      id = R.id.cl_correos;
      ConstraintLayout clCorreos = ViewBindings.findChildViewById(rootView, id);
      if (clCorreos == null) {
        break missingId;
      }

      id = R.id.cl_out_seur;
      ConstraintLayout clOutSeur = ViewBindings.findChildViewById(rootView, id);
      if (clOutSeur == null) {
        break missingId;
      }

      id = R.id.esmCorreos;
      EasySwipeMenuLayout esmCorreos = ViewBindings.findChildViewById(rootView, id);
      if (esmCorreos == null) {
        break missingId;
      }

      id = R.id.esmSeur;
      EasySwipeMenuLayout esmSeur = ViewBindings.findChildViewById(rootView, id);
      if (esmSeur == null) {
        break missingId;
      }

      id = R.id.frCorreosEdit;
      FrameLayout frCorreosEdit = ViewBindings.findChildViewById(rootView, id);
      if (frCorreosEdit == null) {
        break missingId;
      }

      id = R.id.frSeurEdit;
      FrameLayout frSeurEdit = ViewBindings.findChildViewById(rootView, id);
      if (frSeurEdit == null) {
        break missingId;
      }

      // The include view is null-checked like any other child, so a missing include is reported by
      // its own id before the nested binding is attempted.
      id = R.id.include16;
      View include16 = ViewBindings.findChildViewById(rootView, id);
      if (include16 == null) {
        break missingId;
      }
      // Exceptions from binding the title bar's children propagate from here and skip the lookups
      // that follow.
      TitleBarBackBinding binding_include16 = TitleBarBackBinding.bind(include16);

      id = R.id.ivCorreos;
      ImageView ivCorreos = ViewBindings.findChildViewById(rootView, id);
      if (ivCorreos == null) {
        break missingId;
      }

      id = R.id.ivSeur;
      ImageView ivSeur = ViewBindings.findChildViewById(rootView, id);
      if (ivSeur == null) {
        break missingId;
      }

      id = R.id.lyAddAgency;
      LinearLayout lyAddAgency = ViewBindings.findChildViewById(rootView, id);
      if (lyAddAgency == null) {
        break missingId;
      }

      id = R.id.ly_agency;
      LinearLayout lyAgency = ViewBindings.findChildViewById(rootView, id);
      if (lyAgency == null) {
        break missingId;
      }

      id = R.id.ly_agency_api;
      LinearLayout lyAgencyApi = ViewBindings.findChildViewById(rootView, id);
      if (lyAgencyApi == null) {
        break missingId;
      }

      id = R.id.rcvAgency;
      RecyclerView rcvAgency = ViewBindings.findChildViewById(rootView, id);
      if (rcvAgency == null) {
        break missingId;
      }

      id = R.id.right_correos;
      LinearLayout rightCorreos = ViewBindings.findChildViewById(rootView, id);
      if (rightCorreos == null) {
        break missingId;
      }

      id = R.id.right_seur;
      LinearLayout rightSeur = ViewBindings.findChildViewById(rootView, id);
      if (rightSeur == null) {
        break missingId;
      }

      id = R.id.switchCorreos;
      SwitchMaterial switchCorreos = ViewBindings.findChildViewById(rootView, id);
      if (switchCorreos == null) {
        break missingId;
      }

      id = R.id.switchSeur;
      SwitchMaterial switchSeur = ViewBindings.findChildViewById(rootView, id);
      if (switchSeur == null) {
        break missingId;
      }

      id = R.id.tvCorreos;
      TextView tvCorreos = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreos == null) {
        break missingId;
      }

      id = R.id.tvReturnedShipping;
      TextView tvReturnedShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedShipping == null) {
        break missingId;
      }

      id = R.id.tvSeur;
      TextView tvSeur = ViewBindings.findChildViewById(rootView, id);
      if (tvSeur == null) {
        break missingId;
      }

      id = R.id.tvShippingSetting;
      TextView tvShippingSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingSetting == null) {
        break missingId;
      }

      id = R.id.tv_title_transport;
      TextView tvTitleTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTransport == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The arguments follow the constructor's parameter
      // order, which matters because several share a type and a swap would still compile.
      return new ActivityVshippingManageBinding((FrameLayout) rootView, clCorreos, clOutSeur,
          esmCorreos, esmSeur, frCorreosEdit, frSeurEdit, binding_include16, ivCorreos, ivSeur,
          lyAddAgency, lyAgency, lyAgencyApi, rcvAgency, rightCorreos, rightSeur, switchCorreos,
          switchSeur, tvCorreos, tvReturnedShipping, tvSeur, tvShippingSetting, tvTitleTransport);
    }
    // Only a break reaches this point. The id is turned into its resource name so the message
    // identifies the view, and a NullPointerException is thrown rather than a partly bound object
    // being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
