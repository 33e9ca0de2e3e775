/*
 * Binds an order row with sixteen required children. They are a store icon and name, a status, the
 * product image, name, price and quantity, a total amount, a tracking row with its number, and
 * five action buttons. inflate creates the row from R.layout.item_order and hands it to bind. bind
 * checks every child in a fixed order before calling the private constructor, so a returned holder
 * never has a null field. A row lacking any child fails with an exception naming the first missing
 * id instead of producing a partial holder.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of item_order.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are TextViews, and this class sets no listeners or visibility on them.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnRebuy;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivStoreIcon;

  /**
   * orderContent and trackingRow are containers looked up by their own ids. Every other view is
   * bound individually, whether or not it lies inside them.
   */
  @NonNull
  public final LinearLayout orderContent;

  @NonNull
  public final LinearLayout trackingRow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTrackingNumber;

  /**
   * The seventeen parameters match the field order. Any reordering here must be mirrored in the
   * call at the end of bind, because many adjacent parameters share the TextView type and a swap
   * would still compile.
   */
  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull
      TextView btnConfirm, @NonNull TextView btnDetail, @NonNull TextView btnPay, @NonNull TextView
      btnRebuy, @NonNull ImageView ivProductImage, @NonNull ImageView ivStoreIcon, @NonNull
      LinearLayout orderContent, @NonNull LinearLayout trackingRow, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvQuantity, @NonNull TextView tvStatus,
      @NonNull TextView tvStoreName, @NonNull TextView tvTotalAmount, @NonNull TextView
      tvTrackingNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDetail = btnDetail;
    this.btnPay = btnPay;
    this.btnRebuy = btnRebuy;
    this.ivProductImage = ivProductImage;
    this.ivStoreIcon = ivStoreIcon;
    this.orderContent = orderContent;
    this.trackingRow = trackingRow;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row is not added anywhere and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root stays the row's own top view because attachToParent is never passed to inflate. A true
    // value adds the row afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Checks run from btnCancel to tvTrackingNumber, and every id before the failing one has been
    // found. So the reported id is the earliest missing one in this order.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnRebuy;
      TextView btnRebuy = ViewBindings.findChildViewById(rootView, id);
      if (btnRebuy == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivStoreIcon;
      ImageView ivStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreIcon == null) {
        break missingId;
      }

      id = R.id.orderContent;
      LinearLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      // Required like the rest, so a layout without a tracking row cannot be bound by this class
      // and throws here.
      id = R.id.trackingRow;
      LinearLayout trackingRow = ViewBindings.findChildViewById(rootView, id);
      if (trackingRow == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTrackingNumber;
      TextView tvTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; tvPrice and tvTotalAmount are distinct
      // views, passed in field order.
      return new ItemOrderBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnDetail, btnPay,
          btnRebuy, ivProductImage, ivStoreIcon, orderContent, trackingRow, tvPrice, tvProductName,
          tvQuantity, tvStatus, tvStoreName, tvTotalAmount, tvTrackingNumber);
    }
    // If btnPay alone is missing, for example, the first four checks pass, id stays R.id.btnPay,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
