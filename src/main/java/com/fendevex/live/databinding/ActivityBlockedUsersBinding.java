/*
 * Gives typed access to the activity_blocked_users layout: a back button, two FrameLayout
 * containers, an empty-state layout, a progress bar and a RecyclerView of blocked users under a
 * LinearLayout root. inflate builds the tree and bind checks the six ids one after another,
 * building an instance only if all are found and otherwise throwing a NullPointerException that
 * names the first missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_blocked_users.
 */
public final class ActivityBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * contentGroup and contentList are separate lookups; the layout must contain both ids, and each
   * must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout contentGroup;

  @NonNull
  public final FrameLayout contentList;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBlockedUsers;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private ActivityBlockedUsersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout contentGroup, @NonNull FrameLayout contentList, @NonNull LinearLayout
      layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBlockedUsers) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentGroup = contentGroup;
    this.contentList = contentList;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvBlockedUsers = rvBlockedUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root for bind; parent, when given,
    // still supplies layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      FrameLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.contentList;
      FrameLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBlockedUsers;
      // Last lookup; reaching the return below means all six views exist.
      RecyclerView rvBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockedUsers == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new ActivityBlockedUsersBinding((LinearLayout) rootView, btnBack, contentGroup,
          contentList, layoutEmpty, progressBar, rvBlockedUsers);
    }
    // id holds whichever lookup failed, for example R.id.rvBlockedUsers, shown as a name like
    // package:id/rvBlockedUsers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
