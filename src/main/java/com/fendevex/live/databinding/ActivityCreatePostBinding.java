/*
 * Creates and holds references to the ten views of the create-post screen layout. The two inflate
 * methods inflate that layout and hand its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every one is found. If a view is missing, bind throws
 * with that view's resource name. Callers then use the public fields in place of repeated
 * findViewById calls.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fendevex.live.R;

/**
 * Instances are immutable: every field is final and set once, in the private constructor.
 */
public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; it is exposed only through getRoot, which returns it
   * typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is non-null because bind calls the constructor only after every lookup has
   * succeeded.
   */
  @NonNull
  public final LinearLayout btnAddLocation;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout layoutPublishingOverlay;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPublishingStatus;

  /**
   * Private, so bind is the only way to obtain an instance, and bind supplies views it has already
   * checked.
   */
  private ActivityCreatePostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnAddLocation, @NonNull MaterialButton btnPublish,
      @NonNull EditText etContent, @NonNull FrameLayout layoutPublishingOverlay,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvMedia, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvLocation,
      @NonNull TextView tvPublishingStatus) {
    this.rootView = rootView;
    this.btnAddLocation = btnAddLocation;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.layoutPublishingOverlay = layoutPublishingOverlay;
    this.rvCategories = rvCategories;
    this.rvMedia = rvMedia;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvLocation = tvLocation;
    this.tvPublishingStatus = tvPublishingStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes take effect only once some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; when parent is non-null it is
    // still used to build the root's layout params, and attachment is done by addView below.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and falls through to the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.btnAddLocation;
      LinearLayout btnAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLocation == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layoutPublishingOverlay;
      FrameLayout layoutPublishingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishingOverlay == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPublishingStatus;
      TextView tvPublishingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishingStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException, not the missing-view error.
      return new ActivityCreatePostBinding((CoordinatorLayout) rootView, btnAddLocation, btnPublish,
          etContent, layoutPublishingOverlay, rvCategories, rvMedia, toolbar, tvCancel, tvLocation,
          tvPublishingStatus);
    }
    // Example: if rvCategories is found but rvMedia is not, id was last set to R.id.rvMedia, so
    // the message ends in "id/rvMedia".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
