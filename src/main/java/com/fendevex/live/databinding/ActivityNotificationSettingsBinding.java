/*
 * Binds the views of the notification settings layout to typed final fields, so an activity can
 * reach each banner, switch, row and label without repeated lookups. Callers get an instance from
 * inflate, which inflates the layout resource and passes its root to bind, or they call bind
 * directly on a root that is already inflated. bind looks up every required child by id in a fixed
 * order and stops at the first one that is absent. Only a fully resolved set of views reaches the
 * private constructor, and the root itself must be a LinearLayout because bind casts it.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fendevex.live.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * The root view that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the descendant with the matching
   * id, and it is non-null because bind never builds a binding with a view missing.
   */
  @NonNull
  public final LinearLayout bannerBgPermission;

  @NonNull
  public final LinearLayout bannerPermissionDenied;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBgPermissionFix;

  @NonNull
  public final TextView btnGoToSettings;

  @NonNull
  public final CardView cardDnd;

  @NonNull
  public final LinearLayout layoutDndTime;

  @NonNull
  public final LinearLayout layoutSubGroups;

  @NonNull
  public final LinearLayout rowDndEnd;

  @NonNull
  public final LinearLayout rowDndStart;

  /**
   * The six switches are looked up in alphabetical field order, not in layout order, so that order
   * says nothing about where they sit on screen.
   */
  @NonNull
  public final SwitchMaterial switchComment;

  @NonNull
  public final SwitchMaterial switchDnd;

  @NonNull
  public final SwitchMaterial switchFan;

  @NonNull
  public final SwitchMaterial switchLike;

  @NonNull
  public final SwitchMaterial switchLiveReservation;

  @NonNull
  public final SwitchMaterial switchMaster;

  @NonNull
  public final TextView tvBgPermissionDetail;

  @NonNull
  public final TextView tvBgPermissionTitle;

  @NonNull
  public final TextView tvDndEnd;

  @NonNull
  public final TextView tvDndStart;

  @NonNull
  public final TextView tvDndStatus;

  @NonNull
  public final TextView tvLiveReservationDesc;

  @NonNull
  public final TextView tvMasterStatus;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked every
   * argument against null.
   */
  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBgPermission, @NonNull LinearLayout bannerPermissionDenied,
      @NonNull ImageView btnBack, @NonNull TextView btnBgPermissionFix,
      @NonNull TextView btnGoToSettings, @NonNull CardView cardDnd,
      @NonNull LinearLayout layoutDndTime, @NonNull LinearLayout layoutSubGroups,
      @NonNull LinearLayout rowDndEnd, @NonNull LinearLayout rowDndStart,
      @NonNull SwitchMaterial switchComment, @NonNull SwitchMaterial switchDnd,
      @NonNull SwitchMaterial switchFan, @NonNull SwitchMaterial switchLike,
      @NonNull SwitchMaterial switchLiveReservation, @NonNull SwitchMaterial switchMaster,
      @NonNull TextView tvBgPermissionDetail, @NonNull TextView tvBgPermissionTitle,
      @NonNull TextView tvDndEnd, @NonNull TextView tvDndStart, @NonNull TextView tvDndStatus,
      @NonNull TextView tvLiveReservationDesc, @NonNull TextView tvMasterStatus) {
    this.rootView = rootView;
    this.bannerBgPermission = bannerBgPermission;
    this.bannerPermissionDenied = bannerPermissionDenied;
    this.btnBack = btnBack;
    this.btnBgPermissionFix = btnBgPermissionFix;
    this.btnGoToSettings = btnGoToSettings;
    this.cardDnd = cardDnd;
    this.layoutDndTime = layoutDndTime;
    this.layoutSubGroups = layoutSubGroups;
    this.rowDndEnd = rowDndEnd;
    this.rowDndStart = rowDndStart;
    this.switchComment = switchComment;
    this.switchDnd = switchDnd;
    this.switchFan = switchFan;
    this.switchLike = switchLike;
    this.switchLiveReservation = switchLiveReservation;
    this.switchMaster = switchMaster;
    this.tvBgPermissionDetail = tvBgPermissionDetail;
    this.tvBgPermissionTitle = tvBgPermissionTitle;
    this.tvDndEnd = tvDndEnd;
    this.tvDndStart = tvDndStart;
    this.tvDndStatus = tvDndStatus;
    this.tvLiveReservationDesc = tvLiveReservationDesc;
    this.tvMasterStatus = tvMasterStatus;
  }

  /**
   * Returns the layout's top-level LinearLayout, the view to pass to setContentView or to add to
   * another hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so any layout params declared on the root element are not resolved
   * against a container and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment, because
    // attaching here would make inflate return the parent instead of the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept separate so that bind can also be used on views inflated
    // elsewhere.
    return bind(root);
  }

  /**
   * Resolves all twenty-three required children under rootView and either returns a complete
   * binding or throws, naming the first id that could not be found.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the error path, and id still
    // holds the id that failed. For example, if switchFan is absent, the ten lookups before it
    // have succeeded, id equals R.id.switchFan, and the lookups after it are never attempted.
    missingId: {
      id = R.id.bannerBgPermission;
      // findChildViewById searches the descendants of rootView for this id and returns null when
      // none matches, which is the case every break handles.
      LinearLayout bannerBgPermission = ViewBindings.findChildViewById(rootView, id);
      if (bannerBgPermission == null) {
        break missingId;
      }

      id = R.id.bannerPermissionDenied;
      LinearLayout bannerPermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (bannerPermissionDenied == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBgPermissionFix;
      TextView btnBgPermissionFix = ViewBindings.findChildViewById(rootView, id);
      if (btnBgPermissionFix == null) {
        break missingId;
      }

      id = R.id.btnGoToSettings;
      TextView btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.cardDnd;
      CardView cardDnd = ViewBindings.findChildViewById(rootView, id);
      if (cardDnd == null) {
        break missingId;
      }

      id = R.id.layoutDndTime;
      LinearLayout layoutDndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDndTime == null) {
        break missingId;
      }

      id = R.id.layoutSubGroups;
      LinearLayout layoutSubGroups = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubGroups == null) {
        break missingId;
      }

      id = R.id.rowDndEnd;
      LinearLayout rowDndEnd = ViewBindings.findChildViewById(rootView, id);
      if (rowDndEnd == null) {
        break missingId;
      }

      id = R.id.rowDndStart;
      LinearLayout rowDndStart = ViewBindings.findChildViewById(rootView, id);
      if (rowDndStart == null) {
        break missingId;
      }

      // The switch lookups follow the same pattern as the others: assign id first, then look up
      // and check, so a failure is always reported with the id that was just tried.
      id = R.id.switchComment;
      SwitchMaterial switchComment = ViewBindings.findChildViewById(rootView, id);
      if (switchComment == null) {
        break missingId;
      }

      id = R.id.switchDnd;
      SwitchMaterial switchDnd = ViewBindings.findChildViewById(rootView, id);
      if (switchDnd == null) {
        break missingId;
      }

      id = R.id.switchFan;
      SwitchMaterial switchFan = ViewBindings.findChildViewById(rootView, id);
      if (switchFan == null) {
        break missingId;
      }

      id = R.id.switchLike;
      SwitchMaterial switchLike = ViewBindings.findChildViewById(rootView, id);
      if (switchLike == null) {
        break missingId;
      }

      id = R.id.switchLiveReservation;
      SwitchMaterial switchLiveReservation = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveReservation == null) {
        break missingId;
      }

      id = R.id.switchMaster;
      SwitchMaterial switchMaster = ViewBindings.findChildViewById(rootView, id);
      if (switchMaster == null) {
        break missingId;
      }

      // The remaining TextView lookups come last, so a missing label is reported only after every
      // banner, row and switch has been found.
      id = R.id.tvBgPermissionDetail;
      TextView tvBgPermissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPermissionDetail == null) {
        break missingId;
      }

      id = R.id.tvBgPermissionTitle;
      TextView tvBgPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvDndEnd;
      TextView tvDndEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDndEnd == null) {
        break missingId;
      }

      id = R.id.tvDndStart;
      TextView tvDndStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDndStart == null) {
        break missingId;
      }

      id = R.id.tvDndStatus;
      TextView tvDndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDndStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveReservationDesc;
      TextView tvLiveReservationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReservationDesc == null) {
        break missingId;
      }

      id = R.id.tvMasterStatus;
      TextView tvMasterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterStatus == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, bannerBgPermission,
          bannerPermissionDenied, btnBack, btnBgPermissionFix, btnGoToSettings, cardDnd,
          layoutDndTime, layoutSubGroups, rowDndEnd, rowDndStart, switchComment, switchDnd,
          switchFan, switchLike, switchLiveReservation, switchMaster, tvBgPermissionDetail,
          tvBgPermissionTitle, tvDndEnd, tvDndStart, tvDndStatus, tvLiveReservationDesc,
          tvMasterStatus);
    }
    // getResourceName turns the failing id into its full resource name, which is more useful in a
    // crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout resource has no view with this id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
