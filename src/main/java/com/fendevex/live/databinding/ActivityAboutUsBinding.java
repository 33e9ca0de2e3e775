/*
 * Gives typed access to the views of the activity_about_us layout: bind looks up a back button,
 * six row containers and a version text under a LinearLayout root and hands them to the private
 * constructor, while both inflate overloads create the view tree and route it through bind. Every
 * public field is therefore non-null once an instance exists, and getRoot returns the same
 * LinearLayout that was bound.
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
 * Holds typed references to the views of activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout rowChildPrivacy;

  @NonNull
  public final LinearLayout rowEmail;

  @NonNull
  public final LinearLayout rowOnlineService;

  @NonNull
  public final LinearLayout rowPrivacyPolicy;

  @NonNull
  public final LinearLayout rowUserAgreement;

  @NonNull
  public final LinearLayout rowWebsite;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances only come from bind, which passes the views only after every lookup has
   * succeeded.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout rowChildPrivacy, @NonNull LinearLayout rowEmail, @NonNull LinearLayout
      rowOnlineService, @NonNull LinearLayout rowPrivacyPolicy, @NonNull LinearLayout
      rowUserAgreement, @NonNull LinearLayout rowWebsite, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rowChildPrivacy = rowChildPrivacy;
    this.rowEmail = rowEmail;
    this.rowOnlineService = rowOnlineService;
    this.rowPrivacyPolicy = rowPrivacyPolicy;
    this.rowUserAgreement = rowUserAgreement;
    this.rowWebsite = rowWebsite;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers get that type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root that bind needs while
    // parent still supplies layout params. When attachToParent is true, parent must not be null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rowChildPrivacy;
      LinearLayout rowChildPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowChildPrivacy == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      LinearLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowOnlineService;
      LinearLayout rowOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (rowOnlineService == null) {
        break missingId;
      }

      id = R.id.rowPrivacyPolicy;
      LinearLayout rowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rowUserAgreement;
      LinearLayout rowUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rowUserAgreement == null) {
        break missingId;
      }

      id = R.id.rowWebsite;
      LinearLayout rowWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rowWebsite == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, btnBack, rowChildPrivacy, rowEmail,
          rowOnlineService, rowPrivacyPolicy, rowUserAgreement, rowWebsite, tvVersion);
    }
    // Example: if tvVersion is absent, id still holds R.id.tvVersion and the message ends with a
    // name like package:id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
