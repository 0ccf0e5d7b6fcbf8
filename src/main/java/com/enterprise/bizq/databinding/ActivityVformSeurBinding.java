/*
 * Holds typed references to the views of the activity_vform_seur layout (text fields, checkboxes,
 * switches, containers and the btnSave text view), so callers use fields instead of looking each
 * view up by id. Both inflate overloads create the layout and pass its root to bind, and bind can
 * also be called directly on an already inflated view. bind finds each required view in turn and
 * hands them all to the private constructor. The object keeps no state beyond these final
 * references, which are fixed at construction. If any required view is absent, bind throws instead
 * of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every public field is final and non-null once bind returns, so callers need no null checks;
 * nothing here reassigns them.
 */
public final class ActivityVformSeurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final MaterialCheckBox cbHome;

  @NonNull
  public final MaterialCheckBox cbOffice;

  @NonNull
  public final EditText edtCI;

  @NonNull
  public final EditText edtCcc;

  @NonNull
  public final EditText edtClientId;

  @NonNull
  public final EditText edtClientSecret;

  @NonNull
  public final EditText edtFranchise;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtHomeCost;

  @NonNull
  public final EditText edtLength;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNif;

  @NonNull
  public final EditText edtOfficeCost;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtSeurId;

  @NonNull
  public final EditText edtSftpPassword;

  @NonNull
  public final EditText edtSftpPath;

  @NonNull
  public final EditText edtSftpPort;

  @NonNull
  public final EditText edtSftpUrl;

  @NonNull
  public final EditText edtSftpUsername;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final EditText edtWidth;

  @NonNull
  public final FrameLayout frReturn;

  /**
   * Exposes the included title bar as its own TitleBarBackBinding rather than as a raw view, so
   * its children are reached through that nested binding.
   */
  @NonNull
  public final TitleBarBackBinding include60;

  @NonNull
  public final LinearLayout lyReturn;

  @NonNull
  public final SwitchMaterial swReturn;

  @NonNull
  public final SwitchMaterial swShipping;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private ActivityVformSeurBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull MaterialCheckBox cbHome, @NonNull MaterialCheckBox cbOffice,
      @NonNull EditText edtCI, @NonNull EditText edtCcc, @NonNull EditText edtClientId,
      @NonNull EditText edtClientSecret, @NonNull EditText edtFranchise, @NonNull EditText edtHeight,
      @NonNull EditText edtHomeCost, @NonNull EditText edtLength, @NonNull EditText edtLocation,
      @NonNull EditText edtNif, @NonNull EditText edtOfficeCost, @NonNull EditText edtPassword,
      @NonNull EditText edtSeurId, @NonNull EditText edtSftpPassword, @NonNull EditText edtSftpPath,
      @NonNull EditText edtSftpPort, @NonNull EditText edtSftpUrl, @NonNull EditText edtSftpUsername,
      @NonNull EditText edtUsername, @NonNull EditText edtWeight, @NonNull EditText edtWidth,
      @NonNull FrameLayout frReturn, @NonNull TitleBarBackBinding include60,
      @NonNull LinearLayout lyReturn, @NonNull SwitchMaterial swReturn,
      @NonNull SwitchMaterial swShipping) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbHome = cbHome;
    this.cbOffice = cbOffice;
    this.edtCI = edtCI;
    this.edtCcc = edtCcc;
    this.edtClientId = edtClientId;
    this.edtClientSecret = edtClientSecret;
    this.edtFranchise = edtFranchise;
    this.edtHeight = edtHeight;
    this.edtHomeCost = edtHomeCost;
    this.edtLength = edtLength;
    this.edtLocation = edtLocation;
    this.edtNif = edtNif;
    this.edtOfficeCost = edtOfficeCost;
    this.edtPassword = edtPassword;
    this.edtSeurId = edtSeurId;
    this.edtSftpPassword = edtSftpPassword;
    this.edtSftpPath = edtSftpPath;
    this.edtSftpPort = edtSftpPort;
    this.edtSftpUrl = edtSftpUrl;
    this.edtSftpUsername = edtSftpUsername;
    this.edtUsername = edtUsername;
    this.edtWeight = edtWeight;
    this.edtWidth = edtWidth;
    this.frReturn = frReturn;
    this.include60 = include60;
    this.lyReturn = lyReturn;
    this.swReturn = swReturn;
    this.swShipping = swShipping;
  }

  /**
   * Returns the same view object that bind received, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from any container.
   */
  @NonNull
  public static ActivityVformSeurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters fitting that container,
   * always with attachToRoot false; attaching is then done here by addView, which needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ActivityVformSeurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vform_seur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order and stops at the first one that is
   * absent; each call repeats the whole lookup, and nothing is cached between calls.
   */
  @NonNull
  public static ActivityVformSeurBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that was not found;
      // for example, if cbOffice is absent the block exits with id equal to R.id.cbOffice, and the
      // views after it are never searched.
      id = R.id.btnSave;
      // findChildViewById searches the children of rootView, and its result is assigned to the
      // declared type, so a view with this id but of another class fails with a
      // ClassCastException.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbHome;
      MaterialCheckBox cbHome = ViewBindings.findChildViewById(rootView, id);
      if (cbHome == null) {
        break missingId;
      }

      id = R.id.cbOffice;
      MaterialCheckBox cbOffice = ViewBindings.findChildViewById(rootView, id);
      if (cbOffice == null) {
        break missingId;
      }

      id = R.id.edtCI;
      EditText edtCI = ViewBindings.findChildViewById(rootView, id);
      if (edtCI == null) {
        break missingId;
      }

      id = R.id.edtCcc;
      EditText edtCcc = ViewBindings.findChildViewById(rootView, id);
      if (edtCcc == null) {
        break missingId;
      }

      id = R.id.edtClientId;
      EditText edtClientId = ViewBindings.findChildViewById(rootView, id);
      if (edtClientId == null) {
        break missingId;
      }

      id = R.id.edtClientSecret;
      EditText edtClientSecret = ViewBindings.findChildViewById(rootView, id);
      if (edtClientSecret == null) {
        break missingId;
      }

      id = R.id.edtFranchise;
      EditText edtFranchise = ViewBindings.findChildViewById(rootView, id);
      if (edtFranchise == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtHomeCost;
      EditText edtHomeCost = ViewBindings.findChildViewById(rootView, id);
      if (edtHomeCost == null) {
        break missingId;
      }

      id = R.id.edtLength;
      EditText edtLength = ViewBindings.findChildViewById(rootView, id);
      if (edtLength == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edtNif;
      EditText edtNif = ViewBindings.findChildViewById(rootView, id);
      if (edtNif == null) {
        break missingId;
      }

      id = R.id.edtOfficeCost;
      EditText edtOfficeCost = ViewBindings.findChildViewById(rootView, id);
      if (edtOfficeCost == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtSeurId;
      EditText edtSeurId = ViewBindings.findChildViewById(rootView, id);
      if (edtSeurId == null) {
        break missingId;
      }

      id = R.id.edtSftpPassword;
      EditText edtSftpPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtSftpPassword == null) {
        break missingId;
      }

      id = R.id.edtSftpPath;
      EditText edtSftpPath = ViewBindings.findChildViewById(rootView, id);
      if (edtSftpPath == null) {
        break missingId;
      }

      id = R.id.edtSftpPort;
      EditText edtSftpPort = ViewBindings.findChildViewById(rootView, id);
      if (edtSftpPort == null) {
        break missingId;
      }

      id = R.id.edtSftpUrl;
      EditText edtSftpUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtSftpUrl == null) {
        break missingId;
      }

      id = R.id.edtSftpUsername;
      EditText edtSftpUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtSftpUsername == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.edtWeight;
      EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edtWidth;
      EditText edtWidth = ViewBindings.findChildViewById(rootView, id);
      if (edtWidth == null) {
        break missingId;
      }

      // The resource id is fr_return while the field is frReturn, so the layout must use exactly
      // that id for this lookup to succeed.
      id = R.id.fr_return;
      FrameLayout frReturn = ViewBindings.findChildViewById(rootView, id);
      if (frReturn == null) {
        break missingId;
      }

      // Found first as a plain View, because only the included root is needed to build the nested
      // binding.
      id = R.id.include60;
      View include60 = ViewBindings.findChildViewById(rootView, id);
      if (include60 == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the sequence, so its own lookups run before
      // lyReturn, swReturn and swShipping are searched.
      TitleBarBackBinding binding_include60 = TitleBarBackBinding.bind(include60);

      id = R.id.lyReturn;
      LinearLayout lyReturn = ViewBindings.findChildViewById(rootView, id);
      if (lyReturn == null) {
        break missingId;
      }

      id = R.id.swReturn;
      SwitchMaterial swReturn = ViewBindings.findChildViewById(rootView, id);
      if (swReturn == null) {
        break missingId;
      }

      id = R.id.swShipping;
      SwitchMaterial swShipping = ViewBindings.findChildViewById(rootView, id);
      if (swShipping == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // fails here with a ClassCastException, after all lookups have succeeded.
      return new ActivityVformSeurBinding((ConstraintLayout) rootView, btnSave, cbHome, cbOffice,
          edtCI, edtCcc, edtClientId, edtClientSecret, edtFranchise, edtHeight, edtHomeCost,
          edtLength, edtLocation, edtNif, edtOfficeCost, edtPassword, edtSeurId, edtSftpPassword,
          edtSftpPath, edtSftpPort, edtSftpUrl, edtSftpUsername, edtUsername, edtWeight, edtWidth,
          frReturn, binding_include60, lyReturn, swReturn, swShipping);
    }
    // Reached only through a break, when id names the missing view; getResourceName turns that id
    // into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
