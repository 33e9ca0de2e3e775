/*
 * Binds the twenty-seven required views of the activity_change_phone layout, whose root is a
 * LinearLayout, into typed final fields. inflate turns the layout into a view tree and passes its
 * root to bind. bind checks each id in a fixed sequence, leaves the labelled block at the first
 * miss, and otherwise builds the binding through the private constructor. The three step layouts
 * and their dots, labels and connecting lines are all held together, and this class changes none
 * of their state.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts it to LinearLayout, so a
   * different outer element makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSendNewCode;

  @NonNull
  public final TextView btnSendOldCode;

  /**
   * A CardView from androidx.cardview; the element under this id must be that class or a subclass.
   */
  @NonNull
  public final CardView cardForm;

  /**
   * dot1 to dot3 are FrameLayout containers, while tvDot1 to tvDot3 are separate TextView fields;
   * both sets are required.
   */
  @NonNull
  public final FrameLayout dot1;

  @NonNull
  public final FrameLayout dot2;

  @NonNull
  public final FrameLayout dot3;

  @NonNull
  public final EditText etNewCode;

  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final EditText etOldCode;

  /**
   * layoutStep1 to layoutStep3 are all bound at once; nothing in this class sets their visibility.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the cast in bind; only
   * View members are reachable without casting.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout stepIndicator;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvDot3;

  @NonNull
  public final TextView tvStep1Label;

  @NonNull
  public final TextView tvStep2Label;

  @NonNull
  public final TextView tvStep3Label;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view already found by bind and stores each one unchanged; private, so no other
   * code can pass nulls in.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView btnBack, @NonNull TextView btnSendNewCode,
      @NonNull TextView btnSendOldCode, @NonNull CardView cardForm, @NonNull FrameLayout dot1,
      @NonNull FrameLayout dot2, @NonNull FrameLayout dot3, @NonNull EditText etNewCode,
      @NonNull EditText etNewPhone, @NonNull EditText etOldCode, @NonNull LinearLayout layoutStep1,
      @NonNull LinearLayout layoutStep2, @NonNull LinearLayout layoutStep3, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout stepIndicator, @NonNull TextView tvBottomHint,
      @NonNull TextView tvCurrentPhone, @NonNull TextView tvDot1, @NonNull TextView tvDot2,
      @NonNull TextView tvDot3, @NonNull TextView tvStep1Label, @NonNull TextView tvStep2Label,
      @NonNull TextView tvStep3Label, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnSendNewCode = btnSendNewCode;
    this.btnSendOldCode = btnSendOldCode;
    this.cardForm = cardForm;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.etNewCode = etNewCode;
    this.etNewPhone = etNewPhone;
    this.etOldCode = etOldCode;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.line1 = line1;
    this.line2 = line2;
    this.stepIndicator = stepIndicator;
    this.tvBottomHint = tvBottomHint;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.tvStep1Label = tvStep1Label;
    this.tvStep2Label = tvStep2Label;
    this.tvStep3Label = tvStep3Label;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout rather than View, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and only when asked; a null parent with
      // attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnAction;
      // Lookup starts with btnAction and follows field order, which decides the id reported when
      // several views are missing.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendNewCode;
      TextView btnSendNewCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNewCode == null) {
        break missingId;
      }

      id = R.id.btnSendOldCode;
      TextView btnSendOldCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOldCode == null) {
        break missingId;
      }

      id = R.id.cardForm;
      // Descendants are searched at every depth, so views placed inside cardForm or a step layout
      // are still found from the root.
      CardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.dot1;
      FrameLayout dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      FrameLayout dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      FrameLayout dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.etNewCode;
      EditText etNewCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewCode == null) {
        break missingId;
      }

      id = R.id.etNewPhone;
      EditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.etOldCode;
      EditText etOldCode = ViewBindings.findChildViewById(rootView, id);
      if (etOldCode == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.line1;
      // Any view class passes this assignment, so this check fails only when no view carries the
      // id.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      LinearLayout stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvCurrentPhone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      id = R.id.tvDot1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tvDot2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tvDot3;
      TextView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      id = R.id.tvStep1Label;
      TextView tvStep1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Label == null) {
        break missingId;
      }

      id = R.id.tvStep2Label;
      TextView tvStep2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Label == null) {
        break missingId;
      }

      id = R.id.tvStep3Label;
      TextView tvStep3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Label == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twenty-seven lookups succeeded by this point; only the root cast can still fail.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, btnAction, btnBack,
          btnSendNewCode, btnSendOldCode, cardForm, dot1, dot2, dot3, etNewCode, etNewPhone,
          etOldCode, layoutStep1, layoutStep2, layoutStep3, line1, line2, stepIndicator,
          tvBottomHint, tvCurrentPhone, tvDot1, tvDot2, tvDot3, tvStep1Label, tvStep2Label,
          tvStep3Label, tvTip, tvTitle);
    }
    // Example: if btnAction and btnBack exist but btnSendNewCode does not, id is
    // R.id.btnSendNewCode and the name reads in package:id/btnSendNewCode form.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, so the exception text names exactly one missing view: the
    // first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
