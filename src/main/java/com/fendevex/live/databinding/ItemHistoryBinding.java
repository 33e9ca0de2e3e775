/*
 * Binds a history row: a LinearLayout root holding a play-overlay FrameLayout, a thumbnail, two
 * progress texts, a time and a title. The inflate overloads create the views from the layout
 * resource, and bind resolves the six children by id in a fixed order. bind fails fast on the
 * first child it cannot find, so a returned binding always has every field set. Holding these
 * references lets callers update a row without repeating view lookups.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ivPlayOverlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ivPlayOverlay,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressText, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlayOverlay = ivPlayOverlay;
    this.ivThumbnail = ivThumbnail;
    this.tvProgress = tvProgress;
    this.tvProgressText = tvProgressText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row is built detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row's own root, which bind
    // needs. Attachment, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order. If both tvProgress and tvTitle are absent, the break happens at
    // tvProgress, and only that name reaches the message.
    missingId: {
      id = R.id.ivPlayOverlay;
      FrameLayout ivPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOverlay == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each found child was assigned to a variable of its declared type, so a view that has a
      // matching id but a different class has already failed on assignment. Here only the root
      // cast remains.
      return new ItemHistoryBinding((LinearLayout) rootView, ivPlayOverlay, ivThumbnail,
          tvProgress, tvProgressText, tvTime, tvTitle);
    }
    // getResourceName turns the kept integer id into its full resource name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
