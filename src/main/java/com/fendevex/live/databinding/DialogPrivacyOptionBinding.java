/*
 * Binds the privacy option sheet: a LinearLayout root holding a title and an options container.
 * The inflate overloads build R.layout.dialog_privacy_option and pass it to bind. bind stores both
 * views once both are found, or throws with the name of the absent one.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogPrivacyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a LinearLayout; this binding itself adds no children to it.
   */
  @NonNull
  public final LinearLayout containerOptions;

  @NonNull
  public final TextView tvSheetTitle;

  private DialogPrivacyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerOptions, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.containerOptions = containerOptions;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyOptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.containerOptions;
      // Checked first, so if both views are absent, only this id is reported.
      LinearLayout containerOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new DialogPrivacyOptionBinding((LinearLayout) rootView, containerOptions,
          tvSheetTitle);
    }
    // For example, a layout without the title gives "Missing required view with ID: " followed by
    // the full name of tvSheetTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
