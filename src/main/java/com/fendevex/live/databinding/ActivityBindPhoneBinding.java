/*
 * Gives typed access to the activity_bind_phone layout: three text views used as buttons, plus
 * code and phone inputs, all under a LinearLayout root. inflate creates the tree and hands it to
 * bind, which resolves the five ids in field order and only then calls the private constructor, so
 * each public field is non-null on any instance.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of activity_bind_phone.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnBindPhone;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBindPhone,
      @NonNull TextView btnSendCode, @NonNull TextView btnSkip, @NonNull EditText etCode, @NonNull
      EditText etPhone) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.btnSendCode = btnSendCode;
    this.btnSkip = btnSkip;
    this.etCode = etCode;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root without a parent: no layout params from a container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root rather than parent; the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBindPhone;
      TextView btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnBindPhone, btnSendCode,
          btnSkip, etCode, etPhone);
    }
    // Example: with etCode absent, id still holds R.id.etCode and the message ends with a name
    // like package:id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
