/*
 * Wraps one inflated layout so callers reach its back button, two text buttons, the FAQ container
 * and the version label through typed fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks up every required child in a fixed order, casts the root to LinearLayout
 * and builds the holder. A missing child aborts with an exception instead of producing a partly
 * filled object. The fields are final and set once, so a holder stays tied to the views it was
 * built from.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_help_feedback.
 */
public final class ActivityHelpFeedbackBinding implements ViewBinding {
  /**
   * This is the same object bind received, and getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContactCustomer;

  @NonNull
  public final TextView btnSubmitFeedback;

  @NonNull
  public final LinearLayout layoutFaqContainer;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnContactCustomer, @NonNull TextView btnSubmitFeedback, @NonNull
      LinearLayout layoutFaqContainer, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContactCustomer = btnContactCustomer;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.layoutFaqContainer = layoutFaqContainer;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds by hand, so root is the inflated layout
    // itself and not the parent. Passing parent still lets layout params come from it. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContactCustomer;
      TextView btnContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnContactCustomer == null) {
        break missingId;
      }

      id = R.id.btnSubmitFeedback;
      TextView btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.layoutFaqContainer;
      LinearLayout layoutFaqContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaqContainer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, so bind fits
      // only this layout's root.
      return new ActivityHelpFeedbackBinding((LinearLayout) rootView, btnBack, btnContactCustomer,
          btnSubmitFeedback, layoutFaqContainer, tvVersion);
    }
    // getResourceName turns the id into a name of the form package:id/tvVersion, so a layout
    // without tvVersion fails with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
