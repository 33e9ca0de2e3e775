/*
 * Collects typed references to the twenty-two required views of the activity_cart layout, rooted
 * in a CoordinatorLayout. Either inflate overload builds the tree and calls bind. bind looks each
 * id up in the same order as the fields and stops at the first one absent; only when all are found
 * does it call the private constructor, which stores them as given. Both select-all rows, both
 * bottom bars and the empty-state layout are bound together, and nothing here sets their
 * visibility or listeners.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevex.live.R;

public final class ActivityCartBinding implements ViewBinding {
  /**
   * Outermost view of the layout. getRoot returns it with its concrete CoordinatorLayout type
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the Material AppBarLayout. The element under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Held as a LinearLayout, not a Button or TextView, so only LinearLayout members are reachable
   * through this field without a further cast.
   */
  @NonNull
  public final LinearLayout btnCheckout;

  @NonNull
  public final TextView btnDeleteSelected;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnGoShopping;

  @NonNull
  public final TextView btnMoveToFavorites;

  @NonNull
  public final LinearLayout btnSelectAll;

  /**
   * Paired with btnSelectAll. Both rows are required, so the layout must contain both whatever
   * visibility they are later given.
   */
  @NonNull
  public final LinearLayout btnSelectAllEdit;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSelectAllEdit;

  /**
   * layoutCheckoutBar and layoutEditBar are bound at the same time; this class does not switch
   * between them.
   */
  @NonNull
  public final LinearLayout layoutCheckoutBar;

  @NonNull
  public final LinearLayout layoutEditBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvCartItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvCheckoutCount;

  @NonNull
  public final TextView tvCheckoutLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Stores each argument as passed. Being private, it is reached only through bind's null checks.
   */
  private ActivityCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnCheckout, @NonNull TextView btnDeleteSelected,
      @NonNull TextView btnEdit, @NonNull TextView btnGoShopping,
      @NonNull TextView btnMoveToFavorites, @NonNull LinearLayout btnSelectAll,
      @NonNull LinearLayout btnSelectAllEdit, @NonNull ImageView ivSelectAll,
      @NonNull ImageView ivSelectAllEdit, @NonNull LinearLayout layoutCheckoutBar,
      @NonNull LinearLayout layoutEditBar, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCartItems,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCartCount,
      @NonNull TextView tvCheckoutCount, @NonNull TextView tvCheckoutLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnCheckout = btnCheckout;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnEdit = btnEdit;
    this.btnGoShopping = btnGoShopping;
    this.btnMoveToFavorites = btnMoveToFavorites;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectAllEdit = btnSelectAllEdit;
    this.ivSelectAll = ivSelectAll;
    this.ivSelectAllEdit = ivSelectAllEdit;
    this.layoutCheckoutBar = layoutCheckoutBar;
    this.layoutEditBar = layoutEditBar;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvCartItems = rvCartItems;
    this.swipeRefresh = swipeRefresh;
    this.tvCartCount = tvCartCount;
    this.tvCheckoutCount = tvCheckoutCount;
    this.tvCheckoutLabel = tvCheckoutLabel;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is inflated detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build the root's layout params even though
    // attaching is deferred. false keeps the returned view the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic, so this assignment inserts a cast to AppBarLayout. A view of
      // the wrong class under this id throws ClassCastException here instead of producing null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      TextView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnGoShopping;
      TextView btnGoShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnGoShopping == null) {
        break missingId;
      }

      id = R.id.btnMoveToFavorites;
      TextView btnMoveToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToFavorites == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      LinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectAllEdit;
      LinearLayout btnSelectAllEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAllEdit == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ivSelectAllEdit;
      ImageView ivSelectAllEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAllEdit == null) {
        break missingId;
      }

      id = R.id.layoutCheckoutBar;
      LinearLayout layoutCheckoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckoutBar == null) {
        break missingId;
      }

      id = R.id.layoutEditBar;
      LinearLayout layoutEditBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditBar == null) {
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

      id = R.id.rvCartItems;
      // Lookup order matters only for the error. The first absent id in this sequence is reported
      // even if later ones are missing too.
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCheckoutCount;
      TextView tvCheckoutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutCount == null) {
        break missingId;
      }

      id = R.id.tvCheckoutLabel;
      TextView tvCheckoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root cast fails with
      // ClassCastException if the outer element is not a CoordinatorLayout.
      return new ActivityCartBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnCheckout, btnDeleteSelected, btnEdit, btnGoShopping, btnMoveToFavorites, btnSelectAll,
          btnSelectAllEdit, ivSelectAll, ivSelectAllEdit, layoutCheckoutBar, layoutEditBar,
          layoutEmpty, progressBar, rvCartItems, swipeRefresh, tvCartCount, tvCheckoutCount,
          tvCheckoutLabel, tvTitle, tvTotalAmount);
    }
    // Runs only after a break. For example, if every view through layoutEmpty is found but
    // progressBar is not, id is R.id.progressBar and the message ends with its
    // package:id/progressBar name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a partly bound object never reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
