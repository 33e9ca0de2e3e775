/*
 * Wraps the region picker dialog layout, a LinearLayout root holding three number pickers and
 * three text buttons, and exposes each as a typed public field. Both inflate overloads end in
 * bind, and bind can also be called directly on a root inflated elsewhere. bind resolves every
 * required child before building the instance, so a returned binding never holds a null view. The
 * first missing id stops the lookup and raises an exception that names that id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogRegionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final NumberPicker pickerCity;

  @NonNull
  public final NumberPicker pickerDistrict;

  @NonNull
  public final NumberPicker pickerProvince;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are set once and never
   * change afterwards.
   */
  private DialogRegionPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnClose, @NonNull TextView btnConfirm, @NonNull NumberPicker pickerCity,
      @NonNull NumberPicker pickerDistrict, @NonNull NumberPicker pickerProvince) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.pickerCity = pickerCity;
    this.pickerDistrict = pickerDistrict;
    this.pickerProvince = pickerProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params from parent
    // and still return the root itself rather than the parent. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_region_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a null result breaks out with id holding
    // exactly that view's id; views are checked in this order and only the first missing one is
    // reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pickerCity;
      NumberPicker pickerCity = ViewBindings.findChildViewById(rootView, id);
      if (pickerCity == null) {
        break missingId;
      }

      id = R.id.pickerDistrict;
      NumberPicker pickerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (pickerDistrict == null) {
        break missingId;
      }

      id = R.id.pickerProvince;
      NumberPicker pickerProvince = ViewBindings.findChildViewById(rootView, id);
      if (pickerProvince == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogRegionPickerBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm,
          pickerCity, pickerDistrict, pickerProvince);
    }
    // Turns the numeric id into its resource name, for example one ending in id/pickerCity if that
    // picker were absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
