/*
 * Binds the R.layout.activity_clear_cache view tree to final fields, mixing plain child views with
 * four ItemCacheCategoryBinding objects for rows that carry their own binding. The inflate
 * overloads create the tree unattached, add it to a parent on request, and call bind. bind looks
 * up each id in turn; for the four row ids it finds the row's view and binds it through
 * ItemCacheCategoryBinding.bind before moving on. If any id looked up here is absent, a
 * NullPointerException names it by resource name; otherwise the private constructor receives all
 * thirteen references.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;
import com.fendevex.live.ui.settings.CacheRingView;

public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ProgressBar progressCalculating;

  /**
   * The binding only holds this CacheRingView and calls none of its methods.
   */
  @NonNull
  public final CacheRingView ringChart;

  /**
   * A nested binding rather than a view, built by ItemCacheCategoryBinding.bind from the view
   * found under R.id.rowImage.
   */
  @NonNull
  public final ItemCacheCategoryBinding rowImage;

  @NonNull
  public final ItemCacheCategoryBinding rowLive;

  @NonNull
  public final ItemCacheCategoryBinding rowOther;

  @NonNull
  public final ItemCacheCategoryBinding rowVideo;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvLiveSize;

  @NonNull
  public final TextView tvOtherSize;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * Private, so instances come only from bind, after every one of the thirteen references has been
   * found or built.
   */
  private ActivityClearCacheBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnClearAll, @NonNull ProgressBar progressCalculating,
      @NonNull CacheRingView ringChart, @NonNull ItemCacheCategoryBinding rowImage,
      @NonNull ItemCacheCategoryBinding rowLive, @NonNull ItemCacheCategoryBinding rowOther,
      @NonNull ItemCacheCategoryBinding rowVideo, @NonNull TextView tvImageSize,
      @NonNull TextView tvLiveSize, @NonNull TextView tvOtherSize, @NonNull TextView tvTotalSize,
      @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.progressCalculating = progressCalculating;
    this.ringChart = ringChart;
    this.rowImage = rowImage;
    this.rowLive = rowLive;
    this.rowOther = rowOther;
    this.rowVideo = rowVideo;
    this.tvImageSize = tvImageSize;
    this.tvLiveSize = tvLiveSize;
    this.tvOtherSize = tvOtherSize;
    this.tvTotalSize = tvTotalSize;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.progressCalculating;
      ProgressBar progressCalculating = ViewBindings.findChildViewById(rootView, id);
      if (progressCalculating == null) {
        break missingId;
      }

      id = R.id.ringChart;
      // The found view is cast to CacheRingView at this assignment, so a view of another class
      // carrying this id throws ClassCastException.
      CacheRingView ringChart = ViewBindings.findChildViewById(rootView, id);
      if (ringChart == null) {
        break missingId;
      }

      id = R.id.rowImage;
      // Looked up as a plain View because ItemCacheCategoryBinding.bind accepts any View and works
      // out the row's contents itself.
      View rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and stops the remaining lookups,
      // so it is not reported through this method's missing-id message.
      ItemCacheCategoryBinding binding_rowImage = ItemCacheCategoryBinding.bind(rowImage);

      id = R.id.rowLive;
      View rowLive = ViewBindings.findChildViewById(rootView, id);
      if (rowLive == null) {
        break missingId;
      }
      // Each row is bound right after its lookup, so if the nested bind for rowLive fails,
      // rowOther and rowVideo are never looked up.
      ItemCacheCategoryBinding binding_rowLive = ItemCacheCategoryBinding.bind(rowLive);

      id = R.id.rowOther;
      View rowOther = ViewBindings.findChildViewById(rootView, id);
      if (rowOther == null) {
        break missingId;
      }
      ItemCacheCategoryBinding binding_rowOther = ItemCacheCategoryBinding.bind(rowOther);

      id = R.id.rowVideo;
      View rowVideo = ViewBindings.findChildViewById(rootView, id);
      if (rowVideo == null) {
        break missingId;
      }
      ItemCacheCategoryBinding binding_rowVideo = ItemCacheCategoryBinding.bind(rowVideo);

      id = R.id.tvImageSize;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tvLiveSize;
      TextView tvLiveSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSize == null) {
        break missingId;
      }

      id = R.id.tvOtherSize;
      TextView tvOtherSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSize == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The four nested bindings, not the raw row views, go to the constructor; rootView must be a
      // LinearLayout or the cast throws ClassCastException.
      return new ActivityClearCacheBinding((LinearLayout) rootView, btnBack, btnClearAll,
          progressCalculating, ringChart, binding_rowImage, binding_rowLive, binding_rowOther,
          binding_rowVideo, tvImageSize, tvLiveSize, tvOtherSize, tvTotalSize, tvVideoSize);
    }
    // Only this method's own lookups set id, so the reported name is always one of its thirteen
    // ids, never an id inside a row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
