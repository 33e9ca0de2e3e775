/*
 * Holds typed references to the views of one match card inflated from the item_match layout.
 * Callers get an instance from one of the inflate overloads, which inflate the layout and pass the
 * root to bind, or by calling bind directly on a root they already have. bind looks up each child
 * by id, checking them in the order the fields are declared, and stops at the first one that is
 * absent. It throws with that id's resource name, so a partly built binding never escapes. Once
 * built, each reference is final and points into the same view tree as getRoot.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemMatchBinding implements ViewBinding {
  /**
   * The card at the top of the layout; the only view that bind casts rather than looks up.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnReservation;

  /**
   * Same object as rootView: bind passes the cast root for both, so changes through either
   * reference hit one view.
   */
  @NonNull
  public final CardView cardMatch;

  @NonNull
  public final LinearLayout centerColumn;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivPlayer1Avatar;

  /**
   * Declared as plain View, not ImageView, so only View methods are available here without a cast;
   * the same holds for ivPlayer2WinRing and liveDot.
   */
  @NonNull
  public final View ivPlayer1WinRing;

  @NonNull
  public final ImageView ivPlayer2Avatar;

  @NonNull
  public final View ivPlayer2WinRing;

  @NonNull
  public final View liveDot;

  @NonNull
  public final LinearLayout liveIndicator;

  @NonNull
  public final ProgressBar pbReserveLoading;

  @NonNull
  public final FrameLayout player1AvatarFrame;

  @NonNull
  public final LinearLayout player1Container;

  @NonNull
  public final FrameLayout player2AvatarFrame;

  @NonNull
  public final LinearLayout player2Container;

  @NonNull
  public final LinearLayout scoreRow;

  @NonNull
  public final TextView tvEndedBadge;

  @NonNull
  public final TextView tvMatchDesc;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvPlayer1Name;

  @NonNull
  public final TextView tvPlayer1Score;

  @NonNull
  public final TextView tvPlayer1Win;

  @NonNull
  public final TextView tvPlayer2Name;

  @NonNull
  public final TextView tvPlayer2Score;

  @NonNull
  public final TextView tvPlayer2Win;

  @NonNull
  public final TextView tvReservationText;

  @NonNull
  public final TextView tvScoreSeparator;

  @NonNull
  public final TextView tvVS;

  @NonNull
  public final LinearLayout upcomingBadge;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup
   * returned non-null.
   */
  private ItemMatchBinding(@NonNull CardView rootView, @NonNull LinearLayout btnReservation,
      @NonNull CardView cardMatch, @NonNull LinearLayout centerColumn, @NonNull ImageView ivBell,
      @NonNull ImageView ivChevron, @NonNull ImageView ivPlayer1Avatar,
      @NonNull View ivPlayer1WinRing, @NonNull ImageView ivPlayer2Avatar,
      @NonNull View ivPlayer2WinRing, @NonNull View liveDot, @NonNull LinearLayout liveIndicator,
      @NonNull ProgressBar pbReserveLoading, @NonNull FrameLayout player1AvatarFrame,
      @NonNull LinearLayout player1Container, @NonNull FrameLayout player2AvatarFrame,
      @NonNull LinearLayout player2Container, @NonNull LinearLayout scoreRow,
      @NonNull TextView tvEndedBadge, @NonNull TextView tvMatchDesc, @NonNull TextView tvMatchTime,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvPlayer1Name,
      @NonNull TextView tvPlayer1Score, @NonNull TextView tvPlayer1Win,
      @NonNull TextView tvPlayer2Name, @NonNull TextView tvPlayer2Score,
      @NonNull TextView tvPlayer2Win, @NonNull TextView tvReservationText,
      @NonNull TextView tvScoreSeparator, @NonNull TextView tvVS,
      @NonNull LinearLayout upcomingBadge) {
    this.rootView = rootView;
    this.btnReservation = btnReservation;
    this.cardMatch = cardMatch;
    this.centerColumn = centerColumn;
    this.ivBell = ivBell;
    this.ivChevron = ivChevron;
    this.ivPlayer1Avatar = ivPlayer1Avatar;
    this.ivPlayer1WinRing = ivPlayer1WinRing;
    this.ivPlayer2Avatar = ivPlayer2Avatar;
    this.ivPlayer2WinRing = ivPlayer2WinRing;
    this.liveDot = liveDot;
    this.liveIndicator = liveIndicator;
    this.pbReserveLoading = pbReserveLoading;
    this.player1AvatarFrame = player1AvatarFrame;
    this.player1Container = player1Container;
    this.player2AvatarFrame = player2AvatarFrame;
    this.player2Container = player2Container;
    this.scoreRow = scoreRow;
    this.tvEndedBadge = tvEndedBadge;
    this.tvMatchDesc = tvMatchDesc;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTitle = tvMatchTitle;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer1Score = tvPlayer1Score;
    this.tvPlayer1Win = tvPlayer1Win;
    this.tvPlayer2Name = tvPlayer2Name;
    this.tvPlayer2Score = tvPlayer2Score;
    this.tvPlayer2Win = tvPlayer2Win;
    this.tvReservationText = tvReservationText;
    this.tvScoreSeparator = tvScoreSeparator;
    this.tvVS = tvVS;
    this.upcomingBadge = upcomingBadge;
  }

  /**
   * Returns the card itself, which is what a caller adds to a container or hands to a list adapter
   * as the item view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no LayoutParams to build, so the root's layout_ attributes
   * from the XML are dropped and the caller's container applies its defaults.
   */
  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent; parent
    // is still used to build LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_match, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a lookup failure in bind leaves the root already added
    // to parent.
    return bind(root);
  }

  /**
   * The root must be a CardView holding every required id; a cast failure at the card step can
   * only happen after btnReservation was found.
   */
  @NonNull
  public static ItemMatchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Falling out of this block means a lookup failed; the normal path leaves through the return
    // inside it.
    missingId: {
      // id is set before each lookup so that, on failure, it still holds the id of the view that
      // was not found.
      id = R.id.btnReservation;
      // findChildViewById searches only the root's descendants, not the root, and if the view
      // found under this id is not a LinearLayout the assignment throws ClassCastException instead
      // of the missing-view error.
      LinearLayout btnReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnReservation == null) {
        break missingId;
      }

      // No lookup here: the card is the root, so it is taken by cast and cannot be reported
      // missing.
      CardView cardMatch = (CardView) rootView;

      id = R.id.centerColumn;
      LinearLayout centerColumn = ViewBindings.findChildViewById(rootView, id);
      if (centerColumn == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivPlayer1Avatar;
      ImageView ivPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.ivPlayer1WinRing;
      // Typed as View, so whatever widget carries this id is accepted.
      View ivPlayer1WinRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer1WinRing == null) {
        break missingId;
      }

      id = R.id.ivPlayer2Avatar;
      ImageView ivPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.ivPlayer2WinRing;
      View ivPlayer2WinRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer2WinRing == null) {
        break missingId;
      }

      id = R.id.liveDot;
      View liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      LinearLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.pbReserveLoading;
      ProgressBar pbReserveLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbReserveLoading == null) {
        break missingId;
      }

      id = R.id.player1AvatarFrame;
      FrameLayout player1AvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (player1AvatarFrame == null) {
        break missingId;
      }

      id = R.id.player1Container;
      LinearLayout player1Container = ViewBindings.findChildViewById(rootView, id);
      if (player1Container == null) {
        break missingId;
      }

      id = R.id.player2AvatarFrame;
      FrameLayout player2AvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (player2AvatarFrame == null) {
        break missingId;
      }

      id = R.id.player2Container;
      LinearLayout player2Container = ViewBindings.findChildViewById(rootView, id);
      if (player2Container == null) {
        break missingId;
      }

      id = R.id.scoreRow;
      LinearLayout scoreRow = ViewBindings.findChildViewById(rootView, id);
      if (scoreRow == null) {
        break missingId;
      }

      id = R.id.tvEndedBadge;
      TextView tvEndedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvEndedBadge == null) {
        break missingId;
      }

      id = R.id.tvMatchDesc;
      TextView tvMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDesc == null) {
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

      id = R.id.tvPlayer1Score;
      TextView tvPlayer1Score = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Score == null) {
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

      id = R.id.tvPlayer2Score;
      TextView tvPlayer2Score = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Score == null) {
        break missingId;
      }

      id = R.id.tvPlayer2Win;
      TextView tvPlayer2Win = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Win == null) {
        break missingId;
      }

      id = R.id.tvReservationText;
      TextView tvReservationText = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationText == null) {
        break missingId;
      }

      id = R.id.tvScoreSeparator;
      TextView tvScoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSeparator == null) {
        break missingId;
      }

      id = R.id.tvVS;
      TextView tvVS = ViewBindings.findChildViewById(rootView, id);
      if (tvVS == null) {
        break missingId;
      }

      id = R.id.upcomingBadge;
      LinearLayout upcomingBadge = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBadge == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded; the root is cast again here for the private
      // root field.
      return new ItemMatchBinding((CardView) rootView, btnReservation, cardMatch, centerColumn,
          ivBell, ivChevron, ivPlayer1Avatar, ivPlayer1WinRing, ivPlayer2Avatar, ivPlayer2WinRing,
          liveDot, liveIndicator, pbReserveLoading, player1AvatarFrame, player1Container,
          player2AvatarFrame, player2Container, scoreRow, tvEndedBadge, tvMatchDesc, tvMatchTime,
          tvMatchTitle, tvPlayer1Name, tvPlayer1Score, tvPlayer1Win, tvPlayer2Name, tvPlayer2Score,
          tvPlayer2Win, tvReservationText, tvScoreSeparator, tvVS, upcomingBadge);
    }
    // getResourceName gives the full package:id/name form, for example a missing tvVS would be
    // reported with a name ending in :id/tvVS.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported even if several are missing, so fixing
    // one may expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
