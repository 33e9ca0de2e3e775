/*
 * Binds the item_popularity layout to typed fields for one popularity row: cover image, rank,
 * title, live status, viewer count and tvCurrent. The inflate overloads build the tree and call
 * bind. bind resolves the six children in declaration order and constructs the binding only if
 * every one of them exists. Otherwise it throws a NullPointerException naming the first id it
 * could not find, so a layout that drops or renames an id fails at bind time rather than on first
 * use.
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
 * Holds typed references to the views of item_popularity.
 */
public final class ItemPopularityBinding implements ViewBinding {
  /**
   * The row as a whole, returned by getRoot, for adding to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewerCount;

  private ItemPopularityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull
      TextView tvCurrent, @NonNull TextView tvLiveStatus, @NonNull TextView tvRank, @NonNull
      TextView tvTitle, @NonNull TextView tvViewerCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCurrent = tvCurrent;
    this.tvLiveStatus = tvLiveStatus;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvViewerCount = tvViewerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because inflate with true would return parent instead of
    // the new root that bind needs; attaching then happens through addView.
    View root = inflater.inflate(R.layout.item_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivCover;
      // A lookup that returns null skips the remaining lookups and leaves id holding that view's
      // id.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewerCount;
      TextView tvViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewerCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must be a LinearLayout for the cast.
      return new ItemPopularityBinding((LinearLayout) rootView, ivCover, tvCurrent, tvLiveStatus,
          tvRank, tvTitle, tvViewerCount);
    }
    // getResourceName gives the package-qualified name in package:id/name form, which makes the
    // exception message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
