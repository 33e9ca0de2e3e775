/*
 * Binds the item_report_type layout, whose root is itself the only view, a single TextView. bind
 * does no child lookup; it casts the root and stores it twice, as the private root and as
 * tvReportType.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevex.live.R;

public final class ItemReportTypeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvReportType;

    /**
     * Both arguments are the same TextView when called from bind.
     */
    private ItemReportTypeBinding(@NonNull TextView rootView, @NonNull TextView tvReportType) {
        this.rootView = rootView;
        this.tvReportType = tvReportType;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportTypeBinding bind(@NonNull View rootView) {
        // No child is searched here, so a null root is the only missing-view case checked, and it
        // throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView. On success, getRoot and
        // tvReportType return the same object.
        TextView tvReportType = (TextView) rootView;

        return new ItemReportTypeBinding((TextView) rootView, tvReportType);
    }
}
