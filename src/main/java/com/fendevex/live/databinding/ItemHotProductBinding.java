/*
 * Binds a card layout whose CardView root holds a single image child. inflate creates the tree
 * from the layout resource and passes the root to bind. bind finds the image by id, throws
 * NullPointerException naming it when it is absent, and otherwise returns the pair of references.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemHotProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivHotProduct;

  private ItemHotProductBinding(@NonNull CardView rootView, @NonNull ImageView ivHotProduct) {
    this.rootView = rootView;
    this.ivHotProduct = ivHotProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is false so that the inflated CardView itself
    // comes back; attachment is then done by hand.
    View root = inflater.inflate(R.layout.item_hot_product, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotProductBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivHotProduct;
      // The search runs among the root's descendants, so an image that carries this id on the root
      // itself would not count.
      ImageView ivHotProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivHotProduct == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemHotProductBinding((CardView) rootView, ivHotProduct);
    }
    // Reached only when the image lookup broke out, so id holds the image's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
