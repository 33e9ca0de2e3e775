/*
 * Binds a live-product card: a FrameLayout root with a product image, name and price texts, a
 * go-to-product TextView, and an add-to-cart FrameLayout that holds its own icon and ProgressBar.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves the
 * seven children by id in sequence and throws on the first one it cannot find. It then stores all
 * seven references alongside the root. The two controls are a FrameLayout and a TextView rather
 * than button widgets, and code that changes them must keep these types.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLiveProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnAddCart;

  @NonNull
  public final TextView btnGoToProduct;

  @NonNull
  public final ImageView ivAddCart;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ProgressBar progressAddCart;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  private ItemLiveProductBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnAddCart,
      @NonNull TextView btnGoToProduct, @NonNull ImageView ivAddCart,
      @NonNull ImageView ivProductImage, @NonNull ProgressBar progressAddCart,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnGoToProduct = btnGoToProduct;
    this.ivAddCart = ivAddCart;
    this.ivProductImage = ivProductImage;
    this.progressAddCart = progressAddCart;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card with no parent, so it is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the card's own FrameLayout root instead of the parent. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_live_product, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProductBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    // Example: if only progressAddCart is missing, the first four lookups succeed and the fifth
    // breaks out with progressAddCart's id in id. The message then names progressAddCart.
    missingId: {
      id = R.id.btnAddCart;
      // Typed as FrameLayout, so a view with this id of any other class throws ClassCastException
      // on assignment instead of being reported as missing.
      FrameLayout btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btnGoToProduct;
      TextView btnGoToProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToProduct == null) {
        break missingId;
      }

      id = R.id.ivAddCart;
      ImageView ivAddCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCart == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.progressAddCart;
      ProgressBar progressAddCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddCart == null) {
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

      // After all seven children are found, the root must still be a FrameLayout or this cast
      // throws ClassCastException.
      return new ItemLiveProductBinding((FrameLayout) rootView, btnAddCart, btnGoToProduct,
          ivAddCart, ivProductImage, progressAddCart, tvPrice, tvProductName);
    }
    // id holds the id from the lookup that broke out, expanded here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
