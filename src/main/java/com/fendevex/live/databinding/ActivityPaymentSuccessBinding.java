/*
 * Holds typed references to nine views of the payment success layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and then calls
 * bind, or from bind on an existing tree. bind checks each ID in order. It either builds the
 * holder with every view non-null or throws, naming the first absent one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivityPaymentSuccessBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackToMall;

  @NonNull
  public final TextView btnViewOrder;

  /**
   * Required like every other field: bind throws if dividerOrderNo or rowOrderNo is missing from
   * the inflated tree.
   */
  @NonNull
  public final View dividerOrderNo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rowOrderNo;

  /**
   * The AndroidX appcompat Toolbar type; a view of another Toolbar class under this ID fails the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPaymentMethod;

  private ActivityPaymentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackToMall, @NonNull TextView btnViewOrder,
      @NonNull View dividerOrderNo, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rowOrderNo, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.btnBackToMall = btnBackToMall;
    this.btnViewOrder = btnViewOrder;
    this.dividerOrderNo = dividerOrderNo;
    this.progressBar = progressBar;
    this.rowOrderNo = rowOrderNo;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that bind receives the layout root itself in
    // both cases.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnBackToMall;
      // findChildViewById searches the descendants of rootView. Its result is cast to TextView at
      // this assignment, so a view of an incompatible class would throw here.
      TextView btnBackToMall = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMall == null) {
        break missingId;
      }

      id = R.id.btnViewOrder;
      TextView btnViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = R.id.dividerOrderNo;
      View dividerOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderNo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rowOrderNo;
      LinearLayout rowOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderNo == null) {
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

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityPaymentSuccessBinding((LinearLayout) rootView, btnBackToMall, btnViewOrder,
          dividerOrderNo, progressBar, rowOrderNo, toolbar, tvAmount, tvOrderNo, tvPaymentMethod);
    }
    // Example: if dividerOrderNo is missing, btnBackToMall and btnViewOrder pass and id becomes
    // R.id.dividerOrderNo. getResourceName turns it into its package:id/dividerOrderNo name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
