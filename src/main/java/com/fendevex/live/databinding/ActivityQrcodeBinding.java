/*
 * Inflates R.layout.activity_qrcode and binds ten required views beneath its FrameLayout root into
 * final public fields. inflate always ends in bind, which checks each id in declaration order and
 * builds the instance only when all ten are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final CardView qrCardContainer;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup and the only
   * possible failure is absence.
   */
  @NonNull
  public final View viewCityDivider;

  /**
   * Reachable only from bind. Argument order must match the call there, since several parameters
   * share the ImageView, LinearLayout or TextView type and a swap would still compile.
   */
  private ActivityQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnSave, @NonNull LinearLayout btnShare, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivQrCode, @NonNull CardView qrCardContainer, @NonNull TextView tvCity,
      @NonNull TextView tvNickname, @NonNull TextView tvUserId, @NonNull View viewCityDivider) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.qrCardContainer = qrCardContainer;
    this.tvCity = tvCity;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.viewCityDivider = viewCityDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment is done separately below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true. The view is added before
      // bind runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error below.
    int id;
    // Breaking out skips the constructor and lands on the error code after the block.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.qrCardContainer;
      CardView qrCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCardContainer == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // This is the last check. If it were the only missing view, id would hold
      // R.id.viewCityDivider and the message would name that id; an earlier gap stops the search
      // before this point.
      id = R.id.viewCityDivider;
      View viewCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCityDivider == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all ten lookups pass, so a missing view is
      // reported before any root type mismatch.
      return new ActivityQrcodeBinding((FrameLayout) rootView, btnBack, btnSave, btnShare, ivAvatar,
          ivQrCode, qrCardContainer, tvCity, tvNickname, tvUserId, viewCityDivider);
    }
    // Resolves the id left by the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
