/*
 * Binds an address-management list row made of a LinearLayout root and seven TextView children,
 * three named btnDelete, btnEdit and btnSetDefault and four named as text fields. Callers get an
 * instance from inflate or bind. bind looks up each child by id, stops at the first one absent and
 * throws with that id's resource name, so a returned binding never holds a null field and its
 * final fields never change.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemAddressManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven children are declared as TextView. The views with these ids must be TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnSetDefault;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefaultBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so only bind can create instances, and only after every lookup succeeded.
   */
  private ItemAddressManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull TextView btnSetDefault,
      @NonNull TextView tvAddress, @NonNull TextView tvDefaultBadge, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSetDefault = btnSetDefault;
    this.tvAddress = tvAddress;
    this.tvDefaultBadge = tvDefaultBadge;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. A non-null parent supplies layout params, and addView attaches
   * afterwards only when asked. attachToParent set to true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemAddressManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If btnEdit and tvPhone are both absent, the exception names
    // btnEdit, because the block exits at the first failure.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnSetDefault;
      TextView btnSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDefault == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDefaultBadge;
      TextView tvDefaultBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultBadge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all seven children were found.
      return new ItemAddressManagementBinding((LinearLayout) rootView, btnDelete, btnEdit,
          btnSetDefault, tvAddress, tvDefaultBadge, tvName, tvPhone);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
