/*
 * Binds the item_privacy_option layout, a row whose root is a LinearLayout holding an icon frame,
 * an option icon, a check icon, and label and subtitle texts. The static inflate overloads create
 * the views and defer to bind. bind resolves each child by ID in a fixed order and builds the
 * instance only when all five are found. If one is missing, bind throws a NullPointerException
 * naming that view's resource, so a layout edit that drops or renames an ID fails at bind time
 * rather than at first use.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemPrivacyOptionBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the passed view to LinearLayout, so binding a view
     * whose root is another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout iconBox;

    @NonNull
    public final ImageView ivOptionCheck;

    @NonNull
    public final ImageView ivOptionIcon;

    @NonNull
    public final TextView tvOptionLabel;

    @NonNull
    public final TextView tvOptionSubtitle;

    private ItemPrivacyOptionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconBox,
            @NonNull ImageView ivOptionCheck, @NonNull ImageView ivOptionIcon,
            @NonNull TextView tvOptionLabel, @NonNull TextView tvOptionSubtitle) {
        this.rootView = rootView;
        this.iconBox = iconBox;
        this.ivOptionCheck = ivOptionCheck;
        this.ivOptionIcon = ivOptionIcon;
        this.tvOptionLabel = tvOptionLabel;
        this.tvOptionSubtitle = tvOptionSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and attaching by hand keeps root as the inflated row.
        // Inflating with attach true would return the parent instead, and bind would then search
        // the wrong view.
        View root = inflater.inflate(R.layout.item_privacy_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrivacyOptionBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in field order. The first one that returns null breaks out with id
        // still set to its ID, and the later lookups never run.
        missingId: {
            id = R.id.iconBox;
            FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
            if (iconBox == null) {
                break missingId;
            }

            id = R.id.ivOptionCheck;
            ImageView ivOptionCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionCheck == null) {
                break missingId;
            }

            id = R.id.ivOptionIcon;
            ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionIcon == null) {
                break missingId;
            }

            id = R.id.tvOptionLabel;
            TextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionLabel == null) {
                break missingId;
            }

            id = R.id.tvOptionSubtitle;
            TextView tvOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionSubtitle == null) {
                break missingId;
            }

            return new ItemPrivacyOptionBinding((LinearLayout) rootView, iconBox, ivOptionCheck,
                    ivOptionIcon, tvOptionLabel, tvOptionSubtitle);
        }
        // Reached only through a break, and each break follows an assignment to id, so id here is
        // always a resource ID from R that getResourceName can resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
