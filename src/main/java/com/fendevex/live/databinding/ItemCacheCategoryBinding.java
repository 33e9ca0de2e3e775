/*
 * Holds the views of one row: an icon inside a background frame, a title, a size label, a progress
 * bar and a clear button. A row comes either from inflate, which passes the new tree to bind, or
 * from bind alone on a row that already exists. Either way, each of the six children is looked up
 * once by id and kept in a final field. A row lacking any of them cannot be bound and raises an
 * exception naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of item_cache_category.
 */
public final class ItemCacheCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearItem;

  /**
   * iconBg and ivIcon are looked up separately by id, so ivIcon is found whether or not it sits
   * inside iconBg.
   */
  @NonNull
  public final FrameLayout iconBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategorySize;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemCacheCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearItem,
      @NonNull FrameLayout iconBg, @NonNull ImageView ivIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCategorySize, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.btnClearItem = btnClearItem;
    this.iconBg = iconBg;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvCategorySize = tvCategorySize;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCacheCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCacheCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even unattached, lets the root's layout attributes be turned into layout
    // parameters of that container's type.
    View root = inflater.inflate(R.layout.item_cache_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on root and not on parent, so the returned holder always describes the row just
    // inflated, even when it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCacheCategoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnClearItem;
      TextView btnClearItem = ViewBindings.findChildViewById(rootView, id);
      if (btnClearItem == null) {
        break missingId;
      }

      id = R.id.iconBg;
      FrameLayout iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The id progressBar also appears in ActivityHistoryBinding, but the search covers only
      // descendants of rootView, so only this row's bar is found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategorySize;
      TextView tvCategorySize = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySize == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a child of the row instead of its root.
      return new ItemCacheCategoryBinding((LinearLayout) rootView, btnClearItem, iconBg, ivIcon,
          progressBar, tvCategorySize, tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
