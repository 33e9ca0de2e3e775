/*
 * Holds typed references to the four child views of the item_login_device layout, whose root is a
 * LinearLayout. The two inflate methods inflate that layout and pass its root to bind. bind checks
 * each id in order and throws with the resource name of the first one missing.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a TextView, not a Button.
   */
  @NonNull
  public final TextView btnOfflineDevice;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private ItemLoginDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOfflineDevice, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnOfflineDevice = btnOfflineDevice;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params without
    // adding it yet.
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before every lookup means a break leaves it on the view that was not found.
      // With tvDeviceInfo missing, the message names tvDeviceInfo.
      id = R.id.btnOfflineDevice;
      TextView btnOfflineDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnOfflineDevice == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ItemLoginDeviceBinding((LinearLayout) rootView, btnOfflineDevice, ivDeviceIcon,
          tvDeviceInfo, tvDeviceName);
    }
    // Only reached through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
