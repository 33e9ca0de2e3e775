/*
 * Holds typed references to the views of the item_post_image layout: a card with an image, a play
 * icon, an extra-count label and a view named aspectRatioView. Either inflate overload inflates
 * the layout and hands the root to bind, which looks up each child by ID and builds the instance.
 * bind can also be called on a view inflated elsewhere from the same layout. The instance only
 * keeps references, so the views stay reachable for as long as the caller holds it.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * 动态图片单项
 *
 */
public final class ItemPostImageBinding implements ViewBinding {
    /**
     * Same object as cardImage, since bind passes the root card for both fields.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View aspectRatioView;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final ImageView ivPostImage;

    @NonNull
    public final TextView tvExtraCount;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the public fields is
     * null.
     */
    private ItemPostImageBinding(@NonNull CardView rootView, @NonNull View aspectRatioView,
            @NonNull CardView cardImage, @NonNull ImageView ivPlayIcon,
            @NonNull ImageView ivPostImage, @NonNull TextView tvExtraCount) {
        this.rootView = rootView;
        this.aspectRatioView = aspectRatioView;
        this.cardImage = cardImage;
        this.ivPlayIcon = ivPlayIcon;
        this.ivPostImage = ivPostImage;
        this.tvExtraCount = tvExtraCount;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root are ignored, because there is no
        // container to build LayoutParams from, and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when the caller asked for it. With attach set to true the
        // inflater would return parent instead of the inflated card, and bind would then search
        // and cast the wrong view, so the attach is done by addView below.
        View root = inflater.inflate(R.layout.item_post_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // view that was not found. Lookups run in the order shown and stop at the first miss.
        missingId: {
            id = R.id.aspectRatioView;
            View aspectRatioView = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioView == null) {
                break missingId;
            }

            id = R.id.ivPlayIcon;
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.ivPostImage;
            ImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPostImage == null) {
                break missingId;
            }

            id = R.id.tvExtraCount;
            TextView tvExtraCount = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraCount == null) {
                break missingId;
            }

            // The root card doubles as cardImage
            return new ItemPostImageBinding((CardView) rootView, aspectRatioView, (CardView) rootView,
                    ivPlayIcon, ivPostImage, tvExtraCount);
        }
        // Example: if ivPlayIcon is absent, id still holds R.id.ivPlayIcon and the message ends
        // with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
