/*
 * Binds a one-row layout whose LinearLayout root is also exposed as rowAlways, alongside two
 * ImageView children named checkAlways and iconAlways. bind looks up the two images by id in that
 * order. The row needs no lookup because it is the root itself, so only the two images can trigger
 * the missing-view exception.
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

public final class ItemAutoPreviewAlwaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkAlways;

  @NonNull
  public final ImageView iconAlways;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rowAlways;

  private ItemAutoPreviewAlwaysBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkAlways, @NonNull ImageView iconAlways,
      @NonNull LinearLayout rowAlways) {
    this.rootView = rootView;
    this.checkAlways = checkAlways;
    this.iconAlways = iconAlways;
    this.rowAlways = rowAlways;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPreviewAlwaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView does that afterwards when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static ItemAutoPreviewAlwaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_preview_always, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPreviewAlwaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both images are absent, checkAlways is reported because it is checked first.
    missingId: {
      id = R.id.checkAlways;
      ImageView checkAlways = ViewBindings.findChildViewById(rootView, id);
      if (checkAlways == null) {
        break missingId;
      }

      id = R.id.iconAlways;
      ImageView iconAlways = ViewBindings.findChildViewById(rootView, id);
      if (iconAlways == null) {
        break missingId;
      }

      // id still holds iconAlways's value here, but this step cannot fail, so that value is never
      // reported from here.
      LinearLayout rowAlways = (LinearLayout) rootView;

      return new ItemAutoPreviewAlwaysBinding((LinearLayout) rootView, checkAlways, iconAlways,
          rowAlways);
    }
    // Reached only when checkAlways or iconAlways was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
