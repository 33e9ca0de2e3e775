/*
 * Holds the views of a round category item: a frame with an icon, a first-character label and a
 * name label. They sit inside a LinearLayout root that is also exposed as llCategoryCircle.
 * inflate produces the tree, and bind resolves the four children by id. bind then returns a holder
 * or throws, naming the first id it could not find.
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

/**
 * Holds typed references to the views of item_category_circle.
 */
public final class ItemCategoryCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCircle;

  @NonNull
  public final ImageView ivCategoryIcon;

  /**
   * This is the same object as rootView: both fields point at the root, so a change made through
   * one is seen through the other.
   */
  @NonNull
  public final LinearLayout llCategoryCircle;

  /**
   * Looked up separately from ivCategoryIcon; nothing in this class chooses between showing the
   * icon and the first character.
   */
  @NonNull
  public final TextView tvCategoryFirstChar;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryCircleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCircle,
      @NonNull ImageView ivCategoryIcon, @NonNull LinearLayout llCategoryCircle, @NonNull TextView
      tvCategoryFirstChar, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.flCircle = flCircle;
    this.ivCategoryIcon = ivCategoryIcon;
    this.llCategoryCircle = llCategoryCircle;
    this.tvCategoryFirstChar = tvCategoryFirstChar;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCircleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.flCircle;
      FrameLayout flCircle = ViewBindings.findChildViewById(rootView, id);
      if (flCircle == null) {
        break missingId;
      }

      id = R.id.ivCategoryIcon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      // No lookup here, because llCategoryCircle is the root itself and findChildViewById searches
      // only below the root, so it could never find it. No id is checked for this view, so it
      // cannot trigger the missing-view error.
      LinearLayout llCategoryCircle = (LinearLayout) rootView;

      id = R.id.tvCategoryFirstChar;
      TextView tvCategoryFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryFirstChar == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // rootView is cast twice, once above and once here, giving the same LinearLayout for both
      // parameters.
      return new ItemCategoryCircleBinding((LinearLayout) rootView, flCircle, ivCategoryIcon,
          llCategoryCircle, tvCategoryFirstChar, tvCategoryName);
    }
    // Only flCircle, ivCategoryIcon, tvCategoryFirstChar or tvCategoryName can be named here,
    // since id is never set for llCategoryCircle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
