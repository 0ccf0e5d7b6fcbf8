/*
 * Binds the activity_vrich_text layout, which holds a RichEditor, sixteen ImageButtons, a
 * HorizontalScrollView, a save Button and an included title bar. inflate builds the tree from that
 * layout and passes the root to bind. bind looks up each of the twenty child ids in turn and stops
 * at the first one absent, throwing a NullPointerException with its resource name. Otherwise bind
 * hands the views, with the title bar wrapped in a TitleBarBackBinding, to the private
 * constructor. Because nothing else creates instances, callers can use any public field without a
 * null check.
 */
package com.enterprise.bizq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.enterprise.bizq.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The sixteen ac-prefixed ImageButton fields are all required. If even one id is missing from the
 * layout, bind fails and no binding is produced.
 */
public final class ActivityVrichTextBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acAlgCenter;

  @NonNull
  public final ImageButton acAlgLeft;

  @NonNull
  public final ImageButton acAlgRight;

  @NonNull
  public final ImageButton acBgColor;

  @NonNull
  public final ImageButton acBold;

  @NonNull
  public final ImageButton acImage;

  @NonNull
  public final ImageButton acIndent;

  @NonNull
  public final ImageButton acItalic;

  @NonNull
  public final ImageButton acLink;

  @NonNull
  public final ImageButton acOutdent;

  @NonNull
  public final ImageButton acRedo;

  @NonNull
  public final ImageButton acSize;

  @NonNull
  public final ImageButton acStrikethrough;

  @NonNull
  public final ImageButton acTxtColor;

  @NonNull
  public final ImageButton acUnderline;

  @NonNull
  public final ImageButton acUndo;

  /**
   * RichEditor comes from the jp.wasabeef.richeditor library. bind locates it by id like any other
   * view, so the layout must declare that exact class for the assignment to hold.
   */
  @NonNull
  public final RichEditor editor;

  /**
   * Only looked up by id; nothing here ties its children to the ImageButton fields.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Holds a TitleBarBackBinding created from the included view, so title bar children are reached
   * through it.
   */
  @NonNull
  public final TitleBarBackBinding include18;

  /**
   * Named tvSave but typed Button; the field type follows the view class that bind finds under
   * that id.
   */
  @NonNull
  public final Button tvSave;

  /**
   * Takes the root plus twenty views in the same order that bind passes them; both lists must be
   * changed together if a view is added or removed.
   */
  private ActivityVrichTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acAlgCenter, @NonNull ImageButton acAlgLeft,
      @NonNull ImageButton acAlgRight, @NonNull ImageButton acBgColor,
      @NonNull ImageButton acBold, @NonNull ImageButton acImage, @NonNull ImageButton acIndent,
      @NonNull ImageButton acItalic, @NonNull ImageButton acLink, @NonNull ImageButton acOutdent,
      @NonNull ImageButton acRedo, @NonNull ImageButton acSize,
      @NonNull ImageButton acStrikethrough, @NonNull ImageButton acTxtColor,
      @NonNull ImageButton acUnderline, @NonNull ImageButton acUndo, @NonNull RichEditor editor,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TitleBarBackBinding include18,
      @NonNull Button tvSave) {
    this.rootView = rootView;
    this.acAlgCenter = acAlgCenter;
    this.acAlgLeft = acAlgLeft;
    this.acAlgRight = acAlgRight;
    this.acBgColor = acBgColor;
    this.acBold = acBold;
    this.acImage = acImage;
    this.acIndent = acIndent;
    this.acItalic = acItalic;
    this.acLink = acLink;
    this.acOutdent = acOutdent;
    this.acRedo = acRedo;
    this.acSize = acSize;
    this.acStrikethrough = acStrikethrough;
    this.acTxtColor = acTxtColor;
    this.acUnderline = acUnderline;
    this.acUndo = acUndo;
    this.editor = editor;
    this.horizontalScrollView = horizontalScrollView;
    this.include18 = include18;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root; the parent, if any,
    // only gives the root its layout params.
    View root = inflater.inflate(R.layout.activity_vrich_text, parent, false);
    // Attaching here needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrichTextBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies exactly the view that was not
    // found.
    int id;
    // Every failed check jumps out of this labeled block to the single error path after it.
    missingId: {
      // Lookups run alphabetically through the ac- buttons, then editor, horizontalScrollView,
      // include18 and tvSave. When several views are missing, the earliest in this sequence is the
      // one reported, for example acBold before acUndo.
      id = R.id.acAlgCenter;
      ImageButton acAlgCenter = ViewBindings.findChildViewById(rootView, id);
      if (acAlgCenter == null) {
        break missingId;
      }

      id = R.id.acAlgLeft;
      ImageButton acAlgLeft = ViewBindings.findChildViewById(rootView, id);
      if (acAlgLeft == null) {
        break missingId;
      }

      id = R.id.acAlgRight;
      ImageButton acAlgRight = ViewBindings.findChildViewById(rootView, id);
      if (acAlgRight == null) {
        break missingId;
      }

      id = R.id.acBgColor;
      ImageButton acBgColor = ViewBindings.findChildViewById(rootView, id);
      if (acBgColor == null) {
        break missingId;
      }

      id = R.id.acBold;
      ImageButton acBold = ViewBindings.findChildViewById(rootView, id);
      if (acBold == null) {
        break missingId;
      }

      id = R.id.acImage;
      ImageButton acImage = ViewBindings.findChildViewById(rootView, id);
      if (acImage == null) {
        break missingId;
      }

      id = R.id.acIndent;
      ImageButton acIndent = ViewBindings.findChildViewById(rootView, id);
      if (acIndent == null) {
        break missingId;
      }

      id = R.id.acItalic;
      ImageButton acItalic = ViewBindings.findChildViewById(rootView, id);
      if (acItalic == null) {
        break missingId;
      }

      id = R.id.acLink;
      ImageButton acLink = ViewBindings.findChildViewById(rootView, id);
      if (acLink == null) {
        break missingId;
      }

      id = R.id.acOutdent;
      ImageButton acOutdent = ViewBindings.findChildViewById(rootView, id);
      if (acOutdent == null) {
        break missingId;
      }

      id = R.id.acRedo;
      ImageButton acRedo = ViewBindings.findChildViewById(rootView, id);
      if (acRedo == null) {
        break missingId;
      }

      id = R.id.acSize;
      ImageButton acSize = ViewBindings.findChildViewById(rootView, id);
      if (acSize == null) {
        break missingId;
      }

      id = R.id.acStrikethrough;
      ImageButton acStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (acStrikethrough == null) {
        break missingId;
      }

      id = R.id.acTxtColor;
      ImageButton acTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (acTxtColor == null) {
        break missingId;
      }

      id = R.id.acUnderline;
      ImageButton acUnderline = ViewBindings.findChildViewById(rootView, id);
      if (acUnderline == null) {
        break missingId;
      }

      id = R.id.acUndo;
      ImageButton acUndo = ViewBindings.findChildViewById(rootView, id);
      if (acUndo == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.include18;
      // Taken as a generic View because it is only passed to TitleBarBackBinding.bind, not stored
      // itself.
      View include18 = ViewBindings.findChildViewById(rootView, id);
      if (include18 == null) {
        break missingId;
      }
      // Converted into the nested binding before the tvSave lookup. If tvSave is then missing,
      // this nested binding is simply discarded with the exception.
      TitleBarBackBinding binding_include18 = TitleBarBackBinding.bind(include18);

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast requires rootView to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityVrichTextBinding((ConstraintLayout) rootView, acAlgCenter, acAlgLeft,
          acAlgRight, acBgColor, acBold, acImage, acIndent, acItalic, acLink, acOutdent, acRedo,
          acSize, acStrikethrough, acTxtColor, acUnderline, acUndo, editor, horizontalScrollView,
          binding_include18, tvSave);
    }
    // Turns the numeric id into its readable resource name for the exception message, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
