/*
 * Binds the views of the fragment_vmerchant_info layout to typed final fields, so callers reach
 * them without repeated id lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up twenty-two child views by id in a fixed order and passes them, with the
 * root, to the private constructor. A binding therefore exists only when every listed view was
 * found; the first one absent makes bind throw a NullPointerException naming that id. The root
 * must be a ConstraintLayout, and getRoot returns it for the caller to place in the view
 * hierarchy.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.gms.maps.MapView;

public final class FragmentVmerchantInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, whose return type is
   * narrowed from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtMail;

  @NonNull
  public final EditText edtPhone;

  /**
   * Declared as a TextView, unlike edtAddress, edtMail and edtPhone, which are EditText fields, so
   * only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView edtWeb;

  @NonNull
  public final FrameLayout frPictures;

  @NonNull
  public final FrameLayout frSchedule;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final LinearLayout lyPhone;

  @NonNull
  public final LinearLayout lyWebSite;

  @NonNull
  public final LinearLayout lyWebSiteBizQ;

  /**
   * Only the reference is held here, and this class calls none of MapView's lifecycle methods, so
   * those calls fall to the code that owns the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSubIndustry;

  @NonNull
  public final TextView tvWebBizq;

  /**
   * Private, so instances come only from bind; each reference goes into a final field and is never
   * replaced, which keeps the binding tied to the one view tree it was built from.
   */
  private FragmentVmerchantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddContact, @NonNull Button btnChat, @NonNull Button btnFollow,
      @NonNull EditText edtAddress, @NonNull EditText edtMail, @NonNull EditText edtPhone,
      @NonNull TextView edtWeb, @NonNull FrameLayout frPictures, @NonNull FrameLayout frSchedule,
      @NonNull ImageView ivLogo, @NonNull LinearLayout lyButtons, @NonNull LinearLayout lyPhone,
      @NonNull LinearLayout lyWebSite, @NonNull LinearLayout lyWebSiteBizQ, @NonNull MapView mapView,
      @NonNull RecyclerView rcvPictures, @NonNull TextView tvDescription, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvSchedule, @NonNull TextView tvSubIndustry,
      @NonNull TextView tvWebBizq) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.edtAddress = edtAddress;
    this.edtMail = edtMail;
    this.edtPhone = edtPhone;
    this.edtWeb = edtWeb;
    this.frPictures = frPictures;
    this.frSchedule = frSchedule;
    this.ivLogo = ivLogo;
    this.lyButtons = lyButtons;
    this.lyPhone = lyPhone;
    this.lyWebSite = lyWebSite;
    this.lyWebSiteBizQ = lyWebSiteBizQ;
    this.mapView = mapView;
    this.rcvPictures = rcvPictures;
    this.tvDescription = tvDescription;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvSchedule = tvSchedule;
    this.tvSubIndustry = tvSubIndustry;
    this.tvWebBizq = tvWebBizq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * containing view group.
   */
  @NonNull
  public static FragmentVmerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVmerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done separately below, which keeps the inflated root, not the parent, as the
    // value handed to bind.
    View root = inflater.inflate(R.layout.fragment_vmerchant_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one produced by inflate. For
   * example, if tvId and tvName are both absent, the tvId check runs first, so the exception names
   * tvId and tvName is never looked up.
   */
  @NonNull
  public static FragmentVmerchantInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddContact;
      Button btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtMail;
      EditText edtMail = ViewBindings.findChildViewById(rootView, id);
      if (edtMail == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtWeb;
      TextView edtWeb = ViewBindings.findChildViewById(rootView, id);
      if (edtWeb == null) {
        break missingId;
      }

      id = R.id.frPictures;
      FrameLayout frPictures = ViewBindings.findChildViewById(rootView, id);
      if (frPictures == null) {
        break missingId;
      }

      id = R.id.frSchedule;
      FrameLayout frSchedule = ViewBindings.findChildViewById(rootView, id);
      if (frSchedule == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lyButtons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.lyPhone;
      LinearLayout lyPhone = ViewBindings.findChildViewById(rootView, id);
      if (lyPhone == null) {
        break missingId;
      }

      id = R.id.lyWebSite;
      LinearLayout lyWebSite = ViewBindings.findChildViewById(rootView, id);
      if (lyWebSite == null) {
        break missingId;
      }

      id = R.id.lyWebSiteBizQ;
      LinearLayout lyWebSiteBizQ = ViewBindings.findChildViewById(rootView, id);
      if (lyWebSiteBizQ == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvSubIndustry;
      TextView tvSubIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvSubIndustry == null) {
        break missingId;
      }

      id = R.id.tvWebBizq;
      TextView tvWebBizq = ViewBindings.findChildViewById(rootView, id);
      if (tvWebBizq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // every child view was found.
      return new FragmentVmerchantInfoBinding((ConstraintLayout) rootView, btnAddContact, btnChat,
          btnFollow, edtAddress, edtMail, edtPhone, edtWeb, frPictures, frSchedule, ivLogo,
          lyButtons, lyPhone, lyWebSite, lyWebSiteBizQ, mapView, rcvPictures, tvDescription, tvId,
          tvName, tvSchedule, tvSubIndustry, tvWebBizq);
    }
    // Reached only through a break, so id holds the first absent view's id; getResourceName turns
    // it into the package:type/entry form, e.g. com.enterprise.bizq:id/tvName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
