/*
 * Gives typed access to the views of the activity_login_devices layout. The inflate overloads
 * create the view tree and pass its root to bind; callers that already hold a root call bind
 * directly. bind looks up nine child views by id, one after another, and returns a holder only if
 * all are present. A missing view ends the lookup at once with a NullPointerException carrying
 * that view's resource name.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * All view fields are final and assigned only in the constructor, so the references stay fixed
 * until a new binding is created for a re-inflated layout.
 */
public final class ActivityLoginDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOfflineAll;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared with the androidx RecyclerView type, so the layout must hold that class or a subclass
   * under this id for the lookup to type-check at runtime.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvCurrentDeviceInfo;

  @NonNull
  public final TextView tvCurrentDeviceName;

  @NonNull
  public final TextView tvOtherTitle;

  /**
   * Reachable only through bind, which supplies every argument after checking it is not null.
   */
  private ActivityLoginDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnOfflineAll, @NonNull ScrollView contentScroll,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDevices, @NonNull TextView tvCurrentDeviceInfo,
      @NonNull TextView tvCurrentDeviceName, @NonNull TextView tvOtherTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOfflineAll = btnOfflineAll;
    this.contentScroll = contentScroll;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvDevices = rvDevices;
    this.tvCurrentDeviceInfo = tvCurrentDeviceInfo;
    this.tvCurrentDeviceName = tvCurrentDeviceName;
    this.tvOtherTitle = tvOtherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
    // root's layout params, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_login_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, skipping the return; id still holds the value
    // last assigned, which is the view that was missing.
    missingId: {
      id = R.id.btnBack;
      // Lookups go in a fixed order, so if both progressBar and rvDevices were missing, id stops
      // at R.id.progressBar and rvDevices is never searched.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOfflineAll;
      TextView btnOfflineAll = ViewBindings.findChildViewById(rootView, id);
      if (btnOfflineAll == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvCurrentDeviceInfo;
      TextView tvCurrentDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvCurrentDeviceName;
      TextView tvCurrentDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDeviceName == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityLoginDevicesBinding((LinearLayout) rootView, btnBack, btnOfflineAll,
          contentScroll, layoutEmpty, progressBar, rvDevices, tvCurrentDeviceInfo,
          tvCurrentDeviceName, tvOtherTitle);
    }
    // The resource name, in package:type/entry form, makes the error point at the layout entry
    // rather than at a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
