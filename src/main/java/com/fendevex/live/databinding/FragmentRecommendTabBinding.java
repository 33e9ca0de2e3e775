/*
 * Holds typed references to the recommend-tab layout so callers read fields instead of searching
 * the view tree. Either inflate overload builds the tree and passes it to bind, and bind also
 * accepts a tree inflated elsewhere. bind looks up fifteen child widgets by id in a fixed order
 * and takes swipeRefresh from the root itself, then builds the instance through the private
 * constructor. The result is all or nothing: if any looked-up child is absent, bind throws before
 * an instance exists, so every field of a returned binding is non-null and, being final, never
 * changes.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevex.live.R;

public final class FragmentRecommendTabBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as SwipeRefreshLayout rather
   * than plain View.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final CardView carouselContainer;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipEnded;

  @NonNull
  public final LinearLayout chipGroupStatus;

  @NonNull
  public final TextView chipLive;

  @NonNull
  public final TextView chipUpcoming;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLiveStreams;

  /**
   * Same object as rootView, because bind passes the cast root into both constructor slots.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCarouselTitle;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final ViewPager2 vpCarousel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRecommendTabBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnRefresh, @NonNull CardView carouselContainer, @NonNull TextView chipAll,
      @NonNull TextView chipEnded, @NonNull LinearLayout chipGroupStatus,
      @NonNull TextView chipLive, @NonNull TextView chipUpcoming, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout llIndicators, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLiveStreams, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCarouselTitle, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvEmptyTitle, @NonNull ViewPager2 vpCarousel) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.carouselContainer = carouselContainer;
    this.chipAll = chipAll;
    this.chipEnded = chipEnded;
    this.chipGroupStatus = chipGroupStatus;
    this.chipLive = chipLive;
    this.chipUpcoming = chipUpcoming;
    this.emptyView = emptyView;
    this.llIndicators = llIndicators;
    this.progressBar = progressBar;
    this.rvLiveStreams = rvLiveStreams;
    this.swipeRefresh = swipeRefresh;
    this.tvCarouselTitle = tvCarouselTitle;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.vpCarousel = vpCarousel;
  }

  /**
   * Returns the same object as the swipeRefresh field.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentRecommendTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A non-null parent only supplies layout params for
   * the root, and attaching happens afterwards through addView when attachToParent is true.
   * Passing true with a null parent reaches parent.addView on null and throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentRecommendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout. Otherwise the cast throws ClassCastException, but only
   * once the first eleven lookups have succeeded and the cast is reached.
   */
  @NonNull
  public static FragmentRecommendTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run top to bottom, so when several views are absent only the earliest is reported. If
    // btnRefresh and vpCarousel are both missing, the message names btnRefresh.
    missingId: {
      id = R.id.btnRefresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.carouselContainer;
      CardView carouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselContainer == null) {
        break missingId;
      }

      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipEnded;
      TextView chipEnded = ViewBindings.findChildViewById(rootView, id);
      if (chipEnded == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      LinearLayout chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipLive;
      TextView chipLive = ViewBindings.findChildViewById(rootView, id);
      if (chipLive == null) {
        break missingId;
      }

      id = R.id.chipUpcoming;
      TextView chipUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (chipUpcoming == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.llIndicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLiveStreams;
      RecyclerView rvLiveStreams = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStreams == null) {
        break missingId;
      }

      // No lookup happens here, because the root is taken by cast. id is not updated, and this
      // step can never lead to the missing-view exception.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvCarouselTitle;
      TextView tvCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarouselTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.vpCarousel;
      ViewPager2 vpCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpCarousel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The root is cast once more for the
      // rootView slot.
      return new FragmentRecommendTabBinding((SwipeRefreshLayout) rootView, btnRefresh,
          carouselContainer, chipAll, chipEnded, chipGroupStatus, chipLive, chipUpcoming, emptyView,
          llIndicators, progressBar, rvLiveStreams, swipeRefresh, tvCarouselTitle, tvEmptyDesc,
          tvEmptyTitle, vpCarousel);
    }
    // id still holds the last id that was tried, so the message names the first view that was
    // absent, for example "Missing required view with ID: com.fendevex.live:id/vpCarousel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
