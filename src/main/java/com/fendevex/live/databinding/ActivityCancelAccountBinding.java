/*
 * Holds typed references to the views of the activity_cancel_account layout, so callers need no
 * per-view lookups. inflate builds the view tree and hands its root to bind. bind looks up seven
 * child ids in a fixed order and passes them, with the root cast to LinearLayout, to the private
 * constructor. A binding exists only when every one of those views was found; otherwise bind
 * throws, naming the first id it could not find.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the incoming root to LinearLayout, so the layout's
   * outermost element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnConfirmCancel;

  @NonNull
  public final TextView btnKeepAccount;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, after every view has been looked up and checked for
   * null.
   */
  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnConfirmCancel, @NonNull TextView btnKeepAccount,
      @NonNull TextView btnSendCode, @NonNull CheckBox cbAgreement, @NonNull EditText etCode,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnKeepAccount = btnKeepAccount;
    this.btnSendCode = btnSendCode;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the inflated root as the value handed to
    // bind, since inflating straight into the parent would return the parent. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Searches the root's descendants at any depth, not the root itself, and yields null when no
      // view carries the id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmCancel;
      TextView btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btnKeepAccount;
      TextView btnKeepAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepAccount == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((LinearLayout) rootView, btnBack, btnConfirmCancel,
          btnKeepAccount, btnSendCode, cbAgreement, etCode, tvPhone);
    }
    // id still holds the id being checked when the block was left. If btnBack and btnConfirmCancel
    // are found but btnKeepAccount is not, the message ends with btnKeepAccount's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
