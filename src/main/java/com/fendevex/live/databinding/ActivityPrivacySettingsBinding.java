/*
 * Binds the inflated privacy-settings layout and exposes typed, final references to thirteen of
 * its child views: one image, four row containers, six material switches and two text views.
 * inflate builds the view tree and passes its root to bind. bind resolves each id in the order
 * listed and either constructs the object or throws, naming the first id it could not find.
 * getRoot returns the LinearLayout at the top of that tree.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fendevex.live.R;

/**
 * Every public field is set once by the private constructor from views that bind has already
 * checked, so none of them is null once an instance exists.
 */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout rowCommentPermission;

  @NonNull
  public final LinearLayout rowPrivacyPolicy;

  @NonNull
  public final LinearLayout rowProfileVisibility;

  @NonNull
  public final LinearLayout rowUserAgreement;

  @NonNull
  public final SwitchMaterial switchFansVisible;

  @NonNull
  public final SwitchMaterial switchFavVisible;

  @NonNull
  public final SwitchMaterial switchFollowVisible;

  @NonNull
  public final SwitchMaterial switchHistoryVisible;

  @NonNull
  public final SwitchMaterial switchPersonalAd;

  @NonNull
  public final SwitchMaterial switchPersonalRecommend;

  @NonNull
  public final TextView tvCommentPermission;

  @NonNull
  public final TextView tvProfileVisibility;

  /**
   * Reachable only from bind; it stores the fourteen references without further checks.
   */
  private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout rowCommentPermission,
      @NonNull LinearLayout rowPrivacyPolicy, @NonNull LinearLayout rowProfileVisibility,
      @NonNull LinearLayout rowUserAgreement, @NonNull SwitchMaterial switchFansVisible,
      @NonNull SwitchMaterial switchFavVisible, @NonNull SwitchMaterial switchFollowVisible,
      @NonNull SwitchMaterial switchHistoryVisible, @NonNull SwitchMaterial switchPersonalAd,
      @NonNull SwitchMaterial switchPersonalRecommend, @NonNull TextView tvCommentPermission,
      @NonNull TextView tvProfileVisibility) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rowCommentPermission = rowCommentPermission;
    this.rowPrivacyPolicy = rowPrivacyPolicy;
    this.rowProfileVisibility = rowProfileVisibility;
    this.rowUserAgreement = rowUserAgreement;
    this.switchFansVisible = switchFansVisible;
    this.switchFavVisible = switchFavVisible;
    this.switchFollowVisible = switchFollowVisible;
    this.switchHistoryVisible = switchHistoryVisible;
    this.switchPersonalAd = switchPersonalAd;
    this.switchPersonalRecommend = switchPersonalRecommend;
    this.tvCommentPermission = tvCommentPermission;
    this.tvProfileVisibility = tvProfileVisibility;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root stands alone.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value and still lets a non-null
    // parent supply layout params. Attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout that holds all thirteen ids. The lookups never check
   * the root's type, so a wrong root type shows up only as a ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break out of this block skips the return and falls through to the error path, with id
    // still holding the failed lookup.
    missingId: {
      // Each lookup writes id first. If the first six views are found and switchFavVisible is not,
      // the break happens with id equal to R.id.switchFavVisible, and that is the name reported.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rowCommentPermission;
      LinearLayout rowCommentPermission = ViewBindings.findChildViewById(rootView, id);
      if (rowCommentPermission == null) {
        break missingId;
      }

      id = R.id.rowPrivacyPolicy;
      LinearLayout rowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rowProfileVisibility;
      LinearLayout rowProfileVisibility = ViewBindings.findChildViewById(rootView, id);
      if (rowProfileVisibility == null) {
        break missingId;
      }

      id = R.id.rowUserAgreement;
      LinearLayout rowUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rowUserAgreement == null) {
        break missingId;
      }

      id = R.id.switchFansVisible;
      SwitchMaterial switchFansVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchFansVisible == null) {
        break missingId;
      }

      id = R.id.switchFavVisible;
      SwitchMaterial switchFavVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchFavVisible == null) {
        break missingId;
      }

      id = R.id.switchFollowVisible;
      SwitchMaterial switchFollowVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowVisible == null) {
        break missingId;
      }

      id = R.id.switchHistoryVisible;
      SwitchMaterial switchHistoryVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchHistoryVisible == null) {
        break missingId;
      }

      id = R.id.switchPersonalAd;
      SwitchMaterial switchPersonalAd = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalAd == null) {
        break missingId;
      }

      id = R.id.switchPersonalRecommend;
      SwitchMaterial switchPersonalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.tvCommentPermission;
      TextView tvCommentPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPermission == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen children were found.
      id = R.id.tvProfileVisibility;
      TextView tvProfileVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileVisibility == null) {
        break missingId;
      }

      return new ActivityPrivacySettingsBinding((LinearLayout) rootView, btnBack,
          rowCommentPermission, rowPrivacyPolicy, rowProfileVisibility, rowUserAgreement,
          switchFansVisible, switchFavVisible, switchFollowVisible, switchHistoryVisible,
          switchPersonalAd, switchPersonalRecommend, tvCommentPermission, tvProfileVisibility);
    }
    // Reached only after a break, so id always holds a value assigned in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed as LinearLayout to match the cast in bind, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
