/*
 * Inflates R.layout.activity_product_detail and holds final, typed references to twenty-four views
 * inside it, plus the CoordinatorLayout root. Both inflate overloads end in bind. bind looks up
 * every required id below the root in a fixed order and only then calls the private constructor,
 * so once an instance exists every public field is non-null. At the first absent id, bind stops
 * and throws a NullPointerException naming that id's resource. An instance holds no state beyond
 * these references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevex.live.R;

/**
 * Only bind calls the private constructor, so no instance can be created with a view missing.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. Its CoordinatorLayout type comes from the cast in
   * bind, so a layout whose root element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, this is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView btnAddToCart;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final FrameLayout layoutImageCarousel;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final LinearLayout layoutServiceGuarantee;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscountBadge;

  @NonNull
  public final TextView tvFavoriteText;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSalesTag;

  @NonNull
  public final TextView tvStockTag;

  @NonNull
  public final ViewPager2 viewPagerImages;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share the
   * TextView type, so swapping two of them still compiles but leaves fields pointing at the wrong
   * views.
   */
  private ActivityProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnAddToCart, @NonNull TextView btnBuyNow, @NonNull ImageView ivFavorite,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutFavorite,
      @NonNull FrameLayout layoutImageCarousel, @NonNull LinearLayout layoutIndicators,
      @NonNull LinearLayout layoutService, @NonNull LinearLayout layoutServiceGuarantee,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvCategoryName,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvDescription, @NonNull TextView tvDiscountBadge,
      @NonNull TextView tvFavoriteText, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvSalesTag, @NonNull TextView tvStockTag,
      @NonNull ViewPager2 viewPagerImages) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnBuyNow = btnBuyNow;
    this.ivFavorite = ivFavorite;
    this.layoutCategory = layoutCategory;
    this.layoutFavorite = layoutFavorite;
    this.layoutImageCarousel = layoutImageCarousel;
    this.layoutIndicators = layoutIndicators;
    this.layoutService = layoutService;
    this.layoutServiceGuarantee = layoutServiceGuarantee;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCategoryName = tvCategoryName;
    this.tvCreatedTime = tvCreatedTime;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDescription = tvDescription;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvFavoriteText = tvFavoriteText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductName = tvProductName;
    this.tvSalesTag = tvSalesTag;
    this.tvStockTag = tvStockTag;
    this.viewPagerImages = viewPagerImages;
  }

  /**
   * Returns the same root instance on every call; every public field refers to a view somewhere
   * beneath it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root
    // element's layout attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attachment, even when attachToParent is true. The parent only
    // supplies LayoutParams, so the returned view is the inflated root rather than the parent,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException. Attaching happens before bind, so if a required view is missing, the
      // view is already added when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches rootView's children and their subtrees, not rootView
   * itself. A root that is not a ViewGroup therefore fails at the first lookup.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error below.
    int id;
    // Each break skips the return and falls through to the error code after the block; the block
    // can only be left normally by returning.
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById is generic, so if the view under this id has another class, the
      // assignment throws ClassCastException before the null check runs.
      TextView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      TextView btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutFavorite;
      LinearLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.layoutImageCarousel;
      FrameLayout layoutImageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCarousel == null) {
        break missingId;
      }

      id = R.id.layoutIndicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.layoutService;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layoutServiceGuarantee;
      LinearLayout layoutServiceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceGuarantee == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCreatedTime;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscountBadge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvFavoriteText;
      TextView tvFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteText == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSalesTag;
      TextView tvSalesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTag == null) {
        break missingId;
      }

      // Lookups stop at the first null, so the error names the earliest missing id in this order.
      // If tvStockTag and viewPagerImages were both absent, id would hold R.id.tvStockTag when the
      // break runs, and viewPagerImages would never be searched.
      id = R.id.tvStockTag;
      TextView tvStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTag == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager2 viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups succeed, so a wrong root type cannot
      // hide a missing-view error.
      return new ActivityProductDetailBinding((CoordinatorLayout) rootView, btnAddToCart, btnBuyNow,
          ivFavorite, layoutCategory, layoutFavorite, layoutImageCarousel, layoutIndicators,
          layoutService, layoutServiceGuarantee, progressBar, scrollView, toolbar, toolbarTitle,
          tvCategoryName, tvCreatedTime, tvCurrentPrice, tvDescription, tvDiscountBadge,
          tvFavoriteText, tvOriginalPrice, tvProductName, tvSalesTag, tvStockTag, viewPagerImages);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // carries a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
