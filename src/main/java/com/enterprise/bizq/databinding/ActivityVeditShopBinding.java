/*
 * Wraps the inflated shop editor layout so callers reach its views through typed final fields
 * instead of findViewById. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up every field's view by ID in a fixed order and stops at the first one that is
 * missing. Only when all are found does bind call the private constructor, which just stores them,
 * so every binding it returns has a found view behind each field. A missing view instead ends in a
 * NullPointerException that names its ID, and a view of the wrong class ends in a
 * ClassCastException.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

/**
 * Binding for activity_vedit_shop, the shop profile editor. Its root is a ConstraintLayout with an id,
 * exposed both through getRoot() and as clRoot; include is the title bar.
 */
public final class ActivityVeditShopBinding implements ViewBinding {
  /**
   * The same object as clRoot; it is private and is read only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clProvince;

  /**
   * Filled by casting rootView rather than by a lookup, since findChildViewById skips the view it
   * starts from.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Looked up by the layout ID edt_address, so renaming the field does not change which view fills
   * it; tvCif, tvNameCorp and tvSoc likewise come from the IDs tv_cif, tv_name_corp and tv_soc.
   */
  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtIntro;

  @NonNull
  public final EditText edtNameShop;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtSubSector;

  @NonNull
  public final EditText edtWeb;

  @NonNull
  public final EditText edtZip;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final FrameLayout frImage;

  /**
   * A nested binding rather than a View, built in bind from the view with ID include, so callers
   * reach the title bar's views through its fields.
   */
  @NonNull
  public final TitleBarBackBinding include;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivInfoLimit;

  @NonNull
  public final ImageView ivInfoPrivate;

  @NonNull
  public final ImageView ivInfoPublic;

  @NonNull
  public final RadioButton rbLimit;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RecyclerView rcvPictures;

  @NonNull
  public final TextView tvCif;

  @NonNull
  public final TextView tvCntCountry;

  @NonNull
  public final TextView tvCntProvince;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvNameCorp;

  /**
   * Declared as Button, so the cast in bind requires the view under tvSave to be a Button, not
   * just any TextView.
   */
  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvShopType;

  @NonNull
  public final TextView tvSoc;

  /**
   * Typed as plain View, so any view class under the ID viewPictures passes the lookup.
   */
  @NonNull
  public final View viewPictures;

  /**
   * Only stores its arguments, and bind is its sole caller; nine parameters are EditText and eight
   * are TextView, so a swapped pair would still compile but fill the wrong fields.
   */
  private ActivityVeditShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCountry, @NonNull ConstraintLayout clLocation,
      @NonNull ConstraintLayout clProvince, @NonNull ConstraintLayout clRoot,
      @NonNull EditText edtAddress, @NonNull EditText edtCity, @NonNull EditText edtEmail,
      @NonNull EditText edtIntro, @NonNull EditText edtNameShop, @NonNull EditText edtPhone,
      @NonNull EditText edtSubSector, @NonNull EditText edtWeb, @NonNull EditText edtZip,
      @NonNull FrameLayout frAdd, @NonNull FrameLayout frImage,
      @NonNull TitleBarBackBinding include, @NonNull ImageView ivAdd,
      @NonNull ImageView ivInfoLimit, @NonNull ImageView ivInfoPrivate,
      @NonNull ImageView ivInfoPublic, @NonNull RadioButton rbLimit, @NonNull RadioButton rbPrivate,
      @NonNull RadioButton rbPublic, @NonNull RecyclerView rcvPictures, @NonNull TextView tvCif,
      @NonNull TextView tvCntCountry, @NonNull TextView tvCntProvince, @NonNull TextView tvId,
      @NonNull TextView tvIndustry, @NonNull TextView tvNameCorp, @NonNull Button tvSave,
      @NonNull TextView tvShopType, @NonNull TextView tvSoc, @NonNull View viewPictures) {
    this.rootView = rootView;
    this.clCountry = clCountry;
    this.clLocation = clLocation;
    this.clProvince = clProvince;
    this.clRoot = clRoot;
    this.edtAddress = edtAddress;
    this.edtCity = edtCity;
    this.edtEmail = edtEmail;
    this.edtIntro = edtIntro;
    this.edtNameShop = edtNameShop;
    this.edtPhone = edtPhone;
    this.edtSubSector = edtSubSector;
    this.edtWeb = edtWeb;
    this.edtZip = edtZip;
    this.frAdd = frAdd;
    this.frImage = frImage;
    this.include = include;
    this.ivAdd = ivAdd;
    this.ivInfoLimit = ivInfoLimit;
    this.ivInfoPrivate = ivInfoPrivate;
    this.ivInfoPublic = ivInfoPublic;
    this.rbLimit = rbLimit;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.rcvPictures = rcvPictures;
    this.tvCif = tvCif;
    this.tvCntCountry = tvCntCountry;
    this.tvCntProvince = tvCntProvince;
    this.tvId = tvId;
    this.tvIndustry = tvIndustry;
    this.tvNameCorp = tvNameCorp;
    this.tvSave = tvSave;
    this.tvShopType = tvShopType;
    this.tvSoc = tvSoc;
    this.viewPictures = viewPictures;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which bind has already enforced
   * with its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built from the root's layout_ attributes; the
   * container the root is later added to supplies them.
   */
  @NonNull
  public static ActivityVeditShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and, when attachToParent is true, adds the root to parent itself.
   * parent still lets the inflater build the root's LayoutParams, and attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static ActivityVeditShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vedit_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so freshly inflated and already existing views go through the same
    // checks.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding each required ID. The lookups run in
   * the order below, so if both edtCity and tvId are missing, the error names edtCity because it
   * is checked first.
   */
  @NonNull
  public static ActivityVeditShopBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Labeled block: break missingId skips the constructor call and falls through to the error
    // after the block, which keeps one throw for all lookups.
    missingId: {
      id = R.id.clCountry;
      ConstraintLayout clCountry = ViewBindings.findChildViewById(rootView, id);
      if (clCountry == null) {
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

      // No lookup here: findChildViewById searches only below rootView, so the root itself is
      // taken by a cast, which throws ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.edt_address;
      // findChildViewById is generic, so each assignment casts the result to the declared type; a
      // view of another class under this ID throws ClassCastException rather than reaching break.
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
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

      id = R.id.edtIntro;
      EditText edtIntro = ViewBindings.findChildViewById(rootView, id);
      if (edtIntro == null) {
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

      id = R.id.edtSubSector;
      EditText edtSubSector = ViewBindings.findChildViewById(rootView, id);
      if (edtSubSector == null) {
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
      // Fetched as a plain View because its typed fields come from the nested bind call below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binds the included title bar's own child views; whatever that call requires of them is
      // checked there, not in this block.
      TitleBarBackBinding binding_include = TitleBarBackBinding.bind(include);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivInfoLimit;
      ImageView ivInfoLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoLimit == null) {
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

      id = R.id.rbLimit;
      RadioButton rbLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbLimit == null) {
        break missingId;
      }

      id = R.id.rbPrivate;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      id = R.id.rbPublic;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rcvPictures;
      RecyclerView rcvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rcvPictures == null) {
        break missingId;
      }

      id = R.id.tv_cif;
      TextView tvCif = ViewBindings.findChildViewById(rootView, id);
      if (tvCif == null) {
        break missingId;
      }

      id = R.id.tvCntCountry;
      TextView tvCntCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCntCountry == null) {
        break missingId;
      }

      id = R.id.tvCntProvince;
      TextView tvCntProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvCntProvince == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_name_corp;
      TextView tvNameCorp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCorp == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShopType;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.viewPictures;
      View viewPictures = ViewBindings.findChildViewById(rootView, id);
      if (viewPictures == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order mirrors the constructor's
      // parameters, and rootView fills both the private root and clRoot.
      return new ActivityVeditShopBinding((ConstraintLayout) rootView, clCountry, clLocation, clProvince,
          clRoot, edtAddress, edtCity, edtEmail, edtIntro, edtNameShop, edtPhone,
          edtSubSector, edtWeb, edtZip, frAdd, frImage, binding_include, ivAdd, ivInfoLimit,
          ivInfoPrivate, ivInfoPublic, rbLimit, rbPrivate, rbPublic, rcvPictures, tvCif,
          tvCntCountry, tvCntProvince, tvId, tvIndustry, tvNameCorp, tvSave, tvShopType,
          tvSoc, viewPictures);
    }
    // getResourceName gives the package:type/entry form, so a missing edtCity yields the message
    // Missing required view with ID: com.enterprise.bizq:id/edtCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
