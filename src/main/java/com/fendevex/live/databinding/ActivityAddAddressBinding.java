/*
 * Gives typed access to the views of the activity_add_address layout: a save button, a default
 * checkbox, three text inputs, a region selector row with its value text, a toolbar and a title.
 * The inflate overloads build the tree and always finish in bind, which resolves every id in turn
 * and builds an instance only when all nine are found, so no public field is ever null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_add_address.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CheckBox checkboxDefault;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layoutRegionSelector;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull CheckBox checkboxDefault, @NonNull EditText etAddress, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull LinearLayout layoutRegionSelector, @NonNull Toolbar
      toolbar, @NonNull TextView tvRegionValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.checkboxDefault = checkboxDefault;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.layoutRegionSelector = layoutRegionSelector;
    this.toolbar = toolbar;
    this.tvRegionValue = tvRegionValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs, while
    // parent still provides layout params; a true attachToParent with a null parent throws when
    // addView runs.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Ids are checked in the order of the fields, so when several views are missing only the first
    // of them is reported.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkboxDefault;
      CheckBox checkboxDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDefault == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layoutRegionSelector;
      LinearLayout layoutRegionSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is cast to the declared androidx.appcompat Toolbar, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRegionValue;
      TextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes activity_add_address has a LinearLayout at its top; the checks above
      // do not cover the root itself.
      return new ActivityAddAddressBinding((LinearLayout) rootView, btnSave, checkboxDefault,
          etAddress, etName, etPhone, layoutRegionSelector, toolbar, tvRegionValue, tvTitle);
    }
    // id keeps the value of the failed lookup, e.g. R.id.etPhone when only the phone input is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
