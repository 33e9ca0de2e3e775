/*
 * Binds the dialog_add_address layout, whose root is a LinearLayout, to eight typed child views:
 * three EditTexts, a CheckBox, a LinearLayout and three TextViews. inflate inflates without
 * attaching, optionally adds the root to parent, and hands it to bind. bind checks each id in turn
 * and builds the object only when all eight are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Generated ViewBinding for {@link R.layout#dialog_add_address}.
 */
public final class DialogAddAddressBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnSave;
    public final CheckBox checkboxDefault;
    public final EditText etAddress;
    public final EditText etName;
    public final EditText etPhone;
    /**
     * Declared and looked up as a TextView, not an ImageView. The view under this id must
     * therefore be a TextView, or bind fails with a ClassCastException.
     */
    public final TextView ivClose;
    public final LinearLayout layoutRegionSelector;
    public final TextView tvRegionValue;

    /**
     * The three EditText parameters share a type, as do the three TextView ones. Swapping two of
     * them in bind's call compiles but binds the wrong fields.
     */
    private DialogAddAddressBinding(LinearLayout rootView, TextView btnSave, CheckBox checkboxDefault, EditText etAddress, EditText etName, EditText etPhone, TextView ivClose, LinearLayout layoutRegionSelector, TextView tvRegionValue) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.checkboxDefault = checkboxDefault;
        this.etAddress = etAddress;
        this.etName = etName;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.layoutRegionSelector = layoutRegionSelector;
        this.tvRegionValue = tvRegionValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_address, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddAddressBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnSave;
        TextView btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.checkboxDefault;
            CheckBox checkboxDefault = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDefault != null) {
                id = R.id.etAddress;
                EditText etAddress = ViewBindings.findChildViewById(rootView, id);
                if (etAddress != null) {
                    id = R.id.etName;
                    EditText etName = ViewBindings.findChildViewById(rootView, id);
                    if (etName != null) {
                        id = R.id.etPhone;
                        EditText etPhone = ViewBindings.findChildViewById(rootView, id);
                        if (etPhone != null) {
                            id = R.id.ivClose;
                            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
                            if (ivClose != null) {
                                id = R.id.layoutRegionSelector;
                                LinearLayout layoutRegionSelector = ViewBindings.findChildViewById(rootView, id);
                                if (layoutRegionSelector != null) {
                                    id = R.id.tvRegionValue;
                                    TextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
                                    if (tvRegionValue != null) {
                                                // Reached only after all eight null checks pass.
                                                // rootView must be a LinearLayout for the cast to
                                                // succeed.
                                                return new DialogAddAddressBinding((LinearLayout) rootView, btnSave, checkboxDefault, etAddress, etName, etPhone, ivClose, layoutRegionSelector, tvRegionValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if checkboxDefault were missing, id would be R.id.checkboxDefault here, and
        // none of the six later lookups would have run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
