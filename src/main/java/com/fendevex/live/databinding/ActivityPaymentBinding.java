/*
 * Gives typed access to nine views of the payment screen layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks each view up by ID in declaration order. It
 * constructs the unchanging holder only if all of them are present; otherwise it throws, naming
 * the first missing ID.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CoordinatorLayout, matching the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnPay is typed as a TextView, so code using it gets only TextView methods.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the AndroidX appcompat Toolbar. A platform Toolbar carrying this ID would fail the
   * cast when bind assigns it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountSmall;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  private ActivityPaymentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnPay,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountSmall, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvProductName,
      @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAmountSmall = tvAmountSmall;
    this.tvOrderNo = tvOrderNo;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attaching is done manually below, so bind always
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountSmall;
      TextView tvAmountSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSmall == null) {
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

      // The cast throws a ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityPaymentBinding((CoordinatorLayout) rootView, btnPay, progressBar, toolbar,
          tvAmount, tvAmountSmall, tvOrderNo, tvPaymentMethod, tvProductName, tvQuantity);
    }
    // Example: if only tvQuantity is missing, the first eight lookups pass, id is R.id.tvQuantity,
    // and the message ends with its package:id/tvQuantity resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
