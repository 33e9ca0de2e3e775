/*
 * Binds the item_product layout, a product card with an image inside a container frame plus name,
 * current price and stock texts. inflate builds the views from the layout and passes the root to
 * bind. bind, which can also be called on any view already inflated from this layout, checks each
 * child by ID and returns an instance holding all five references. The root must be a CardView,
 * since bind casts it, and a missing child ends in a NullPointerException carrying that child's
 * resource name.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Product card item.
 *
 */
public final class ItemProductBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView ivProductImage;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvStock;

    /**
     * Only bind calls this, after each lookup has returned a view, so the public fields are never
     * null afterwards.
     */
    private ItemProductBinding(@NonNull CardView rootView, @NonNull FrameLayout imageContainer,
            @NonNull ImageView ivProductImage, @NonNull TextView tvCurrentPrice,
            @NonNull TextView tvProductName, @NonNull TextView tvStock) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.ivProductImage = ivProductImage;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvProductName = tvProductName;
        this.tvStock = tvStock;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the card root are not applied and the root
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product, parent, false);
        // This branch calls addView on parent, so a caller passing attachToParent true must also
        // pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // Example: a layout that has imageContainer and ivProductImage but lacks tvCurrentPrice
        // breaks out at the third check, leaving id equal to R.id.tvCurrentPrice. tvProductName
        // and tvStock are never looked up.
        missingId: {
            id = R.id.imageContainer;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.ivProductImage;
            ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.tvCurrentPrice;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvStock;
            TextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            return new ItemProductBinding((CardView) rootView, imageContainer, ivProductImage,
                    tvCurrentPrice, tvProductName, tvStock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
