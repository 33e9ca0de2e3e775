/*
 * Wraps one reservation-card view tree in a set of typed view references, so callers reach each
 * child without looking it up again. Either inflate overload builds the tree from
 * R.layout.item_reservation_match and passes the root to bind. bind resolves all twenty-four child
 * views by id and stops at the first one that is absent. An instance holds only final references
 * and does no work after construction, so it belongs to exactly one view tree.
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

public final class ItemReservationMatchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as CardView because bind casts the root
   * to that type before construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView badgeEnded;

  /**
   * badgeLive and badgeUpcoming are LinearLayout containers, unlike badgeEnded, which is a single
   * TextView. Code that sets text or visibility on a badge must work with the type declared here.
   */
  @NonNull
  public final LinearLayout badgeLive;

  @NonNull
  public final LinearLayout badgeUpcoming;

  /**
   * Both action controls are TextViews rather than Buttons; click listeners still attach, since
   * any View accepts them.
   */
  @NonNull
  public final TextView btnCancelReservation;

  @NonNull
  public final TextView btnEnterLive;

  @NonNull
  public final LinearLayout countdownBar;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageView ivPlayer1Avatar;

  @NonNull
  public final ImageView ivPlayer2Avatar;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind's lookup.
   */
  @NonNull
  public final View liveDot;

  @NonNull
  public final LinearLayout matchupRow;

  @NonNull
  public final LinearLayout scoreRow;

  @NonNull
  public final TextView tvActionHint;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvPlayer1Name;

  @NonNull
  public final TextView tvPlayer1Win;

  @NonNull
  public final TextView tvPlayer2Name;

  @NonNull
  public final TextView tvPlayer2Win;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvVS;

  private ItemReservationMatchBinding(@NonNull CardView rootView, @NonNull LinearLayout actionBar,
      @NonNull TextView badgeEnded, @NonNull LinearLayout badgeLive,
      @NonNull LinearLayout badgeUpcoming, @NonNull TextView btnCancelReservation,
      @NonNull TextView btnEnterLive, @NonNull LinearLayout countdownBar,
      @NonNull LinearLayout headerRow, @NonNull ImageView ivPlayer1Avatar,
      @NonNull ImageView ivPlayer2Avatar, @NonNull View liveDot, @NonNull LinearLayout matchupRow,
      @NonNull LinearLayout scoreRow, @NonNull TextView tvActionHint, @NonNull TextView tvCountdown,
      @NonNull TextView tvMatchTime, @NonNull TextView tvMatchTitle,
      @NonNull TextView tvPlayer1Name, @NonNull TextView tvPlayer1Win,
      @NonNull TextView tvPlayer2Name, @NonNull TextView tvPlayer2Win, @NonNull TextView tvScore1,
      @NonNull TextView tvScore2, @NonNull TextView tvVS) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.badgeEnded = badgeEnded;
    this.badgeLive = badgeLive;
    this.badgeUpcoming = badgeUpcoming;
    this.btnCancelReservation = btnCancelReservation;
    this.btnEnterLive = btnEnterLive;
    this.countdownBar = countdownBar;
    this.headerRow = headerRow;
    this.ivPlayer1Avatar = ivPlayer1Avatar;
    this.ivPlayer2Avatar = ivPlayer2Avatar;
    this.liveDot = liveDot;
    this.matchupRow = matchupRow;
    this.scoreRow = scoreRow;
    this.tvActionHint = tvActionHint;
    this.tvCountdown = tvCountdown;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTitle = tvMatchTitle;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer1Win = tvPlayer1Win;
    this.tvPlayer2Name = tvPlayer2Name;
    this.tvPlayer2Win = tvPlayer2Win;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvVS = tvVS;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object that was handed to bind, now typed as CardView.
    return rootView;
  }

  @NonNull
  public static ItemReservationMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true returns the parent
    // rather than the layout root, and bind needs the root. Passing parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.item_reservation_match, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this on a root that is already inflated. The root must be a CardView, or the cast at the
   * end throws ClassCastException.
   */
  @NonNull
  public static ItemReservationMatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed check leaves the labeled block with id still holding the id it just tried, which
    // skips the return. For example, if actionBar and badgeEnded are found but badgeLive is not,
    // id is R.id.badgeLive when control reaches the throw.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.badgeEnded;
      TextView badgeEnded = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnded == null) {
        break missingId;
      }

      id = R.id.badgeLive;
      LinearLayout badgeLive = ViewBindings.findChildViewById(rootView, id);
      if (badgeLive == null) {
        break missingId;
      }

      id = R.id.badgeUpcoming;
      LinearLayout badgeUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (badgeUpcoming == null) {
        break missingId;
      }

      id = R.id.btnCancelReservation;
      TextView btnCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReservation == null) {
        break missingId;
      }

      id = R.id.btnEnterLive;
      TextView btnEnterLive = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterLive == null) {
        break missingId;
      }

      id = R.id.countdownBar;
      LinearLayout countdownBar = ViewBindings.findChildViewById(rootView, id);
      if (countdownBar == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.ivPlayer1Avatar;
      ImageView ivPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.ivPlayer2Avatar;
      ImageView ivPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.liveDot;
      // No narrower type is required here, so this lookup succeeds for any view with the liveDot
      // id.
      View liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      id = R.id.matchupRow;
      LinearLayout matchupRow = ViewBindings.findChildViewById(rootView, id);
      if (matchupRow == null) {
        break missingId;
      }

      id = R.id.scoreRow;
      LinearLayout scoreRow = ViewBindings.findChildViewById(rootView, id);
      if (scoreRow == null) {
        break missingId;
      }

      id = R.id.tvActionHint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvMatchTime;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayer1Name;
      TextView tvPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Name == null) {
        break missingId;
      }

      id = R.id.tvPlayer1Win;
      TextView tvPlayer1Win = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Win == null) {
        break missingId;
      }

      id = R.id.tvPlayer2Name;
      TextView tvPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Name == null) {
        break missingId;
      }

      id = R.id.tvPlayer2Win;
      TextView tvPlayer2Win = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Win == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvVS;
      TextView tvVS = ViewBindings.findChildViewById(rootView, id);
      if (tvVS == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a wrong root type fails with
      // ClassCastException instead of the missing-view message.
      return new ItemReservationMatchBinding((CardView) rootView, actionBar, badgeEnded, badgeLive,
          badgeUpcoming, btnCancelReservation, btnEnterLive, countdownBar, headerRow, ivPlayer1Avatar,
          ivPlayer2Avatar, liveDot, matchupRow, scoreRow, tvActionHint, tvCountdown, tvMatchTime,
          tvMatchTitle, tvPlayer1Name, tvPlayer1Win, tvPlayer2Name, tvPlayer2Win, tvScore1, tvScore2,
          tvVS);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
