/*
 * Holds direct references to the views of the R.layout.activity_check_update layout, looked up
 * once so callers need no repeated id lookups. Both inflate overloads inflate the layout without
 * attaching it, add it to the given parent only on request, and then pass the root to bind. bind
 * looks up the nine child views by id one after another and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The references
 * are final and set once, so an instance points at the same view tree for its whole life.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fendevex.live.R;

public final class ActivityCheckUpdateBinding implements ViewBinding {
  /**
   * Root view of the layout; bind gets it by casting the view it receives, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout cardChangelog;

  @NonNull
  public final ImageView ivUpdateIcon;

  @NonNull
  public final ProgressBar progressChecking;

  @NonNull
  public final TextView tvChangelog;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Private, so instances come only from bind, which passes in nine looked-up views after checking
   * that each is non-null.
   */
  private ActivityCheckUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ImageView btnBack,
      @NonNull LinearLayout cardChangelog, @NonNull ImageView ivUpdateIcon,
      @NonNull ProgressBar progressChecking, @NonNull TextView tvChangelog,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.cardChangelog = cardChangelog;
    this.ivUpdateIcon = ivUpdateIcon;
    this.progressChecking = progressChecking;
    this.tvChangelog = tvChangelog;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the new root itself rather than the
    // parent; when attaching is asked for, the next step does it.
    View root = inflater.inflate(R.layout.activity_check_update, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckUpdateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches only the descendants of rootView, at any depth, and never
      // matches rootView itself.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardChangelog;
      LinearLayout cardChangelog = ViewBindings.findChildViewById(rootView, id);
      if (cardChangelog == null) {
        break missingId;
      }

      id = R.id.ivUpdateIcon;
      ImageView ivUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateIcon == null) {
        break missingId;
      }

      id = R.id.progressChecking;
      ProgressBar progressChecking = ViewBindings.findChildViewById(rootView, id);
      if (progressChecking == null) {
        break missingId;
      }

      id = R.id.tvChangelog;
      TextView tvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelog == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityCheckUpdateBinding((LinearLayout) rootView, btnAction, btnBack,
          cardChangelog, ivUpdateIcon, progressChecking, tvChangelog, tvCurrentVersion, tvUpdateDesc,
          tvUpdateTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing btnBack is reported with a
    // name ending in :id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
