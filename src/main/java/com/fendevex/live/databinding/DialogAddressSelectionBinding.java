/*
 * Binds the dialog_address_selection layout, with a LinearLayout root, to three TextViews and one
 * RecyclerView. Both inflate overloads route through bind. bind returns an instance only when all
 * four ids are found and otherwise throws a NullPointerException naming the first missing one.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Generated ViewBinding for {@link R.layout#dialog_address_selection}.
 */
public final class DialogAddressSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnAddAddress;
    /**
     * Typed as a TextView despite its name, so the view under this id must be a TextView for the
     * lookup to succeed without a ClassCastException.
     */
    public final TextView ivClose;
    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    public final RecyclerView rvAddresses;
    public final TextView tvEmptyHint;

    private DialogAddressSelectionBinding(LinearLayout rootView, TextView btnAddAddress, TextView ivClose, RecyclerView rvAddresses, TextView tvEmptyHint) {
        this.rootView = rootView;
        this.btnAddAddress = btnAddAddress;
        this.ivClose = ivClose;
        this.rvAddresses = rvAddresses;
        this.tvEmptyHint = tvEmptyHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_address_selection, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddressSelectionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnAddAddress;
        TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
        if (btnAddAddress != null) {
            id = R.id.ivClose;
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.rvAddresses;
                RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
                if (rvAddresses != null) {
                    id = R.id.tvEmptyHint;
                    TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
                    if (tvEmptyHint != null) {
                                // Only reached when all four lookups succeed. The cast requires
                                // the root to be a LinearLayout.
                                return new DialogAddressSelectionBinding((LinearLayout) rootView, btnAddAddress, ivClose, rvAddresses, tvEmptyHint);
                    }
                }
            }
        }
        // If rvAddresses were missing, id would equal R.id.rvAddresses and tvEmptyHint would never
        // be looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
