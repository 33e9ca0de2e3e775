/*
 * Wraps a card with a product image and three labels for the discount, the original price and the
 * current price. The inflate overloads build the card from R.layout.item_flash_sale and pass it to
 * bind. bind looks up the four children by id in a fixed order, requires the root to be a
 * LinearLayout and returns a holder whose final fields stay tied to that card.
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
 * Holds typed references to the views of item_flash_sale.
 */
public final class ItemFlashSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlashProduct;

  @NonNull
  public final TextView tvFlashDiscount;

  /**
   * tvFlashOriginalPrice and tvFlashPrice are separate views with separate ids; nothing in this
   * class formats or links their text.
   */
  @NonNull
  public final TextView tvFlashOriginalPrice;

  @NonNull
  public final TextView tvFlashPrice;

  private ItemFlashSaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlashProduct,
      @NonNull TextView tvFlashDiscount, @NonNull TextView tvFlashOriginalPrice, @NonNull TextView
      tvFlashPrice) {
    this.rootView = rootView;
    this.ivFlashProduct = ivFlashProduct;
    this.tvFlashDiscount = tvFlashDiscount;
    this.tvFlashOriginalPrice = tvFlashOriginalPrice;
    this.tvFlashPrice = tvFlashPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The card comes back detached. If a caller later adds getRoot to a container without setting
    // layout parameters, that container's default parameters are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flash_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashSaleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups go ivFlashProduct, tvFlashDiscount, tvFlashOriginalPrice, then tvFlashPrice. The
    // first null stops the rest, so a card missing two labels reports only the earlier one.
    missingId: {
      id = R.id.ivFlashProduct;
      ImageView ivFlashProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashProduct == null) {
        break missingId;
      }

      id = R.id.tvFlashDiscount;
      TextView tvFlashDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDiscount == null) {
        break missingId;
      }

      id = R.id.tvFlashOriginalPrice;
      TextView tvFlashOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvFlashPrice;
      TextView tvFlashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashPrice == null) {
        break missingId;
      }

      return new ItemFlashSaleBinding((LinearLayout) rootView, ivFlashProduct, tvFlashDiscount,
          tvFlashOriginalPrice, tvFlashPrice);
    }
    // The message is the fixed prefix plus the full resource name, such as
    // package:id/tvFlashPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
