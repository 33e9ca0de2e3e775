/*
 * Binds a one-row layout whose LinearLayout root doubles as rowNever, with two ImageView children
 * named checkNever and iconNever. bind looks up the two images by id in that order and throws
 * naming the first one absent. rowNever is the cast root, not a lookup, so a returned binding has
 * three non-null view fields, one of them identical to getRoot.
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

public final class ItemAutoPreviewNeverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkNever;

  @NonNull
  public final ImageView iconNever;

  /**
   * Same object as rootView, so changing it changes the whole row.
   */
  @NonNull
  public final LinearLayout rowNever;

  private ItemAutoPreviewNeverBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkNever,
      @NonNull ImageView iconNever, @NonNull LinearLayout rowNever) {
    this.rootView = rootView;
    this.checkNever = checkNever;
    this.iconNever = iconNever;
    this.rowNever = rowNever;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPreviewNeverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView does that afterwards when attachToParent is true, and
   * that path needs a non-null parent.
   */
  @NonNull
  public static ItemAutoPreviewNeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_preview_never, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPreviewNeverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // checkNever is tried first, so it is the one named when both images are missing.
    missingId: {
      id = R.id.checkNever;
      ImageView checkNever = ViewBindings.findChildViewById(rootView, id);
      if (checkNever == null) {
        break missingId;
      }

      id = R.id.iconNever;
      ImageView iconNever = ViewBindings.findChildViewById(rootView, id);
      if (iconNever == null) {
        break missingId;
      }

      // Taken by cast rather than lookup. A root that is not a LinearLayout throws
      // ClassCastException here, after both images were found.
      LinearLayout rowNever = (LinearLayout) rootView;

      return new ItemAutoPreviewNeverBinding((LinearLayout) rootView, checkNever, iconNever,
          rowNever);
    }
    // id holds the value of whichever image lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
