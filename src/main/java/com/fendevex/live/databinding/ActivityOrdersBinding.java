/*
 * Holds direct, typed references to the views of the orders screen layout, so callers can use them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated view tree to bind directly. bind
 * looks up twenty-two views by resource ID in a fixed order. Only when every one is found does it
 * pass them, with the root, to the private constructor; otherwise it throws. The resulting object
 * never changes, since every field is final and assigned once.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Implements ViewBinding so that generic code can reach the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityOrdersBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed through getRoot. It has the
   * LinearLayout type because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once construction finishes: bind throws before reaching the
   * constructor if any lookup returns null, so users need no null checks.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * The indicator fields are looked up as plain View, so any view class carrying these IDs
   * satisfies bind.
   */
  @NonNull
  public final View indicatorAll;

  @NonNull
  public final View indicatorPaid;

  @NonNull
  public final View indicatorPending;

  @NonNull
  public final View indicatorRefund;

  @NonNull
  public final View indicatorShipped;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabAll;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout tabPaid;

  @NonNull
  public final LinearLayout tabPending;

  @NonNull
  public final LinearLayout tabRefund;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final LinearLayout tabShipped;

  @NonNull
  public final TextView tvTabAll;

  @NonNull
  public final TextView tvTabPaid;

  @NonNull
  public final TextView tvTabPending;

  @NonNull
  public final TextView tvTabRefund;

  @NonNull
  public final TextView tvTabShipped;

  /**
   * Only stores references; bind has already done every null check and is the sole caller.
   */
  private ActivityOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout emptyView, @NonNull View indicatorAll, @NonNull View indicatorPaid,
      @NonNull View indicatorPending, @NonNull View indicatorRefund,
      @NonNull View indicatorShipped, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOrders, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout tabAll, @NonNull LinearLayout tabContainer, @NonNull LinearLayout tabPaid,
      @NonNull LinearLayout tabPending, @NonNull LinearLayout tabRefund,
      @NonNull HorizontalScrollView tabScrollView, @NonNull LinearLayout tabShipped,
      @NonNull TextView tvTabAll, @NonNull TextView tvTabPaid, @NonNull TextView tvTabPending,
      @NonNull TextView tvTabRefund, @NonNull TextView tvTabShipped) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.indicatorAll = indicatorAll;
    this.indicatorPaid = indicatorPaid;
    this.indicatorPending = indicatorPending;
    this.indicatorRefund = indicatorRefund;
    this.indicatorShipped = indicatorShipped;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.swipeRefresh = swipeRefresh;
    this.tabAll = tabAll;
    this.tabContainer = tabContainer;
    this.tabPaid = tabPaid;
    this.tabPending = tabPending;
    this.tabRefund = tabRefund;
    this.tabScrollView = tabScrollView;
    this.tabShipped = tabShipped;
    this.tvTabAll = tvTabAll;
    this.tvTabPaid = tvTabPaid;
    this.tvTabPending = tvTabPending;
    this.tvTabRefund = tvTabRefund;
    this.tvTabShipped = tvTabShipped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters for the root from, and
    // the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it.
    // Attaching is always left false here and done by hand below, so bind always receives the
    // inflated root view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    // Calling with attachToParent true and a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. It throws a NullPointerException naming
   * the first absent ID, and a ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // at this assignment, so a view with this ID but an incompatible class fails here with a
      // ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.indicatorAll;
      View indicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAll == null) {
        break missingId;
      }

      id = R.id.indicatorPaid;
      View indicatorPaid = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPaid == null) {
        break missingId;
      }

      id = R.id.indicatorPending;
      View indicatorPending = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPending == null) {
        break missingId;
      }

      id = R.id.indicatorRefund;
      View indicatorRefund = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRefund == null) {
        break missingId;
      }

      id = R.id.indicatorShipped;
      View indicatorShipped = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShipped == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabAll;
      LinearLayout tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabPaid;
      LinearLayout tabPaid = ViewBindings.findChildViewById(rootView, id);
      if (tabPaid == null) {
        break missingId;
      }

      id = R.id.tabPending;
      LinearLayout tabPending = ViewBindings.findChildViewById(rootView, id);
      if (tabPending == null) {
        break missingId;
      }

      id = R.id.tabRefund;
      LinearLayout tabRefund = ViewBindings.findChildViewById(rootView, id);
      if (tabRefund == null) {
        break missingId;
      }

      id = R.id.tabScrollView;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.tabShipped;
      LinearLayout tabShipped = ViewBindings.findChildViewById(rootView, id);
      if (tabShipped == null) {
        break missingId;
      }

      id = R.id.tvTabAll;
      TextView tvTabAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAll == null) {
        break missingId;
      }

      id = R.id.tvTabPaid;
      TextView tvTabPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPaid == null) {
        break missingId;
      }

      id = R.id.tvTabPending;
      TextView tvTabPending = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPending == null) {
        break missingId;
      }

      id = R.id.tvTabRefund;
      TextView tvTabRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRefund == null) {
        break missingId;
      }

      id = R.id.tvTabShipped;
      TextView tvTabShipped = ViewBindings.findChildViewById(rootView, id);
      if (tvTabShipped == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityOrdersBinding((LinearLayout) rootView, btnBack, emptyView, indicatorAll,
          indicatorPaid, indicatorPending, indicatorRefund, indicatorShipped, progressBar, rvOrders,
          swipeRefresh, tabAll, tabContainer, tabPaid, tabPending, tabRefund, tabScrollView,
          tabShipped, tvTabAll, tvTabPaid, tvTabPending, tvTabRefund, tvTabShipped);
    }
    // Example: if btnBack is found but emptyView is absent, id equals R.id.emptyView.
    // getResourceName then gives its full package:id/emptyView name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
