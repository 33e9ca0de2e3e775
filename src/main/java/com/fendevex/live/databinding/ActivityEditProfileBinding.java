/*
 * Creates and holds references to the seventeen views of the edit-profile screen layout. The
 * inflate overloads inflate that layout and delegate to bind. bind looks up each child by id in a
 * fixed order and builds the binding only once all are present. A missing view ends bind with an
 * exception naming its id. The resulting fields let callers reach each view directly.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Each field is final and points into one inflated view tree; re-inflating the layout needs a new
 * binding.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etEquipment;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etRegion;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  /**
   * CardView here is the androidx class imported above; a layout using another card class under
   * this id would fail the typed lookup in bind.
   */
  @NonNull
  public final CardView layoutAvatar;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  /**
   * The group and its three buttons are separate fields with separate lookups, so bind succeeds
   * only if the layout holds all four ids.
   */
  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNicknameCount;

  @NonNull
  public final TextView tvSignatureCount;

  /**
   * Private, so only bind creates instances, and it passes only views it has already found.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSave, @NonNull EditText etEquipment, @NonNull EditText etNickname,
      @NonNull EditText etRegion, @NonNull EditText etSignature, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull CardView layoutAvatar, @NonNull FrameLayout layoutCover,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioButton rbOther,
      @NonNull RadioGroup rgGender, @NonNull TextView tvBirthday,
      @NonNull TextView tvNicknameCount, @NonNull TextView tvSignatureCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etEquipment = etEquipment;
    this.etNickname = etNickname;
    this.etRegion = etRegion;
    this.etSignature = etSignature;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.layoutAvatar = layoutAvatar;
    this.layoutCover = layoutCover;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rgGender = rgGender;
    this.tvBirthday = tvBirthday;
    this.tvNicknameCount = tvNicknameCount;
    this.tvSignatureCount = tvSignatureCount;
  }

  /**
   * The return type narrows View to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from the root's layout_ attributes until some
    // parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attachment, if requested, is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at any lookup leaves this block with id set to the failing view, skips the
    // constructor call and reaches the throw.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEquipment;
      EditText etEquipment = ViewBindings.findChildViewById(rootView, id);
      if (etEquipment == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.etRegion;
      EditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.etSignature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      CardView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // Each radio button is searched from the root, not from rgGender, so a button found
      // elsewhere in the tree still satisfies bind.
      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvNicknameCount;
      TextView tvNicknameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameCount == null) {
        break missingId;
      }

      id = R.id.tvSignatureCount;
      TextView tvSignatureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnBack, btnSave, etEquipment,
          etNickname, etRegion, etSignature, ivAvatar, ivCover, layoutAvatar, layoutCover, rbFemale,
          rbMale, rbOther, rgGender, tvBirthday, tvNicknameCount, tvSignatureCount);
    }
    // Example: if every view before rbMale is found but rbMale is not, id holds R.id.rbMale and
    // the message ends in "id/rbMale".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
