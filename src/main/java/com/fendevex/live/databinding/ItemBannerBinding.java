/*
 * Binds a banner layout whose root is a FrameLayout holding three children: a TextView named
 * btnBannerAction, an ImageView named ivBanner and a TextView named tvBannerTitle. inflate creates
 * the tree and passes it to bind. bind looks up each child by id in that order and builds the
 * instance only when all three exist, otherwise throwing with the resource name of the first id
 * not found.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemBannerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind needs a FrameLayout root or its final cast throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnBannerAction;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBannerAction,
      @NonNull ImageView ivBanner, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.btnBannerAction = btnBannerAction;
    this.ivBanner = ivBanner;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. A non-null parent supplies layout params, and addView attaches only
   * when attachToParent is true, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With ivBanner and tvBannerTitle both absent, the message names ivBanner, the earlier check.
    missingId: {
      id = R.id.btnBannerAction;
      TextView btnBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerAction == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new ItemBannerBinding((FrameLayout) rootView, btnBannerAction, ivBanner,
          tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
