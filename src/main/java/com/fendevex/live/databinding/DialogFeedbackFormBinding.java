/*
 * Binds the feedback form dialog. inflate builds R.layout.dialog_feedback_form, and bind resolves
 * the close and submit controls, the feedback EditText, the chip container and the character-count
 * label into final fields. Callers reach every view through this one object, and getRoot returns
 * the LinearLayout root to hand to a dialog or parent. The lookups run in field order and stop at
 * the first absent id, which is reported in a NullPointerException.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCloseDialog;

  /**
   * Declared as a TextView, so the layout view with this id must be a TextView or a subclass. The
   * same type match holds for every field here.
   */
  @NonNull
  public final TextView btnSubmitForm;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final LinearLayout layoutTypeChips;

  @NonNull
  public final TextView tvCharCount;

  /**
   * The constructor is private, so instances come only from bind after all five views have been
   * found; that is why every field can be non-null.
   */
  private DialogFeedbackFormBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCloseDialog, @NonNull TextView btnSubmitForm,
      @NonNull EditText etFeedback, @NonNull LinearLayout layoutTypeChips,
      @NonNull TextView tvCharCount) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnSubmitForm = btnSubmitForm;
    this.etFeedback = etFeedback;
    this.layoutTypeChips = layoutTypeChips;
    this.tvCharCount = tvCharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback_form, parent, false);
    // Attaching here, rather than inside inflater.inflate, keeps a single path through bind. When
    // attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCloseDialog;
      FrameLayout btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      // This lookup runs first. If both it and a later view are absent, only this id appears in
      // the error.
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnSubmitForm;
      TextView btnSubmitForm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitForm == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.layoutTypeChips;
      LinearLayout layoutTypeChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeChips == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this fails with ClassCastException rather than
      // the NullPointerException below.
      return new DialogFeedbackFormBinding((LinearLayout) rootView, btnCloseDialog, btnSubmitForm,
          etFeedback, layoutTypeChips, tvCharCount);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
