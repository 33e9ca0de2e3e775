/*
 * Creates and holds references to the twenty-nine views of the daily sign-in screen layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up every child by id
 * in a fixed order and constructs the binding only after all of them are found. Control leaves at
 * the first missing view with an exception naming its id. Because every field is final, a new
 * binding is needed whenever the layout is inflated again.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Each instance is tied to one inflated view tree; its fields point into that tree and are never
 * reassigned.
 */
public final class ActivityDailySignInBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnPointsHistory;

  @NonNull
  public final LinearLayout btnSignIn;

  @NonNull
  public final TextView btnSuccessOk;

  @NonNull
  public final ImageView ivSignInIcon;

  @NonNull
  public final LinearLayout milestoneCard;

  @NonNull
  public final GridLayout monthGrid;

  @NonNull
  public final LinearLayout monthWeekHeader;

  /**
   * Three fields share the ProgressBar type, so only their ids keep them apart; swapping these ids
   * in the layout would silently swap which bar each field holds, with no error from bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressMilestone;

  @NonNull
  public final ProgressBar progressSignIn;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final LinearLayout successOverlay;

  /**
   * The three tier fields are all LinearLayout, so bind cannot detect if their ids are exchanged
   * in the layout.
   */
  @NonNull
  public final LinearLayout tier100;

  @NonNull
  public final LinearLayout tier30;

  @NonNull
  public final LinearLayout tier7;

  @NonNull
  public final LinearLayout todayRewardCard;

  /**
   * The TextView fields from here to tvTodayRewardTitle each come from a separate lookup; none is
   * reached through a parent container field.
   */
  @NonNull
  public final TextView tvConsecutiveBadge;

  @NonNull
  public final TextView tvMilestoneRemain;

  @NonNull
  public final TextView tvMilestoneTitle;

  @NonNull
  public final TextView tvMonthSignedCount;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSignInText;

  @NonNull
  public final TextView tvSuccessBonus;

  @NonNull
  public final TextView tvSuccessEarned;

  @NonNull
  public final TextView tvTodayRewardBonus;

  @NonNull
  public final TextView tvTodayRewardTitle;

  @NonNull
  public final LinearLayout weekContainer;

  /**
   * Private; bind calls it only after all twenty-nine lookups have returned non-null views.
   */
  private ActivityDailySignInBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull TextView btnPointsHistory, @NonNull LinearLayout btnSignIn,
      @NonNull TextView btnSuccessOk, @NonNull ImageView ivSignInIcon,
      @NonNull LinearLayout milestoneCard, @NonNull GridLayout monthGrid,
      @NonNull LinearLayout monthWeekHeader, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressMilestone, @NonNull ProgressBar progressSignIn,
      @NonNull LinearLayout rulesContainer, @NonNull LinearLayout successOverlay,
      @NonNull LinearLayout tier100, @NonNull LinearLayout tier30, @NonNull LinearLayout tier7,
      @NonNull LinearLayout todayRewardCard, @NonNull TextView tvConsecutiveBadge,
      @NonNull TextView tvMilestoneRemain, @NonNull TextView tvMilestoneTitle,
      @NonNull TextView tvMonthSignedCount, @NonNull TextView tvMonthTitle,
      @NonNull TextView tvPoints, @NonNull TextView tvSignInText, @NonNull TextView tvSuccessBonus,
      @NonNull TextView tvSuccessEarned, @NonNull TextView tvTodayRewardBonus,
      @NonNull TextView tvTodayRewardTitle, @NonNull LinearLayout weekContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPointsHistory = btnPointsHistory;
    this.btnSignIn = btnSignIn;
    this.btnSuccessOk = btnSuccessOk;
    this.ivSignInIcon = ivSignInIcon;
    this.milestoneCard = milestoneCard;
    this.monthGrid = monthGrid;
    this.monthWeekHeader = monthWeekHeader;
    this.progressBar = progressBar;
    this.progressMilestone = progressMilestone;
    this.progressSignIn = progressSignIn;
    this.rulesContainer = rulesContainer;
    this.successOverlay = successOverlay;
    this.tier100 = tier100;
    this.tier30 = tier30;
    this.tier7 = tier7;
    this.todayRewardCard = todayRewardCard;
    this.tvConsecutiveBadge = tvConsecutiveBadge;
    this.tvMilestoneRemain = tvMilestoneRemain;
    this.tvMilestoneTitle = tvMilestoneTitle;
    this.tvMonthSignedCount = tvMonthSignedCount;
    this.tvMonthTitle = tvMonthTitle;
    this.tvPoints = tvPoints;
    this.tvSignInText = tvSignInText;
    this.tvSuccessBonus = tvSuccessBonus;
    this.tvSuccessEarned = tvSuccessEarned;
    this.tvTodayRewardBonus = tvTodayRewardBonus;
    this.tvTodayRewardTitle = tvTodayRewardTitle;
    this.weekContainer = weekContainer;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from, so
    // they take effect only once a parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the root itself; a non-null parent still supplies
    // the root's layout params, and attachment happens through addView.
    View root = inflater.inflate(R.layout.activity_daily_sign_in, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left either by returning the finished binding or by a break, which jumps
    // straight to the throw with id naming the view that was not found.
    missingId: {
      // Lookups run in the order of the constructor parameters and stop at the first miss. If both
      // btnBack and weekContainer were absent, only btnBack would be reported; weekContainer would
      // surface on the next run, once btnBack exists.
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPointsHistory;
      TextView btnPointsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPointsHistory == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      LinearLayout btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSuccessOk;
      TextView btnSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessOk == null) {
        break missingId;
      }

      id = R.id.ivSignInIcon;
      ImageView ivSignInIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInIcon == null) {
        break missingId;
      }

      id = R.id.milestoneCard;
      LinearLayout milestoneCard = ViewBindings.findChildViewById(rootView, id);
      if (milestoneCard == null) {
        break missingId;
      }

      id = R.id.monthGrid;
      // The generic lookup casts to GridLayout when assigning; if the layout puts a different
      // class under this id, this throws ClassCastException and never reaches the missing-view
      // message.
      GridLayout monthGrid = ViewBindings.findChildViewById(rootView, id);
      if (monthGrid == null) {
        break missingId;
      }

      id = R.id.monthWeekHeader;
      LinearLayout monthWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthWeekHeader == null) {
        break missingId;
      }

      // If the layout repeated an id, the search would return whichever match it reached first,
      // and the other view would get no field.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressMilestone;
      ProgressBar progressMilestone = ViewBindings.findChildViewById(rootView, id);
      if (progressMilestone == null) {
        break missingId;
      }

      id = R.id.progressSignIn;
      ProgressBar progressSignIn = ViewBindings.findChildViewById(rootView, id);
      if (progressSignIn == null) {
        break missingId;
      }

      id = R.id.rulesContainer;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.successOverlay;
      LinearLayout successOverlay = ViewBindings.findChildViewById(rootView, id);
      if (successOverlay == null) {
        break missingId;
      }

      id = R.id.tier100;
      LinearLayout tier100 = ViewBindings.findChildViewById(rootView, id);
      if (tier100 == null) {
        break missingId;
      }

      id = R.id.tier30;
      LinearLayout tier30 = ViewBindings.findChildViewById(rootView, id);
      if (tier30 == null) {
        break missingId;
      }

      id = R.id.tier7;
      LinearLayout tier7 = ViewBindings.findChildViewById(rootView, id);
      if (tier7 == null) {
        break missingId;
      }

      id = R.id.todayRewardCard;
      LinearLayout todayRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (todayRewardCard == null) {
        break missingId;
      }

      id = R.id.tvConsecutiveBadge;
      TextView tvConsecutiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveBadge == null) {
        break missingId;
      }

      id = R.id.tvMilestoneRemain;
      TextView tvMilestoneRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneRemain == null) {
        break missingId;
      }

      id = R.id.tvMilestoneTitle;
      TextView tvMilestoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthSignedCount;
      TextView tvMonthSignedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthSignedCount == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSignInText;
      TextView tvSignInText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInText == null) {
        break missingId;
      }

      id = R.id.tvSuccessBonus;
      TextView tvSuccessBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessBonus == null) {
        break missingId;
      }

      id = R.id.tvSuccessEarned;
      TextView tvSuccessEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessEarned == null) {
        break missingId;
      }

      id = R.id.tvTodayRewardBonus;
      TextView tvTodayRewardBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRewardBonus == null) {
        break missingId;
      }

      id = R.id.tvTodayRewardTitle;
      TextView tvTodayRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRewardTitle == null) {
        break missingId;
      }

      id = R.id.weekContainer;
      LinearLayout weekContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new ActivityDailySignInBinding((FrameLayout) rootView, btnBack, btnPointsHistory,
          btnSignIn, btnSuccessOk, ivSignInIcon, milestoneCard, monthGrid, monthWeekHeader,
          progressBar, progressMilestone, progressSignIn, rulesContainer, successOverlay, tier100,
          tier30, tier7, todayRewardCard, tvConsecutiveBadge, tvMilestoneRemain, tvMilestoneTitle,
          tvMonthSignedCount, tvMonthTitle, tvPoints, tvSignInText, tvSuccessBonus, tvSuccessEarned,
          tvTodayRewardBonus, tvTodayRewardTitle, weekContainer);
    }
    // getResourceName returns the fully qualified package:type/entry form. Example: if tier7 is
    // the first view missing, the message ends in "id/tier7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
