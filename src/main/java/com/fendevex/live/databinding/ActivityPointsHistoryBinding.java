/*
 * Gives typed access to the views of the points history layout. inflate builds the tree from
 * R.layout.activity_points_history, optionally adds it to a parent and calls bind. bind looks up
 * each identified view in a fixed order and constructs the instance only when all are found;
 * otherwise it throws NullPointerException naming the missing ID. getRoot returns the LinearLayout
 * at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * A view binding class for the layout {@code activity_points_history.xml}.
 * <p>
 * The class provides an instance of each view that has an ID in the corresponding XML file.
 */
public final class ActivityPointsHistoryBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack is a LinearLayout here, so only LinearLayout and View methods apply; bind raises
   * ClassCastException if this ID belongs to another view type in the layout.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabExpense;

  @NonNull
  public final TextView tabIncome;

  @NonNull
  public final TextView tvCurrentPoints;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMonthlyExpense;

  @NonNull
  public final TextView tvMonthlyIncome;

  /**
   * Called only from bind, once every argument has passed its null check; it stores the references
   * without copying the views.
   */
  private ActivityPointsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabAll,
      @NonNull TextView tabExpense, @NonNull TextView tabIncome, @NonNull TextView tvCurrentPoints,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvMonthlyExpense, @NonNull TextView tvMonthlyIncome) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabAll = tabAll;
    this.tabExpense = tabExpense;
    this.tabIncome = tabIncome;
    this.tvCurrentPoints = tvCurrentPoints;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMonthlyExpense = tvMonthlyExpense;
    this.tvMonthlyIncome = tvMonthlyIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is always false, so the layout's own root
    // comes back to be added below and bound.
    View root = inflater.inflate(R.layout.activity_points_history, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends in an exception naming its ID.
    int id;
    // Each break jumps past the return to the throw, and id still holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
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

      // swipeRefresh is looked up after recyclerView, so if both are absent only recyclerView is
      // named in the exception.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabExpense;
      TextView tabExpense = ViewBindings.findChildViewById(rootView, id);
      if (tabExpense == null) {
        break missingId;
      }

      id = R.id.tabIncome;
      TextView tabIncome = ViewBindings.findChildViewById(rootView, id);
      if (tabIncome == null) {
        break missingId;
      }

      id = R.id.tvCurrentPoints;
      TextView tvCurrentPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoints == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyExpense;
      TextView tvMonthlyExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyExpense == null) {
        break missingId;
      }

      id = R.id.tvMonthlyIncome;
      TextView tvMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyIncome == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast fails with ClassCastException if the
      // tree's root is not a LinearLayout.
      return new ActivityPointsHistoryBinding((LinearLayout) rootView, btnBack, layoutEmpty,
          progressBar, recyclerView, swipeRefresh, tabAll, tabExpense, tabIncome, tvCurrentPoints,
          tvEmptySubtitle, tvEmptyTitle, tvMonthlyExpense, tvMonthlyIncome);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
