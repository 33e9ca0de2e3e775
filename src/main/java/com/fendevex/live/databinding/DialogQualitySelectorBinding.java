/*
 * Binds the quality selector dialog. The LinearLayout root holds four RadioButtons and a
 * RadioGroup, each found by its own id. The inflate overloads build
 * R.layout.dialog_quality_selector and hand the root to bind. bind checks the views in field order
 * and constructs the binding only when all five are present; otherwise it throws, naming the first
 * absent id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogQualitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioButton rbUltra;

  /**
   * Found last, so a missing group is reported only when all four buttons were found.
   */
  @NonNull
  public final RadioGroup rgQuality;

  /**
   * The constructor is private, so the four buttons and the group are non-null in every instance.
   */
  private DialogQualitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAuto, @NonNull RadioButton rbHigh, @NonNull RadioButton rbStandard,
      @NonNull RadioButton rbUltra, @NonNull RadioGroup rgQuality) {
    this.rootView = rootView;
    this.rbAuto = rbAuto;
    this.rbHigh = rbHigh;
    this.rbStandard = rbStandard;
    this.rbUltra = rbUltra;
    this.rgQuality = rgQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when requested; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_quality_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualitySelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rbAuto;
      // The layout view with id rbAuto must be a RadioButton, or this typed lookup fails with a
      // cast error.
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbHigh;
      RadioButton rbHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbHigh == null) {
        break missingId;
      }

      id = R.id.rbStandard;
      RadioButton rbStandard = ViewBindings.findChildViewById(rootView, id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rbUltra;
      RadioButton rbUltra = ViewBindings.findChildViewById(rootView, id);
      if (rbUltra == null) {
        break missingId;
      }

      id = R.id.rgQuality;
      // Looked up directly under the root like the buttons; bind does not go through the group to
      // find them.
      RadioGroup rgQuality = ViewBindings.findChildViewById(rootView, id);
      if (rgQuality == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after all the lookups have succeeded.
      return new DialogQualitySelectorBinding((LinearLayout) rootView, rbAuto, rbHigh, rbStandard,
          rbUltra, rgQuality);
    }
    // For example, if rbUltra is absent, the lookups stop at it, rgQuality is never searched, and
    // the message names rbUltra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
