/*
 * Binds the item_recommend_card layout, a card showing an image, a name and a price. inflate turns
 * the layout into views, and bind collects the three children by ID, in that order, into a new
 * instance whose getRoot returns the card. bind accepts any view inflated from this layout and
 * needs the root to be a CardView because it casts it. It throws a NullPointerException naming the
 * first child it could not find.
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

public final class ItemRecommendCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivRecommendImage;

    @NonNull
    public final TextView tvRecommendName;

    @NonNull
    public final TextView tvRecommendPrice;

    /**
     * Called only from bind, once all three lookups have succeeded.
     */
    private ItemRecommendCardBinding(@NonNull CardView rootView,
            @NonNull ImageView ivRecommendImage, @NonNull TextView tvRecommendName,
            @NonNull TextView tvRecommendPrice) {
        this.rootView = rootView;
        this.ivRecommendImage = ivRecommendImage;
        this.tvRecommendName = tvRecommendName;
        this.tvRecommendPrice = tvRecommendPrice;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the card's layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. Doing so would make it return parent instead of
        // the card, and bind would then cast the parent.
        View root = inflater.inflate(R.layout.item_recommend_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendCardBinding bind(@NonNull View rootView) {
        int id;
        // Example: if only tvRecommendPrice is missing, the first two lookups pass, the third
        // breaks out, and the thrown message names tvRecommendPrice's resource.
        missingId: {
            id = R.id.ivRecommendImage;
            ImageView ivRecommendImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendImage == null) {
                break missingId;
            }

            id = R.id.tvRecommendName;
            TextView tvRecommendName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendName == null) {
                break missingId;
            }

            id = R.id.tvRecommendPrice;
            TextView tvRecommendPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPrice == null) {
                break missingId;
            }

            return new ItemRecommendCardBinding((CardView) rootView, ivRecommendImage,
                    tvRecommendName, tvRecommendPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
