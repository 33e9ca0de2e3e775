/*
 * Binds a one-row layout with a LinearLayout root, exposed again as rowWifiOnly, and two ImageView
 * children named checkWifiOnly and iconWifiOnly. inflate builds the tree and calls bind. bind
 * finds the two images by id and returns an instance only if both exist, otherwise throwing with
 * the resource name of the first one missing.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemAutoPreviewWifiOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkWifiOnly;

  @NonNull
  public final ImageView iconWifiOnly;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout rowWifiOnly;

  private ItemAutoPreviewWifiOnlyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkWifiOnly, @NonNull ImageView iconWifiOnly,
      @NonNull LinearLayout rowWifiOnly) {
    this.rootView = rootView;
    this.checkWifiOnly = checkWifiOnly;
    this.iconWifiOnly = iconWifiOnly;
    this.rowWifiOnly = rowWifiOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPreviewWifiOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching. It is added with addView only when attachToParent is
   * true, so that call needs a non-null parent.
   */
  @NonNull
  public static ItemAutoPreviewWifiOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_preview_wifi_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPreviewWifiOnlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is checkWifiOnly then iconWifiOnly. A missing checkWifiOnly is reported even if
    // iconWifiOnly is missing too.
    missingId: {
      id = R.id.checkWifiOnly;
      ImageView checkWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (checkWifiOnly == null) {
        break missingId;
      }

      id = R.id.iconWifiOnly;
      ImageView iconWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (iconWifiOnly == null) {
        break missingId;
      }

      // This step cannot fail, so it leaves id unchanged. A non-LinearLayout root throws
      // ClassCastException here instead.
      LinearLayout rowWifiOnly = (LinearLayout) rootView;

      return new ItemAutoPreviewWifiOnlyBinding((LinearLayout) rootView, checkWifiOnly, iconWifiOnly,
          rowWifiOnly);
    }
    // Reached only through a break, with id at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
