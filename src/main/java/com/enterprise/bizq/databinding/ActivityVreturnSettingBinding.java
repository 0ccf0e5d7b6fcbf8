/*
 * Binds the activity_vreturn_setting layout to typed references. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds fifteen child views by id, wraps the
 * included title bar in a TitleBarBackBinding, and passes everything to the private constructor.
 * The constructor is reachable only through bind, and bind returns only after every lookup
 * succeeds, so each public field of a returned binding is non-null. If an id is missing, bind
 * throws a NullPointerException that names the first id it could not find.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every field is final, so a binding stays tied to the one view tree given to bind for its whole
 * life.
 */
public final class ActivityVreturnSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final EditText edtNoReturnCost;

  @NonNull
  public final EditText edtReviewCost;

  @NonNull
  public final EditText edtTimeLimit;

  /**
   * Holds the nested TitleBarBackBinding rather than the raw included view, so the title bar's own
   * children are reached through this object.
   */
  @NonNull
  public final TitleBarBackBinding include53;

  /**
   * Bound from the id ly_return_info; snake_case ids in this file become camelCase field names.
   */
  @NonNull
  public final LinearLayout lyReturnInfo;

  @NonNull
  public final RecyclerView rcvAgency;

  @NonNull
  public final SwitchMaterial swBuyerPayReturn;

  @NonNull
  public final SwitchMaterial swFreeFirstShipping;

  @NonNull
  public final SwitchMaterial swNoReturn;

  @NonNull
  public final SwitchMaterial swReview;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitleReturnInfo;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, the only
   * caller.
   */
  private ActivityVreturnSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSave,
      @NonNull TextView btnSelect, @NonNull EditText edtNoReturnCost, @NonNull EditText edtReviewCost,
      @NonNull EditText edtTimeLimit, @NonNull TitleBarBackBinding include53,
      @NonNull LinearLayout lyReturnInfo, @NonNull RecyclerView rcvAgency,
      @NonNull SwitchMaterial swBuyerPayReturn, @NonNull SwitchMaterial swFreeFirstShipping,
      @NonNull SwitchMaterial swNoReturn, @NonNull SwitchMaterial swReview,
      @NonNull TextView textView10, @NonNull TextView tvAddress,
      @NonNull TextView tvTitleReturnInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelect = btnSelect;
    this.edtNoReturnCost = edtNoReturnCost;
    this.edtReviewCost = edtReviewCost;
    this.edtTimeLimit = edtTimeLimit;
    this.include53 = include53;
    this.lyReturnInfo = lyReturnInfo;
    this.rcvAgency = rcvAgency;
    this.swBuyerPayReturn = swBuyerPayReturn;
    this.swFreeFirstShipping = swFreeFirstShipping;
    this.swNoReturn = swNoReturn;
    this.swReview = swReview;
    this.textView10 = textView10;
    this.tvAddress = tvAddress;
    this.tvTitleReturnInfo = tvTitleReturnInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityVreturnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVreturnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent. The parent, when given, only supplies layout params; attaching is done separately
    // below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_vreturn_setting, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVreturnSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and lookups stop at the first miss. Example: if both btnSelect and tvAddress are
    // absent, only btnSelect is reported.
    int id;
    // A break leaves this labeled block, skipping the return and falling through to the exception
    // code below it.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.edtNoReturnCost;
      EditText edtNoReturnCost = ViewBindings.findChildViewById(rootView, id);
      if (edtNoReturnCost == null) {
        break missingId;
      }

      id = R.id.edtReviewCost;
      EditText edtReviewCost = ViewBindings.findChildViewById(rootView, id);
      if (edtReviewCost == null) {
        break missingId;
      }

      id = R.id.edtTimeLimit;
      EditText edtTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (edtTimeLimit == null) {
        break missingId;
      }

      id = R.id.include53;
      // Found as a plain View, because TitleBarBackBinding.bind does the lookups inside the
      // included layout itself.
      View include53 = ViewBindings.findChildViewById(rootView, id);
      if (include53 == null) {
        break missingId;
      }
      TitleBarBackBinding binding_include53 = TitleBarBackBinding.bind(include53);

      id = R.id.ly_return_info;
      LinearLayout lyReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyReturnInfo == null) {
        break missingId;
      }

      id = R.id.rcvAgency;
      RecyclerView rcvAgency = ViewBindings.findChildViewById(rootView, id);
      if (rcvAgency == null) {
        break missingId;
      }

      id = R.id.swBuyerPayReturn;
      SwitchMaterial swBuyerPayReturn = ViewBindings.findChildViewById(rootView, id);
      if (swBuyerPayReturn == null) {
        break missingId;
      }

      id = R.id.swFreeFirstShipping;
      SwitchMaterial swFreeFirstShipping = ViewBindings.findChildViewById(rootView, id);
      if (swFreeFirstShipping == null) {
        break missingId;
      }

      id = R.id.swNoReturn;
      SwitchMaterial swNoReturn = ViewBindings.findChildViewById(rootView, id);
      if (swNoReturn == null) {
        break missingId;
      }

      id = R.id.swReview;
      SwitchMaterial swReview = ViewBindings.findChildViewById(rootView, id);
      if (swReview == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_return_info;
      TextView tvTitleReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReturnInfo == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even though every
      // child lookup succeeded.
      return new ActivityVreturnSettingBinding((FrameLayout) rootView, btnSave, btnSelect,
          edtNoReturnCost, edtReviewCost, edtTimeLimit, binding_include53, lyReturnInfo, rcvAgency,
          swBuyerPayReturn, swFreeFirstShipping, swNoReturn, swReview, textView10, tvAddress,
          tvTitleReturnInfo);
    }
    // Reached only through a break, so id always holds the missing lookup. getResourceName gives
    // the full name in package:id/entry form, for example ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
