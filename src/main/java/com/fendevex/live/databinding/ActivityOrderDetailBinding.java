/*
 * Holds typed references to the views of the order detail layout, so callers reach each view as a
 * field instead of looking it up by ID each time. An instance comes from inflate, which builds
 * R.layout.activity_order_detail and passes its root to bind, or from bind alone when the view
 * tree already exists. bind looks up 39 child IDs in a fixed order and stops at the first absent
 * one with a NullPointerException naming it, so every instance it returns has all 39 public fields
 * set. The object stores only these references and keeps no other state.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fendevex.live.R;

/**
 * Final with a private constructor, so bind is the only way to get an instance and each instance
 * reflects one complete lookup.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to FrameLayout, so a
   * root of another type fails with ClassCastException only after all child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Typed as TextView to match what bind assigns for this ID, so callers get the TextView API for
   * it and not the MaterialButton API used by btnCancel, btnPay and btnRebuy.
   */
  @NonNull
  public final TextView btnCopyTracking;

  @NonNull
  public final MaterialButton btnErrorBack;

  @NonNull
  public final MaterialButton btnPay;

  /**
   * Also a TextView, for the same reason as btnCopyTracking.
   */
  @NonNull
  public final TextView btnQueryTracking;

  @NonNull
  public final MaterialButton btnRebuy;

  @NonNull
  public final LinearLayout countdownRow;

  /**
   * The three divider fields are plain View, so any view type under these IDs satisfies bind
   * without a cast failure.
   */
  @NonNull
  public final View dividerPayment;

  @NonNull
  public final View dividerShipping;

  @NonNull
  public final View dividerTracking;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LinearLayout itemPaymentMethod;

  @NonNull
  public final LinearLayout itemTrackingNumber;

  @NonNull
  public final ImageView ivCountdownClock;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout layoutShippingSection;

  @NonNull
  public final LinearLayout layoutTrackingActions;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout statusIconCircle;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownHint;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final TextView tvShippingTimeline;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTrackingNumber;

  /**
   * Only stores the references it is given and performs no lookup or null check itself; bind is
   * the one caller and passes arguments in the same order as this parameter list, so reordering
   * either one alone would pair fields with the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButtonsContainer, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCancel, @NonNull TextView btnCopyTracking,
      @NonNull MaterialButton btnErrorBack, @NonNull MaterialButton btnPay,
      @NonNull TextView btnQueryTracking, @NonNull MaterialButton btnRebuy,
      @NonNull LinearLayout countdownRow, @NonNull View dividerPayment,
      @NonNull View dividerShipping, @NonNull View dividerTracking,
      @NonNull LinearLayout errorContainer, @NonNull LinearLayout itemPaymentMethod,
      @NonNull LinearLayout itemTrackingNumber, @NonNull ImageView ivCountdownClock,
      @NonNull ImageView ivProductImage, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout layoutShippingSection, @NonNull LinearLayout layoutTrackingActions,
      @NonNull LinearLayout mainContent, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout statusIconCircle,
      @NonNull TextView tvActualAmount, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownHint, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvQuantity, @NonNull TextView tvShippingAddress,
      @NonNull TextView tvShippingTimeline, @NonNull TextView tvStatusText,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTrackingNumber) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCopyTracking = btnCopyTracking;
    this.btnErrorBack = btnErrorBack;
    this.btnPay = btnPay;
    this.btnQueryTracking = btnQueryTracking;
    this.btnRebuy = btnRebuy;
    this.countdownRow = countdownRow;
    this.dividerPayment = dividerPayment;
    this.dividerShipping = dividerShipping;
    this.dividerTracking = dividerTracking;
    this.errorContainer = errorContainer;
    this.itemPaymentMethod = itemPaymentMethod;
    this.itemTrackingNumber = itemTrackingNumber;
    this.ivCountdownClock = ivCountdownClock;
    this.ivProductImage = ivProductImage;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutShippingSection = layoutShippingSection;
    this.layoutTrackingActions = layoutTrackingActions;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.statusIconCircle = statusIconCircle;
    this.tvActualAmount = tvActualAmount;
    this.tvCountdown = tvCountdown;
    this.tvCountdownHint = tvCountdownHint;
    this.tvCreatedAt = tvCreatedAt;
    this.tvErrorMessage = tvErrorMessage;
    this.tvOrderNo = tvOrderNo;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingTimeline = tvShippingTimeline;
    this.tvStatusText = tvStatusText;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached layout; with a null parent, LayoutInflater cannot apply layout parameters
   * from a parent, so the caller typically passes the result to setContentView or adds it
   * elsewhere.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the result's root is already a child of parent; when false,
   * parent only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view on the next lines makes inflate return the inflated root
    // itself; with true, LayoutInflater would return parent, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required ID makes this call throw, so inflate either returns a
    // complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and the message can name it.
    int id;
    // Each lookup sets id before searching; the first null result jumps past the return to the
    // throw below, skipping every later lookup.
    missingId: {
      id = R.id.actionButtonsContainer;
      // findChildViewById searches the views under rootView and returns a generic result; if the
      // view with this ID is not a LinearLayout, this assignment throws ClassCastException instead
      // of reaching the null check.
      LinearLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      // Order matters only for which ID the error reports: if actionButtonsContainer is found but
      // btnBack is absent, id holds R.id.btnBack when the break happens, and later absent IDs go
      // unreported.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCopyTracking;
      TextView btnCopyTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTracking == null) {
        break missingId;
      }

      id = R.id.btnErrorBack;
      MaterialButton btnErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnQueryTracking;
      TextView btnQueryTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryTracking == null) {
        break missingId;
      }

      id = R.id.btnRebuy;
      MaterialButton btnRebuy = ViewBindings.findChildViewById(rootView, id);
      if (btnRebuy == null) {
        break missingId;
      }

      id = R.id.countdownRow;
      LinearLayout countdownRow = ViewBindings.findChildViewById(rootView, id);
      if (countdownRow == null) {
        break missingId;
      }

      // Typed as View, so this lookup can fail only by absence and never by type.
      id = R.id.dividerPayment;
      View dividerPayment = ViewBindings.findChildViewById(rootView, id);
      if (dividerPayment == null) {
        break missingId;
      }

      id = R.id.dividerShipping;
      View dividerShipping = ViewBindings.findChildViewById(rootView, id);
      if (dividerShipping == null) {
        break missingId;
      }

      id = R.id.dividerTracking;
      View dividerTracking = ViewBindings.findChildViewById(rootView, id);
      if (dividerTracking == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.itemPaymentMethod;
      LinearLayout itemPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethod == null) {
        break missingId;
      }

      id = R.id.itemTrackingNumber;
      LinearLayout itemTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingNumber == null) {
        break missingId;
      }

      id = R.id.ivCountdownClock;
      ImageView ivCountdownClock = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownClock == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutShippingSection;
      LinearLayout layoutShippingSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingSection == null) {
        break missingId;
      }

      id = R.id.layoutTrackingActions;
      LinearLayout layoutTrackingActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingActions == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A view of another class under this ID fails the same way as the LinearLayout lookups, with
      // a ClassCastException here and not the missing-view error.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusIconCircle;
      FrameLayout statusIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (statusIconCircle == null) {
        break missingId;
      }

      id = R.id.tvActualAmount;
      TextView tvActualAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmount == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdownHint;
      TextView tvCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHint == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      TextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvShippingTimeline;
      TextView tvShippingTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTimeline == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means each of the 39 IDs resolved to a view of the
      // declared type.
      id = R.id.tvTrackingNumber;
      TextView tvTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several neighbours share
      // a type, such as the many TextViews, so a swap would still compile but bind fields to the
      // wrong views.
      return new ActivityOrderDetailBinding((FrameLayout) rootView, actionButtonsContainer, btnBack,
          btnCancel, btnCopyTracking, btnErrorBack, btnPay, btnQueryTracking, btnRebuy,
          countdownRow, dividerPayment, dividerShipping, dividerTracking, errorContainer,
          itemPaymentMethod, itemTrackingNumber, ivCountdownClock, ivProductImage, ivStatusIcon,
          layoutShippingSection, layoutTrackingActions, mainContent, progressBar, scrollView,
          statusIconCircle, tvActualAmount, tvCountdown, tvCountdownHint, tvCreatedAt,
          tvErrorMessage, tvOrderNo, tvPaymentMethod, tvPrice, tvProductName, tvQuantity,
          tvShippingAddress, tvShippingTimeline, tvStatusText, tvTotalAmount, tvTrackingNumber);
    }
    // Reached only through a break; getResourceName turns the ID into its full name in
    // package:type/entry form, for example the package name followed by :id/btnBack for the
    // btnBack case.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; no partial instance is created, so
    // callers never see a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
