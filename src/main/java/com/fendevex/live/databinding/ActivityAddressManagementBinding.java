/*
 * Gives typed access to the views of activity_address_management: an add button, a back button, a
 * content container, an empty-state layout, a progress bar and a RecyclerView of addresses.
 * inflate builds the tree and passes it to bind, which finds all six ids under the root before
 * calling the private constructor; the first missing one ends the method with a
 * NullPointerException instead.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_address_management.
 */
public final class ActivityAddressManagementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddAddress;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout contentGroup;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAddresses;

  /**
   * Receives views already confirmed non-null by bind, so the fields need no null checks later.
   */
  private ActivityAddressManagementBinding(@NonNull LinearLayout rootView, @NonNull TextView
      btnAddAddress, @NonNull ImageView btnBack, @NonNull FrameLayout contentGroup, @NonNull
      LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAddresses)
      {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnBack = btnBack;
    this.contentGroup = contentGroup;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_management, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressManagementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnAddAddress;
      TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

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

      id = R.id.rvAddresses;
      // RecyclerView comes from androidx; a view of another class under this id fails the implied
      // cast with ClassCastException.
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a LinearLayout; it is the only view not
      // checked by id.
      return new ActivityAddressManagementBinding((LinearLayout) rootView, btnAddAddress, btnBack,
          contentGroup, layoutEmpty, progressBar, rvAddresses);
    }
    // For example, a missing progressBar gives a message ending in a name of the form
    // package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
