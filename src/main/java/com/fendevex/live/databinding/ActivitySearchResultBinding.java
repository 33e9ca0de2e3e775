/*
 * Binds the search-result screen's layout to 21 typed child views plus its root LinearLayout, so
 * callers work with fields instead of repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up every required view by id in a fixed order and stops at the first one absent
 * from the layout, which it reports as a NullPointerException carrying the id's resource name.
 * Only when all 21 are found does bind call the private constructor, so a returned binding never
 * holds a null field. The object is immutable after construction: every reference is final, and
 * getRoot returns the same root each time.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fendevex.live.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, and bind requires this view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below matches a layout id of the same name and holds the view found for it;
   * fields are final, so they cannot be replaced after bind.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvLiveStreams;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final LinearLayout sectionLive;

  @NonNull
  public final LinearLayout sectionPosts;

  @NonNull
  public final LinearLayout sectionProducts;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvMoreLive;

  @NonNull
  public final TextView tvMorePosts;

  @NonNull
  public final TextView tvMoreProducts;

  /**
   * Reached only from bind, after all 21 lookups have returned non-null views; the constructor
   * itself performs no checks.
   */
  private ActivitySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull NestedScrollView contentScroll,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout errorView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearSearch,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvLiveStreams, @NonNull RecyclerView rvPosts,
      @NonNull RecyclerView rvProducts, @NonNull LinearLayout sectionLive,
      @NonNull LinearLayout sectionPosts, @NonNull LinearLayout sectionProducts,
      @NonNull TabLayout tabLayout, @NonNull TextView tvEmptyText, @NonNull TextView tvErrorText,
      @NonNull TextView tvMoreLive, @NonNull TextView tvMorePosts, @NonNull TextView tvMoreProducts) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.contentScroll = contentScroll;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.rvLiveStreams = rvLiveStreams;
    this.rvPosts = rvPosts;
    this.rvProducts = rvProducts;
    this.sectionLive = sectionLive;
    this.sectionPosts = sectionPosts;
    this.sectionProducts = sectionProducts;
    this.tabLayout = tabLayout;
    this.tvEmptyText = tvEmptyText;
    this.tvErrorText = tvErrorText;
    this.tvMoreLive = tvMoreLive;
    this.tvMorePosts = tvMorePosts;
    this.tvMoreProducts = tvMoreProducts;
  }

  /**
   * Returns the LinearLayout type rather than View, which ViewBinding permits as a covariant
   * return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since parent.addView would otherwise
   * throw.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent only supplies
    // layout params, and the returned view is the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    // Attachment happens before binding, so a missing child still throws after the root has joined
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The just-inflated root goes to bind, so both inflate paths share the same checks and failure
    // message.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as its root is a
   * LinearLayout containing all 21 ids.
   */
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Falling out of this block by break is the only way to reach the exception below; a full set
    // of views returns from inside it.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // For a layout missing both tabLayout and tvEmptyText, the tabLayout check comes first, so
      // the message reports only tabLayout.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvLiveStreams;
      RecyclerView rvLiveStreams = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStreams == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.sectionLive;
      LinearLayout sectionLive = ViewBindings.findChildViewById(rootView, id);
      if (sectionLive == null) {
        break missingId;
      }

      id = R.id.sectionPosts;
      LinearLayout sectionPosts = ViewBindings.findChildViewById(rootView, id);
      if (sectionPosts == null) {
        break missingId;
      }

      id = R.id.sectionProducts;
      LinearLayout sectionProducts = ViewBindings.findChildViewById(rootView, id);
      if (sectionProducts == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The assignment to a TabLayout local checks the found view's type, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvMoreLive;
      TextView tvMoreLive = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLive == null) {
        break missingId;
      }

      id = R.id.tvMorePosts;
      TextView tvMorePosts = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePosts == null) {
        break missingId;
      }

      id = R.id.tvMoreProducts;
      TextView tvMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreProducts == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException once every child has been found.
      return new ActivitySearchResultBinding((LinearLayout) rootView, btnRetry, contentScroll,
          emptyView, errorView, etSearch, ivBack, ivClearSearch, loadingView, progressLoading,
          rvLiveStreams, rvPosts, rvProducts, sectionLive, sectionPosts, sectionProducts, tabLayout,
          tvEmptyText, tvErrorText, tvMoreLive, tvMorePosts, tvMoreProducts);
    }
    // id still holds the value from the failed lookup, and getResourceName expands it to the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
