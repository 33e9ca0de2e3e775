/*
 * Gives typed access to the views of the activity_login layout, so callers reach them without
 * their own id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which then pass the new root to bind, or hands an already inflated root straight to
 * bind. bind resolves each child by resource id in a fixed order. It builds the holder only when
 * every lookup succeeds; otherwise it throws an exception naming the first id it could not find.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Every field is final and set once in the private constructor, so an instance keeps the same
 * views for its whole life; after re-inflating the layout a new binding is needed.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the ViewBinding contract's way to hand back
   * the top LinearLayout of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final FrameLayout btnQQLogin;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final FrameLayout btnWechatLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutSocialSection;

  @NonNull
  public final TextView tvAgreementFull;

  @NonNull
  public final TextView tvHelp;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * argument.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnLogin, @NonNull FrameLayout btnQQLogin, @NonNull TextView btnSendCode,
      @NonNull FrameLayout btnWechatLogin, @NonNull CheckBox cbAgree, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull LinearLayout layoutAgreement,
      @NonNull LinearLayout layoutSocialSection, @NonNull TextView tvAgreementFull,
      @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnQQLogin = btnQQLogin;
    this.btnSendCode = btnSendCode;
    this.btnWechatLogin = btnWechatLogin;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.layoutAgreement = layoutAgreement;
    this.layoutSocialSection = layoutSocialSection;
    this.tvAgreementFull = tvAgreementFull;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller attaches
    // the root itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent still lets the inflater build layout params
    // for the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is then resolved by bind, so a layout that lacks a view fails even after the
    // root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single failure exit: each null lookup breaks out past the return,
    // leaving id set to the view that was not found.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches below rootView and yields null when the id is absent. The order
      // of lookups decides which id is reported: if only etCode were missing, the seven earlier
      // lookups succeed and id ends as R.id.etCode.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnQQLogin;
      FrameLayout btnQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQQLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnWechatLogin;
      FrameLayout btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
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

      id = R.id.layoutAgreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layoutSocialSection;
      LinearLayout layoutSocialSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialSection == null) {
        break missingId;
      }

      id = R.id.tvAgreementFull;
      TextView tvAgreementFull = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementFull == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnClose, btnLogin, btnQQLogin,
          btnSendCode, btnWechatLogin, cbAgree, etCode, etPhone, layoutAgreement,
          layoutSocialSection, tvAgreementFull, tvHelp);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; only
    // the first missing view is named even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
