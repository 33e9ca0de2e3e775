/*
 * Binds the item_publish_image_add layout, a FrameLayout root with a single count text. inflate
 * creates the views and calls bind, which finds the one child by ID and wraps it together with the
 * root. The root must be a FrameLayout because bind casts it.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemPublishImageAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCount;

    /**
     * Only bind builds instances, and only once tvCount has been found.
     */
    private ItemPublishImageAddBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishImageAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishImageAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is done by addView rather than by the inflater, so root stays the inflated
        // FrameLayout that bind needs. An attaching inflate would return the parent instead.
        View root = inflater.inflate(R.layout.item_publish_image_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPublishImageAddBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean tvCount is missing, and the error message
        // names it.
        missingId: {
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            return new ItemPublishImageAddBinding((FrameLayout) rootView, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
