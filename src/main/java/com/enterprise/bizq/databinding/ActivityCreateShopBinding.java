/*
 * Binds the views of the shop-creation screen's layout (R.layout.activity_create_shop) to typed
 * final fields, so callers reach each check box, text field, label, image, container and the save
 * button without looking them up again. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up every required child by id in a fixed order and stops at the first
 * one that is absent. The nested title bar under R.id.include is wrapped in its own
 * TitleBarBackBinding. After construction the object only hands out references; it holds no other
 * state and does not touch the views.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Every field is final and is set once by the private constructor, so an instance never changes
 * after bind returns it; a new inflate or bind call yields a separate instance.
 */
public final class ActivityCreateShopBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFab;

  @NonNull
  public final CheckBox cbLimit;

  @NonNull
  public final CheckBox cbMayo;

  @NonNull
  public final CheckBox cbMino;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final CheckBox cbPublic;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ConstraintLayout clIndustry;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProvince;

  /**
   * Not found by id like the other containers: bind fills it by casting the root view itself, so
   * it always refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtCif;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtEmailCustomer;

  @NonNull
  public final EditText edtNameCorp;

  @NonNull
  public final EditText edtNameShop;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtSoc;

  @NonNull
  public final EditText edtWeb;

  @NonNull
  public final EditText edtZip;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final FrameLayout frImage;

  /**
   * Binding for the child under R.id.include; its own fields give access to the views inside that
   * included layout.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddrs;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivInfoFabric;

  @NonNull
  public final ImageView ivInfoLimit;

  @NonNull
  public final ImageView ivInfoMayor;

  @NonNull
  public final ImageView ivInfoMinor;

  @NonNull
  public final ImageView ivInfoPrivate;

  @NonNull
  public final ImageView ivInfoPublic;

  @NonNull
  public final ImageView ivNs;

  @NonNull
  public final ImageView ivProvin;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCif;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCntCountry;

  @NonNull
  public final TextView tvCntIndustry;

  @NonNull
  public final TextView tvCntProvince;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailCustomer;

  @NonNull
  public final TextView tvIndustryShop;

  @NonNull
  public final TextView tvNameCorp;

  @NonNull
  public final TextView tvNameShop;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProvince;

  /**
   * Declared as Button, not TextView, so the view with id tvSave in the layout must be a Button or
   * a subclass of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvZip;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores each
   * argument without checks and relies on bind having already rejected any missing view.
   */
  private ActivityCreateShopBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFab,
      @NonNull CheckBox cbLimit, @NonNull CheckBox cbMayo, @NonNull CheckBox cbMino,
      @NonNull CheckBox cbPrivate, @NonNull CheckBox cbPublic,
      @NonNull ConstraintLayout clCountry, @NonNull ConstraintLayout clIndustry,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clProvince,
      @NonNull ConstraintLayout clRoot, @NonNull EditText edtAddress, @NonNull EditText edtCif,
      @NonNull EditText edtCity, @NonNull EditText edtEmail, @NonNull EditText edtEmailCustomer,
      @NonNull EditText edtNameCorp, @NonNull EditText edtNameShop, @NonNull EditText edtPhone,
      @NonNull EditText edtSoc, @NonNull EditText edtWeb, @NonNull EditText edtZip,
      @NonNull FrameLayout frAdd, @NonNull FrameLayout frImage,
      @NonNull TitleBarBackBinding include, @NonNull ImageView ivAdd, @NonNull ImageView ivAddrs,
      @NonNull ImageView ivCountry, @NonNull ImageView ivInfoFabric,
      @NonNull ImageView ivInfoLimit, @NonNull ImageView ivInfoMayor,
      @NonNull ImageView ivInfoMinor, @NonNull ImageView ivInfoPrivate,
      @NonNull ImageView ivInfoPublic, @NonNull ImageView ivNs, @NonNull ImageView ivProvin,
      @NonNull TextView tvAddress, @NonNull TextView tvBottom, @NonNull TextView tvCif,
      @NonNull TextView tvCity, @NonNull TextView tvCntCountry, @NonNull TextView tvCntIndustry,
      @NonNull TextView tvCntProvince, @NonNull TextView tvCountry, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailCustomer, @NonNull TextView tvIndustryShop,
      @NonNull TextView tvNameCorp, @NonNull TextView tvNameShop, @NonNull TextView tvPhone,
      @NonNull TextView tvProvince, @NonNull Button tvSave, @NonNull TextView tvSoc,
      @NonNull TextView tvTop, @NonNull TextView tvWeb, @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.cbFab = cbFab;
    this.cbLimit = cbLimit;
    this.cbMayo = cbMayo;
    this.cbMino = cbMino;
    this.cbPrivate = cbPrivate;
    this.cbPublic = cbPublic;
    this.clCountry = clCountry;
    this.clIndustry = clIndustry;
    this.clLocation = clLocation;
    this.clProvince = clProvince;
    this.clRoot = clRoot;
    this.edtAddress = edtAddress;
    this.edtCif = edtCif;
    this.edtCity = edtCity;
    this.edtEmail = edtEmail;
    this.edtEmailCustomer = edtEmailCustomer;
    this.edtNameCorp = edtNameCorp;
    this.edtNameShop = edtNameShop;
    this.edtPhone = edtPhone;
    this.edtSoc = edtSoc;
    this.edtWeb = edtWeb;
    this.edtZip = edtZip;
    this.frAdd = frAdd;
    this.frImage = frImage;
    this.include = include;
    this.ivAdd = ivAdd;
    this.ivAddrs = ivAddrs;
    this.ivCountry = ivCountry;
    this.ivInfoFabric = ivInfoFabric;
    this.ivInfoLimit = ivInfoLimit;
    this.ivInfoMayor = ivInfoMayor;
    this.ivInfoMinor = ivInfoMinor;
    this.ivInfoPrivate = ivInfoPrivate;
    this.ivInfoPublic = ivInfoPublic;
    this.ivNs = ivNs;
    this.ivProvin = ivProvin;
    this.tvAddress = tvAddress;
    this.tvBottom = tvBottom;
    this.tvCif = tvCif;
    this.tvCity = tvCity;
    this.tvCntCountry = tvCntCountry;
    this.tvCntIndustry = tvCntIndustry;
    this.tvCntProvince = tvCntProvince;
    this.tvCountry = tvCountry;
    this.tvEmail = tvEmail;
    this.tvEmailCustomer = tvEmailCustomer;
    this.tvIndustryShop = tvIndustryShop;
    this.tvNameCorp = tvNameCorp;
    this.tvNameShop = tvNameShop;
    this.tvPhone = tvPhone;
    this.tvProvince = tvProvince;
    this.tvSave = tvSave;
    this.tvSoc = tvSoc;
    this.tvTop = tvTop;
    this.tvWeb = tvWeb;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here even when a parent is given: the parent is still used to
    // build the root's LayoutParams, but LayoutInflater then returns the new root rather than the
    // parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_create_shop, parent, false);
    // With attachToParent true the caller must pass a non-null parent, because addView is called
    // on it directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block lets each failed lookup jump straight past the return to the error code with
    // id still holding the id that failed. For example, if cb_fab is found but cb_limit is
    // missing, id is R.id.cb_limit when the break runs, and the error names that id. Lookups run
    // in this order and stop at the first gap, so when several views are missing only the first
    // one is reported.
    missingId: {
      id = R.id.cb_fab;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment; a view
      // with this id of another type throws ClassCastException instead of returning null. It
      // searches the root's children and their descendants, not the root itself.
      CheckBox cbFab = ViewBindings.findChildViewById(rootView, id);
      if (cbFab == null) {
        break missingId;
      }

      id = R.id.cb_limit;
      CheckBox cbLimit = ViewBindings.findChildViewById(rootView, id);
      if (cbLimit == null) {
        break missingId;
      }

      id = R.id.cb_mayo;
      CheckBox cbMayo = ViewBindings.findChildViewById(rootView, id);
      if (cbMayo == null) {
        break missingId;
      }

      id = R.id.cb_mino;
      CheckBox cbMino = ViewBindings.findChildViewById(rootView, id);
      if (cbMino == null) {
        break missingId;
      }

      id = R.id.cb_private;
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivate == null) {
        break missingId;
      }

      id = R.id.cb_public;
      CheckBox cbPublic = ViewBindings.findChildViewById(rootView, id);
      if (cbPublic == null) {
        break missingId;
      }

      id = R.id.clCountry;
      ConstraintLayout clCountry = ViewBindings.findChildViewById(rootView, id);
      if (clCountry == null) {
        break missingId;
      }

      id = R.id.clIndustry;
      ConstraintLayout clIndustry = ViewBindings.findChildViewById(rootView, id);
      if (clIndustry == null) {
        break missingId;
      }

      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clProvince;
      ConstraintLayout clProvince = ViewBindings.findChildViewById(rootView, id);
      if (clProvince == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no missing-id check applies to it; a root that
      // is not a ConstraintLayout throws ClassCastException here, before any later lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtCif;
      EditText edtCif = ViewBindings.findChildViewById(rootView, id);
      if (edtCif == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtEmailCustomer;
      EditText edtEmailCustomer = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailCustomer == null) {
        break missingId;
      }

      id = R.id.edtNameCorp;
      EditText edtNameCorp = ViewBindings.findChildViewById(rootView, id);
      if (edtNameCorp == null) {
        break missingId;
      }

      id = R.id.edtNameShop;
      EditText edtNameShop = ViewBindings.findChildViewById(rootView, id);
      if (edtNameShop == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtSoc;
      EditText edtSoc = ViewBindings.findChildViewById(rootView, id);
      if (edtSoc == null) {
        break missingId;
      }

      id = R.id.edtWeb;
      EditText edtWeb = ViewBindings.findChildViewById(rootView, id);
      if (edtWeb == null) {
        break missingId;
      }

      id = R.id.edtZip;
      EditText edtZip = ViewBindings.findChildViewById(rootView, id);
      if (edtZip == null) {
        break missingId;
      }

      id = R.id.frAdd;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.frImage;
      FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
      if (frImage == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because only its id matters here; the typed lookups happen inside
      // the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wraps the included view in a binding of its own right away, so the nested views are bound
      // before the lookups that follow.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_addrs;
      ImageView ivAddrs = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrs == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivInfoFabric;
      ImageView ivInfoFabric = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoFabric == null) {
        break missingId;
      }

      id = R.id.ivInfoLimit;
      ImageView ivInfoLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoLimit == null) {
        break missingId;
      }

      id = R.id.ivInfoMayor;
      ImageView ivInfoMayor = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMayor == null) {
        break missingId;
      }

      id = R.id.ivInfoMinor;
      ImageView ivInfoMinor = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMinor == null) {
        break missingId;
      }

      id = R.id.ivInfoPrivate;
      ImageView ivInfoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPrivate == null) {
        break missingId;
      }

      id = R.id.ivInfoPublic;
      ImageView ivInfoPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPublic == null) {
        break missingId;
      }

      id = R.id.iv_ns;
      ImageView ivNs = ViewBindings.findChildViewById(rootView, id);
      if (ivNs == null) {
        break missingId;
      }

      id = R.id.iv_provin;
      ImageView ivProvin = ViewBindings.findChildViewById(rootView, id);
      if (ivProvin == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_cif;
      TextView tvCif = ViewBindings.findChildViewById(rootView, id);
      if (tvCif == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCntCountry;
      TextView tvCntCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCntCountry == null) {
        break missingId;
      }

      id = R.id.tvCntIndustry;
      TextView tvCntIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvCntIndustry == null) {
        break missingId;
      }

      id = R.id.tvCntProvince;
      TextView tvCntProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvCntProvince == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_customer;
      TextView tvEmailCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCustomer == null) {
        break missingId;
      }

      id = R.id.tv_industry_shop;
      TextView tvIndustryShop = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryShop == null) {
        break missingId;
      }

      id = R.id.tv_name_corp;
      TextView tvNameCorp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCorp == null) {
        break missingId;
      }

      id = R.id.tv_name_shop;
      TextView tvNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShop == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvSave;
      // The cast to Button happens at this assignment, so a view with this id that is not a Button
      // fails here with ClassCastException, not with the missing-view error.
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // The root cast is passed twice, once as rootView and once as clRoot, so both fields hold
      // the same object; the arguments must follow the constructor's parameter order, because many
      // of them share a type and a swap would compile without error.
      return new ActivityCreateShopBinding((ConstraintLayout) rootView, cbFab, cbLimit, cbMayo,
          cbMino, cbPrivate, cbPublic, clCountry, clIndustry, clLocation, clProvince, clRoot,
          edtAddress, edtCif, edtCity, edtEmail, edtEmailCustomer, edtNameCorp, edtNameShop,
          edtPhone, edtSoc, edtWeb, edtZip, frAdd, frImage, binding_include, ivAdd, ivAddrs,
          ivCountry, ivInfoFabric, ivInfoLimit, ivInfoMayor, ivInfoMinor, ivInfoPrivate,
          ivInfoPublic, ivNs, ivProvin, tvAddress, tvBottom, tvCif, tvCity, tvCntCountry,
          tvCntIndustry, tvCntProvince, tvCountry, tvEmail, tvEmailCustomer, tvIndustryShop,
          tvNameCorp, tvNameShop, tvPhone, tvProvince, tvSave, tvSoc, tvTop, tvWeb, tvZip);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails with an exception and bind never returns null, so callers can use every
    // field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
