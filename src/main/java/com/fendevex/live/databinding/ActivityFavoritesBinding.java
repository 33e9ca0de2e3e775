/*
 * Gives typed access to the activity_favorites layout: a back button, an empty view with its text,
 * a progress bar, a swipe-refresh container, a RecyclerView, a footer text, and two tab rows each
 * paired with an indicator view. Both inflate overloads end in bind, which resolves the eleven ids
 * in field order and builds an instance only when every one is found, so no public field is null
 * afterwards; the first missing id instead ends bind with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_favorites.
 */
public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SwipeRefreshLayout comes from androidx.swiperefreshlayout; the view under this id must be that
   * class or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabPosts;

  /**
   * The indicators are typed as plain View, so any view class under these ids passes the implied
   * cast, and only View methods are available without casting.
   */
  @NonNull
  public final View tabPostsIndicator;

  @NonNull
  public final LinearLayout tabProducts;

  @NonNull
  public final View tabProductsIndicator;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFooter;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ActivityFavoritesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressBar, @NonNull RecyclerView
      recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tabPosts,
      @NonNull View tabPostsIndicator, @NonNull LinearLayout tabProducts, @NonNull View
      tabProductsIndicator, @NonNull TextView tvEmpty, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabPosts = tabPosts;
    this.tabPostsIndicator = tabPostsIndicator;
    this.tabProducts = tabProducts;
    this.tabProductsIndicator = tabProductsIndicator;
    this.tvEmpty = tvEmpty;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root that bind expects; with
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabPosts;
      LinearLayout tabPosts = ViewBindings.findChildViewById(rootView, id);
      if (tabPosts == null) {
        break missingId;
      }

      id = R.id.tabPostsIndicator;
      View tabPostsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabPostsIndicator == null) {
        break missingId;
      }

      id = R.id.tabProducts;
      LinearLayout tabProducts = ViewBindings.findChildViewById(rootView, id);
      if (tabProducts == null) {
        break missingId;
      }

      id = R.id.tabProductsIndicator;
      View tabProductsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabProductsIndicator == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // Twelve arguments in constructor order; the root cast throws ClassCastException if
      // activity_favorites does not have a LinearLayout at its top.
      return new ActivityFavoritesBinding((LinearLayout) rootView, btnBack, emptyView, progressBar,
          recyclerView, swipeRefresh, tabPosts, tabPostsIndicator, tabProducts,
          tabProductsIndicator, tvEmpty, tvFooter);
    }
    // Example: with tabProductsIndicator absent but everything before it present, id holds
    // R.id.tabProductsIndicator and the message ends with a name like
    // package:id/tabProductsIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
