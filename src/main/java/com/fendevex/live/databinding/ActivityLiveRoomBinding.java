/*
 * Gives typed access to every view of the activity_live_room layout. Callers either use an inflate
 * overload, which inflates R.layout.activity_live_room and passes the result on, or call bind on a
 * view tree they already hold. bind looks up each of the fifty-one child ids in a fixed order and,
 * only when all are found, hands them to the private constructor, which stores them in final
 * fields. The first id that cannot be found stops the lookup and becomes a NullPointerException
 * naming that resource, so a binding object never exists with an absent view. The object keeps
 * view references only and holds no other state.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.fendevex.live.R;

/**
 * Every public view field is final and set once in the constructor, so a binding always refers to
 * the views of the tree it was created from; if the layout is inflated again, a new binding is
 * needed, because the old fields keep pointing at the old views.
 */
public final class ActivityLiveRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is LinearLayout because bind casts the
   * supplied root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only base View operations are available on it without a cast; the same
   * holds for the two gradient views further down.
   */
  @NonNull
  public final View aspectRatioView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDanmakuSettings;

  @NonNull
  public final ImageView btnFullscreenCustom;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnPlayPauseCustom;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnShare;

  /**
   * Bound as a LinearLayout even though most other btn ids are ImageViews; each field's type
   * follows the class of the view in the layout, not the name prefix.
   */
  @NonNull
  public final LinearLayout btnSubscribeNotify;

  @NonNull
  public final LinearLayout btnToggleMoreMatches;

  /**
   * Each field's declared type must match the class of the view carrying that id in the layout.
   * The lookup in bind is assigned to a variable of this type, so a view of an unrelated class
   * there fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout danmakuContainer;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEndedCover;

  @NonNull
  public final ImageView ivMoreMatchesArrow;

  @NonNull
  public final ImageView ivSubscribeBell;

  @NonNull
  public final ImageView ivUpcomingCover;

  /**
   * ShapeableImageView comes from the Material library; a plain ImageView under this id would not
   * satisfy the field type, while a subclass of ShapeableImageView would.
   */
  @NonNull
  public final ShapeableImageView ivUpcomingPlayer1;

  @NonNull
  public final ShapeableImageView ivUpcomingPlayer2;

  @NonNull
  public final LinearLayout layoutBottomControls;

  @NonNull
  public final FrameLayout layoutBottomInput;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final FrameLayout layoutEndedOverlay;

  @NonNull
  public final LinearLayout layoutInputEnded;

  @NonNull
  public final LinearLayout layoutInputLive;

  @NonNull
  public final FrameLayout layoutInputUpcoming;

  @NonNull
  public final LinearLayout layoutMoreMatches;

  @NonNull
  public final FrameLayout layoutUpcomingOverlay;

  @NonNull
  public final LinearLayout layoutUpcomingPlayers;

  /**
   * StyledPlayerView is the ExoPlayer UI view; the binding only stores it, and attaching a player
   * to it is left to the code that uses this binding.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Stored exactly as found; the binding sets no adapter on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rvMoreMatches;

  /**
   * The TabLayout and the ViewPager2 below are independent fields; nothing in the binding connects
   * them to each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topControlsContainer;

  /**
   * Hours, minutes and seconds of the countdown are three separate TextViews, so each part has its
   * own view to write to.
   */
  @NonNull
  public final TextView tvCountdownHours;

  @NonNull
  public final TextView tvCountdownMinutes;

  @NonNull
  public final TextView tvCountdownSeconds;

  @NonNull
  public final TextView tvEndedTime;

  @NonNull
  public final TextView tvEndedViewerCount;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvNoMatches;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSubscribeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcomingPlayer1;

  @NonNull
  public final TextView tvUpcomingPlayer2;

  @NonNull
  public final TextView tvUpcomingStartTime;

  /**
   * The only ConstraintLayout among the bound views; the root itself is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final View viewGradientBottom;

  @NonNull
  public final View viewGradientTop;

  /**
   * Last field; the fields, the constructor parameters and the lookups in bind all follow the same
   * order, sorted by id name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate; it
   * performs no null checks and relies on bind having rejected every missing view before calling
   * it.
   */
  private ActivityLiveRoomBinding(@NonNull LinearLayout rootView, @NonNull View aspectRatioView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDanmakuSettings,
      @NonNull ImageView btnFullscreenCustom, @NonNull ImageView btnPip,
      @NonNull ImageView btnPlayPauseCustom, @NonNull ImageView btnSend, @NonNull ImageView btnShare,
      @NonNull LinearLayout btnSubscribeNotify, @NonNull LinearLayout btnToggleMoreMatches,
      @NonNull FrameLayout danmakuContainer, @NonNull EditText etComment, @NonNull ImageView ivCover,
      @NonNull ImageView ivEndedCover, @NonNull ImageView ivMoreMatchesArrow,
      @NonNull ImageView ivSubscribeBell, @NonNull ImageView ivUpcomingCover,
      @NonNull ShapeableImageView ivUpcomingPlayer1,
      @NonNull ShapeableImageView ivUpcomingPlayer2, @NonNull LinearLayout layoutBottomControls,
      @NonNull FrameLayout layoutBottomInput, @NonNull LinearLayout layoutCountdown,
      @NonNull FrameLayout layoutEndedOverlay, @NonNull LinearLayout layoutInputEnded,
      @NonNull LinearLayout layoutInputLive, @NonNull FrameLayout layoutInputUpcoming,
      @NonNull LinearLayout layoutMoreMatches, @NonNull FrameLayout layoutUpcomingOverlay,
      @NonNull LinearLayout layoutUpcomingPlayers, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvMoreMatches,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topControlsContainer,
      @NonNull TextView tvCountdownHours, @NonNull TextView tvCountdownMinutes,
      @NonNull TextView tvCountdownSeconds, @NonNull TextView tvEndedTime,
      @NonNull TextView tvEndedViewerCount, @NonNull TextView tvHotCount,
      @NonNull TextView tvNoMatches, @NonNull TextView tvQuality, @NonNull TextView tvSubscribeText,
      @NonNull TextView tvTitle, @NonNull TextView tvUpcomingPlayer1,
      @NonNull TextView tvUpcomingPlayer2, @NonNull TextView tvUpcomingStartTime,
      @NonNull ConstraintLayout videoContainer, @NonNull View viewGradientBottom,
      @NonNull View viewGradientTop, @NonNull ViewPager2 viewPager) {
    // Parameters are matched by position only, and many share a type, so the argument list in bind
    // must keep exactly this order: swapping two ImageView arguments there would still compile but
    // leave, say, btnBack holding the view found under R.id.btnShare.
    this.rootView = rootView;
    this.aspectRatioView = aspectRatioView;
    this.btnBack = btnBack;
    this.btnDanmakuSettings = btnDanmakuSettings;
    this.btnFullscreenCustom = btnFullscreenCustom;
    this.btnPip = btnPip;
    this.btnPlayPauseCustom = btnPlayPauseCustom;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.btnSubscribeNotify = btnSubscribeNotify;
    this.btnToggleMoreMatches = btnToggleMoreMatches;
    this.danmakuContainer = danmakuContainer;
    this.etComment = etComment;
    this.ivCover = ivCover;
    this.ivEndedCover = ivEndedCover;
    this.ivMoreMatchesArrow = ivMoreMatchesArrow;
    this.ivSubscribeBell = ivSubscribeBell;
    this.ivUpcomingCover = ivUpcomingCover;
    this.ivUpcomingPlayer1 = ivUpcomingPlayer1;
    this.ivUpcomingPlayer2 = ivUpcomingPlayer2;
    this.layoutBottomControls = layoutBottomControls;
    this.layoutBottomInput = layoutBottomInput;
    this.layoutCountdown = layoutCountdown;
    this.layoutEndedOverlay = layoutEndedOverlay;
    this.layoutInputEnded = layoutInputEnded;
    this.layoutInputLive = layoutInputLive;
    this.layoutInputUpcoming = layoutInputUpcoming;
    this.layoutMoreMatches = layoutMoreMatches;
    this.layoutUpcomingOverlay = layoutUpcomingOverlay;
    this.layoutUpcomingPlayers = layoutUpcomingPlayers;
    this.playerView = playerView;
    this.progressLoading = progressLoading;
    this.rvMoreMatches = rvMoreMatches;
    this.tabLayout = tabLayout;
    this.topControlsContainer = topControlsContainer;
    this.tvCountdownHours = tvCountdownHours;
    this.tvCountdownMinutes = tvCountdownMinutes;
    this.tvCountdownSeconds = tvCountdownSeconds;
    this.tvEndedTime = tvEndedTime;
    this.tvEndedViewerCount = tvEndedViewerCount;
    this.tvHotCount = tvHotCount;
    this.tvNoMatches = tvNoMatches;
    this.tvQuality = tvQuality;
    this.tvSubscribeText = tvSubscribeText;
    this.tvTitle = tvTitle;
    this.tvUpcomingPlayer1 = tvUpcomingPlayer1;
    this.tvUpcomingPlayer2 = tvUpcomingPlayer2;
    this.tvUpcomingStartTime = tvUpcomingStartTime;
    this.videoContainer = videoContainer;
    this.viewGradientBottom = viewGradientBottom;
    this.viewGradientTop = viewGradientTop;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout itself, a narrower type than the View the ViewBinding interface
   * declares, so callers can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root element are not resolved
   * against any parent, and the returned root is detached until the caller adds it somewhere, for
   * example as an activity's content view.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens explicitly below so that bind always
    // receives the layout's own root rather than the parent, which is what LayoutInflater returns
    // when it attaches by itself.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent together with true ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the lookups, so any view missing from the inflated layout surfaces from
    // this call as an exception.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, but the view must be the root of this layout: the
   * ids are searched beneath it, and the final step casts it to LinearLayout.
   */
  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A labelled block replaces fifty-one nested ifs: each failed lookup breaks out of it,
    // skipping the return and landing on the throw below with id still holding the id that failed.
    // Lookups stop at the first miss, so if both btnBack and tvTitle were absent only btnBack
    // would be reported.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup; a wrong, non-group view passed
      // to bind therefore fails right here, reporting aspectRatioView.
      id = R.id.aspectRatioView;
      View aspectRatioView = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDanmakuSettings;
      ImageView btnDanmakuSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnDanmakuSettings == null) {
        break missingId;
      }

      id = R.id.btnFullscreenCustom;
      ImageView btnFullscreenCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenCustom == null) {
        break missingId;
      }

      id = R.id.btnPip;
      ImageView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseCustom;
      ImageView btnPlayPauseCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseCustom == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubscribeNotify;
      LinearLayout btnSubscribeNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeNotify == null) {
        break missingId;
      }

      id = R.id.btnToggleMoreMatches;
      LinearLayout btnToggleMoreMatches = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleMoreMatches == null) {
        break missingId;
      }

      id = R.id.danmakuContainer;
      FrameLayout danmakuContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmakuContainer == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivEndedCover;
      ImageView ivEndedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEndedCover == null) {
        break missingId;
      }

      id = R.id.ivMoreMatchesArrow;
      ImageView ivMoreMatchesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMatchesArrow == null) {
        break missingId;
      }

      id = R.id.ivSubscribeBell;
      ImageView ivSubscribeBell = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeBell == null) {
        break missingId;
      }

      id = R.id.ivUpcomingCover;
      ImageView ivUpcomingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcomingCover == null) {
        break missingId;
      }

      // The cast to ShapeableImageView happens at this assignment, so a plain ImageView with this
      // id makes bind throw ClassCastException rather than the missing-view exception.
      id = R.id.ivUpcomingPlayer1;
      ShapeableImageView ivUpcomingPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcomingPlayer1 == null) {
        break missingId;
      }

      id = R.id.ivUpcomingPlayer2;
      ShapeableImageView ivUpcomingPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcomingPlayer2 == null) {
        break missingId;
      }

      id = R.id.layoutBottomControls;
      LinearLayout layoutBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomControls == null) {
        break missingId;
      }

      id = R.id.layoutBottomInput;
      FrameLayout layoutBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInput == null) {
        break missingId;
      }

      id = R.id.layoutCountdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.layoutEndedOverlay;
      FrameLayout layoutEndedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndedOverlay == null) {
        break missingId;
      }

      id = R.id.layoutInputEnded;
      LinearLayout layoutInputEnded = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEnded == null) {
        break missingId;
      }

      id = R.id.layoutInputLive;
      LinearLayout layoutInputLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputLive == null) {
        break missingId;
      }

      id = R.id.layoutInputUpcoming;
      FrameLayout layoutInputUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputUpcoming == null) {
        break missingId;
      }

      id = R.id.layoutMoreMatches;
      LinearLayout layoutMoreMatches = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreMatches == null) {
        break missingId;
      }

      id = R.id.layoutUpcomingOverlay;
      FrameLayout layoutUpcomingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcomingOverlay == null) {
        break missingId;
      }

      id = R.id.layoutUpcomingPlayers;
      LinearLayout layoutUpcomingPlayers = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcomingPlayers == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvMoreMatches;
      RecyclerView rvMoreMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMatches == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topControlsContainer;
      LinearLayout topControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlsContainer == null) {
        break missingId;
      }

      id = R.id.tvCountdownHours;
      TextView tvCountdownHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHours == null) {
        break missingId;
      }

      id = R.id.tvCountdownMinutes;
      TextView tvCountdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinutes == null) {
        break missingId;
      }

      id = R.id.tvCountdownSeconds;
      TextView tvCountdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSeconds == null) {
        break missingId;
      }

      id = R.id.tvEndedTime;
      TextView tvEndedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndedTime == null) {
        break missingId;
      }

      id = R.id.tvEndedViewerCount;
      TextView tvEndedViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEndedViewerCount == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvNoMatches;
      TextView tvNoMatches = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatches == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSubscribeText;
      TextView tvSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpcomingPlayer1;
      TextView tvUpcomingPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingPlayer1 == null) {
        break missingId;
      }

      id = R.id.tvUpcomingPlayer2;
      TextView tvUpcomingPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingPlayer2 == null) {
        break missingId;
      }

      id = R.id.tvUpcomingStartTime;
      TextView tvUpcomingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingStartTime == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewGradientBottom;
      View viewGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBottom == null) {
        break missingId;
      }

      id = R.id.viewGradientTop;
      View viewGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientTop == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all fifty-one views were found, which is
      // what lets the constructor parameters and fields be marked NonNull.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root of activity_live_room is a LinearLayout; a root of another
      // ViewGroup class that still contains all the ids gets past every lookup and fails here with
      // ClassCastException.
      return new ActivityLiveRoomBinding((LinearLayout) rootView, aspectRatioView, btnBack,
          btnDanmakuSettings, btnFullscreenCustom, btnPip, btnPlayPauseCustom, btnSend, btnShare,
          btnSubscribeNotify, btnToggleMoreMatches, danmakuContainer, etComment, ivCover,
          ivEndedCover, ivMoreMatchesArrow, ivSubscribeBell, ivUpcomingCover, ivUpcomingPlayer1,
          ivUpcomingPlayer2, layoutBottomControls, layoutBottomInput, layoutCountdown,
          layoutEndedOverlay, layoutInputEnded, layoutInputLive, layoutInputUpcoming,
          layoutMoreMatches, layoutUpcomingOverlay, layoutUpcomingPlayers, playerView,
          progressLoading, rvMoreMatches, tabLayout, topControlsContainer, tvCountdownHours,
          tvCountdownMinutes, tvCountdownSeconds, tvEndedTime, tvEndedViewerCount, tvHotCount,
          tvNoMatches, tvQuality, tvSubscribeText, tvTitle, tvUpcomingPlayer1, tvUpcomingPlayer2,
          tvUpcomingStartTime, videoContainer, viewGradientBottom, viewGradientTop, viewPager);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvTitle produces a
    // message ending in :id/tvTitle; id always holds one of the R.id constants used above, so the
    // name lookup has an entry to find.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, not as a checked or resource exception, so
    // callers that want to handle a broken layout must catch that type; no binding is returned in
    // this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
