/*
 * Binds the settings screen's layout to typed references for 14 child views and the root
 * LinearLayout. Both inflate overloads funnel into bind. bind resolves each id in turn beneath the
 * root, throwing a NullPointerException with the resource name of the first id it cannot find.
 * Only when every lookup succeeds does it build the binding through the private constructor.
 * Callers then read the public final fields directly and use getRoot for the top-level view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a layout with a
   * different top element cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields from here on are the children found by bind under ids of the same names; all are
   * final and checked non-null before construction.
   */
  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnAccountSecurity;

  @NonNull
  public final LinearLayout btnAutoPreviewSettings;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBlockedUsers;

  @NonNull
  public final LinearLayout btnCheckUpdate;

  @NonNull
  public final LinearLayout btnClearCache;

  @NonNull
  public final LinearLayout btnLoginDevices;

  /**
   * Declared as CardView, unlike most buttons here, so the layout's btnLogout id must belong to a
   * CardView or its subclass.
   */
  @NonNull
  public final CardView btnLogout;

  @NonNull
  public final LinearLayout btnNotificationSettings;

  @NonNull
  public final LinearLayout btnPrivacySettings;

  @NonNull
  public final LinearLayout btnProfileSettings;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, passing the root and the 14 views in field order; it stores them without
   * further checks.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAbout,
      @NonNull LinearLayout btnAccountSecurity, @NonNull LinearLayout btnAutoPreviewSettings,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBlockedUsers,
      @NonNull LinearLayout btnCheckUpdate, @NonNull LinearLayout btnClearCache,
      @NonNull LinearLayout btnLoginDevices, @NonNull CardView btnLogout,
      @NonNull LinearLayout btnNotificationSettings, @NonNull LinearLayout btnPrivacySettings,
      @NonNull LinearLayout btnProfileSettings, @NonNull TextView tvCacheSize,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAccountSecurity = btnAccountSecurity;
    this.btnAutoPreviewSettings = btnAutoPreviewSettings;
    this.btnBack = btnBack;
    this.btnBlockedUsers = btnBlockedUsers;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnClearCache = btnClearCache;
    this.btnLoginDevices = btnLoginDevices;
    this.btnLogout = btnLogout;
    this.btnNotificationSettings = btnNotificationSettings;
    this.btnPrivacySettings = btnPrivacySettings;
    this.btnProfileSettings = btnProfileSettings;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root keeps no layout params from
   * any container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws from parent.addView before any binding happens.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching is left to the check below
    // so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a failed bind can leave an attached but unbound view inside
    // parent.
    return bind(root);
  }

  /**
   * Usable on any already-inflated view whose root is a LinearLayout holding all 14 ids beneath
   * it.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Each null lookup breaks out of this block to the exception; the successful path returns from
    // inside, so control never falls through.
    missingId: {
      id = R.id.btnAbout;
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnAccountSecurity;
      LinearLayout btnAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSecurity == null) {
        break missingId;
      }

      id = R.id.btnAutoPreviewSettings;
      LinearLayout btnAutoPreviewSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoPreviewSettings == null) {
        break missingId;
      }

      // The typed local checks the view's class, so a non-ImageView under btnBack throws
      // ClassCastException instead of the missing-view error.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBlockedUsers;
      LinearLayout btnBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockedUsers == null) {
        break missingId;
      }

      id = R.id.btnCheckUpdate;
      LinearLayout btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnClearCache;
      LinearLayout btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btnLoginDevices;
      LinearLayout btnLoginDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginDevices == null) {
        break missingId;
      }

      // Order decides the report: with both btnLogout and tvVersion missing, the exception names
      // btnLogout, since its check comes earlier.
      id = R.id.btnLogout;
      CardView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNotificationSettings;
      LinearLayout btnNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationSettings == null) {
        break missingId;
      }

      id = R.id.btnPrivacySettings;
      LinearLayout btnPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacySettings == null) {
        break missingId;
      }

      id = R.id.btnProfileSettings;
      LinearLayout btnProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettings == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast is checked last, after all 14 children are found, so a non-LinearLayout root
      // fails here with ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnAbout, btnAccountSecurity,
          btnAutoPreviewSettings, btnBack, btnBlockedUsers, btnCheckUpdate, btnClearCache,
          btnLoginDevices, btnLogout, btnNotificationSettings, btnPrivacySettings,
          btnProfileSettings, tvCacheSize, tvVersion);
    }
    // id holds the value from the lookup that failed; getResourceName converts it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
