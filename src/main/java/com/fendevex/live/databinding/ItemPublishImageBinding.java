/*
 * Binds the item_publish_image layout, a FrameLayout holding an image and a remove button. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves the button first
 * and then the image, and returns an instance only when both exist. A missing child produces a
 * NullPointerException naming its resource, and a root that is not a FrameLayout fails the cast in
 * bind.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Publish image item with remove button
 *
 */
public final class ItemPublishImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnRemove;

    @NonNull
    public final ImageView imageView;

    /**
     * Reached only from bind, after both children have been found, so btnRemove and imageView are
     * never null.
     */
    private ItemPublishImageBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton btnRemove, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the parent only lends layout params and the returned root is left
     * detached for the caller to add.
     */
    @NonNull
    public static ItemPublishImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because an attaching inflate returns the parent, not the
        // FrameLayout that bind casts.
        View root = inflater.inflate(R.layout.item_publish_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPublishImageBinding bind(@NonNull View rootView) {
        int id;
        // btnRemove is checked before imageView, so if both are absent the message names
        // btnRemove.
        missingId: {
            id = R.id.btnRemove;
            ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ItemPublishImageBinding((FrameLayout) rootView, btnRemove, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
