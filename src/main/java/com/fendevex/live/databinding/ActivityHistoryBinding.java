/*
 * Binds a screen layout whose thirteen required children are found once and held in final fields.
 * They include two tabs, each with a label and an indicator, plus a swipe-refresh wrapper, a
 * progress bar, an empty-state layout and an end hint. inflate builds the tree from
 * R.layout.activity_history and passes it to bind. bind resolves every child by id in a fixed
 * order and either returns a complete holder or throws, naming the first id it could not find.
 * Callers read the public fields directly and use getRoot for the top-level LinearLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_history.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout historyContainer;

  /**
   * Typed as plain View, so any widget with this id is accepted, and callers can change View-level
   * properties such as visibility or background without a cast.
   */
  @NonNull
  public final View indicatorLive;

  @NonNull
  public final View indicatorPost;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by id below the root like the others; it cannot be the root itself, because bind casts
   * the root to LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabLive;

  @NonNull
  public final LinearLayout tabPost;

  @NonNull
  public final TextView tvEndHint;

  @NonNull
  public final TextView tvTabLive;

  @NonNull
  public final TextView tvTabPost;

  /**
   * The fourteen parameters follow the field order, and only bind calls this, after each lookup
   * has succeeded.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnClear, @NonNull LinearLayout emptyView, @NonNull LinearLayout
      historyContainer, @NonNull View indicatorLive, @NonNull View indicatorPost, @NonNull
      ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout
      tabLive, @NonNull LinearLayout tabPost, @NonNull TextView tvEndHint, @NonNull TextView
      tvTabLive, @NonNull TextView tvTabPost) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.emptyView = emptyView;
    this.historyContainer = historyContainer;
    this.indicatorLive = indicatorLive;
    this.indicatorPost = indicatorPost;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tabLive = tabLive;
    this.tabPost = tabPost;
    this.tvEndHint = tvEndHint;
    this.tvTabLive = tvTabLive;
    this.tvTabPost = tvTabPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the result stays detached until a
    // caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so root is always the layout's own top view. With
    // true, addView runs afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run from btnBack to tvTabPost. If both emptyView and tvEndHint are absent, for
    // example, id ends as R.id.emptyView and only that name is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.indicatorLive;
      // The generic lookup is cast to the variable's type, here View, so this id cannot cause a
      // ClassCastException, unlike the typed lookups around it.
      View indicatorLive = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLive == null) {
        break missingId;
      }

      id = R.id.indicatorPost;
      View indicatorPost = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPost == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // A view with this id but of another class throws ClassCastException at this assignment
      // instead of breaking out to the missing-view message.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLive;
      LinearLayout tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tabPost;
      LinearLayout tabPost = ViewBindings.findChildViewById(rootView, id);
      if (tabPost == null) {
        break missingId;
      }

      id = R.id.tvEndHint;
      TextView tvEndHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndHint == null) {
        break missingId;
      }

      id = R.id.tvTabLive;
      TextView tvTabLive = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLive == null) {
        break missingId;
      }

      id = R.id.tvTabPost;
      TextView tvTabPost = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPost == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field of the new holder
      // is set.
      return new ActivityHistoryBinding((LinearLayout) rootView, btnBack, btnClear, emptyView,
          historyContainer, indicatorLive, indicatorPost, progressBar, swipeRefresh, tabLive,
          tabPost, tvEndHint, tvTabLive, tvTabPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
