/*
 * Gives typed access to a row's ten views. These are a checkbox image, a product image, the name
 * and price, a quantity group with minus, plus and count, a low-stock label and a delete button.
 * inflate creates the row from R.layout.item_cart and hands it to bind. bind resolves the children
 * in a fixed order and either returns a complete holder or throws, naming the first missing id.
 * Every field is final and non-null once built, so a holder can be kept and reused for the same
 * row view for as long as that view exists.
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
 * Holds typed references to the views of item_cart.
 */
public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  /**
   * Typed as ImageView rather than a compound button, so it holds no checked state of its own, and
   * selection shows only through the image set on it.
   */
  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * layoutQuantity is looked up on its own; btnMinus, tvQuantity and btnPlus are bound separately
   * and are not reached through it.
   */
  @NonNull
  public final LinearLayout layoutQuantity;

  @NonNull
  public final TextView tvLowStock;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Arguments follow the field order, and bind supplies them only after every lookup has passed
   * its null check.
   */
  private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete, @NonNull
      TextView btnMinus, @NonNull TextView btnPlus, @NonNull ImageView ivCheckbox, @NonNull
      ImageView ivProductImage, @NonNull LinearLayout layoutQuantity, @NonNull TextView tvLowStock,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.ivCheckbox = ivCheckbox;
    this.ivProductImage = ivProductImage;
    this.layoutQuantity = layoutQuantity;
    this.tvLowStock = tvLowStock;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the row's top view in both
    // cases; asking inflate to attach would return parent instead.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // ViewBindings.findChildViewById searches the children of rootView, so it returns a view
      // inside the row and never the row itself. Null means no descendant carries this id.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.layoutQuantity;
      LinearLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      id = R.id.tvLowStock;
      TextView tvLowStock = ViewBindings.findChildViewById(rootView, id);
      if (tvLowStock == null) {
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

      // The ids ivProductImage, tvPrice, tvProductName and tvQuantity recur in ItemOrderBinding.
      // Each binding searches only its own root, so the two rows never pick up each other's views.
      return new ItemCartBinding((LinearLayout) rootView, btnDelete, btnMinus, btnPlus, ivCheckbox,
          ivProductImage, layoutQuantity, tvLowStock, tvPrice, tvProductName, tvQuantity);
    }
    // With only tvLowStock absent, the first six checks pass and id is left at R.id.tvLowStock.
    // That resource name then appears after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
