/*
 * Inflates R.layout.activity_scan_qrcode and binds five required views beneath a FrameLayout root,
 * among them a CameraX PreviewView and a ScanOverlayView. inflate always ends in bind, which finds
 * each id in order and constructs the binding only when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;
import com.fendevex.live.ui.scan.ScanOverlayView;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  /**
   * Declared with the androidx.camera.view PreviewView class, so the view under this id must be of
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScanOverlayView scanOverlay;

  @NonNull
  public final TextView tvMyQrCode;

  private ActivityScanQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull ScanOverlayView scanOverlay, @NonNull TextView tvMyQrCode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.scanOverlay = scanOverlay;
    this.tvMyQrCode = tvMyQrCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is separate, so the returned view
    // is the inflated root that bind casts.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // If previewView was found but this view is missing, id holds R.id.scanOverlay at the break,
      // and tvMyQrCode is never searched.
      id = R.id.scanOverlay;
      ScanOverlayView scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.tvMyQrCode;
      TextView tvMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQrCode == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a missing view is always
      // reported first.
      return new ActivityScanQrcodeBinding((FrameLayout) rootView, ivBack, ivFlashlight,
          previewView, scanOverlay, tvMyQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
