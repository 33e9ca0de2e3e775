/*
 * Gives typed access to the activity_video_viewer layout: two ImageViews, an ExoPlayer
 * StyledPlayerView, a ProgressBar and the FrameLayout root. Both inflate overloads end in bind.
 * bind checks the four looked-up views in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.fendevex.live.R;

/**
 * Generated ViewBinding for {@link R.layout#activity_video_viewer}.
 */
public final class ActivityVideoViewerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView btnBack;
    public final ImageView btnPlayCenter;
    public final StyledPlayerView playerView;
    public final ProgressBar progressLoading;
    /**
     * Holds the same FrameLayout object as rootView. bind fills it from the root rather than from
     * a lookup, so it can never cause a missing-view error.
     */
    public final FrameLayout rootVideoViewer;

    private ActivityVideoViewerBinding(FrameLayout rootView, ImageView btnBack, ImageView btnPlayCenter, StyledPlayerView playerView, ProgressBar progressLoading, FrameLayout rootVideoViewer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPlayCenter = btnPlayCenter;
        this.playerView = playerView;
        this.progressLoading = progressLoading;
        this.rootVideoViewer = rootVideoViewer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_viewer, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoViewerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnPlayCenter;
            ImageView btnPlayCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayCenter != null) {
                id = R.id.playerView;
                StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
                if (playerView != null) {
                    id = R.id.progressLoading;
                    ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
                    if (progressLoading != null) {
                        // The root view doubles as the rootVideoViewer field
                        android.widget.FrameLayout rVideoLayout = (android.widget.FrameLayout) rootView;
                                // Passing the root twice makes getRoot() and rootVideoViewer the
                                // same object. The cast on the previous line throws
                                // ClassCastException if the root is not a FrameLayout.
                                return new ActivityVideoViewerBinding((FrameLayout) rootView, btnBack, btnPlayCenter, playerView, progressLoading, rVideoLayout);
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first of the four views that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
