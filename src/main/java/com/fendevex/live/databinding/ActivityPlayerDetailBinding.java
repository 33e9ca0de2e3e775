/*
 * Gives typed access to the views of the player detail layout once it has been inflated. The
 * inflate overloads build the tree from R.layout.activity_player_detail, optionally add it to a
 * parent, and hand the root to bind. bind resolves every identified view in a fixed order and
 * passes them to the private constructor, so an instance exists only after every lookup has
 * succeeded. All fields are final and set once, and getRoot returns the FrameLayout at the top of
 * the tree.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * A view binding class for the layout {@code activity_player_detail.xml}.
 * <p>
 * The class provides an instance of each view that has an ID in the corresponding XML file.
 */
public final class ActivityPlayerDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same object
   * that was passed to bind, cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below refers to one descendant of rootView found by ID in bind; none can be
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as ImageView rather than a button class, so only ImageView and View methods are
   * available without a cast; bind raises ClassCastException if the layout gives this ID a view
   * that is not an ImageView.
   */
  @NonNull
  public final ImageView btnSubmitComment;

  @NonNull
  public final TextView btnTierVote;

  @NonNull
  public final TextView btnToggleTierVote;

  @NonNull
  public final TextView btnWriteComment;

  @NonNull
  public final EditText etCommentInput;

  /**
   * The three indicator views and overlayDim are typed as plain View, so any view class satisfies
   * their lookups and they can never cause a ClassCastException in bind.
   */
  @NonNull
  public final View indicatorComments;

  @NonNull
  public final View indicatorIntro;

  @NonNull
  public final View indicatorMatches;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutCommentBottomBar;

  @NonNull
  public final LinearLayout layoutCommentList;

  @NonNull
  public final LinearLayout layoutComments;

  @NonNull
  public final LinearLayout layoutInputStars;

  @NonNull
  public final LinearLayout layoutMatches;

  @NonNull
  public final LinearLayout layoutRatingDistribution;

  @NonNull
  public final LinearLayout layoutRatingSummary;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutTierDistribution;

  @NonNull
  public final LinearLayout layoutTierOptions;

  @NonNull
  public final LinearLayout layoutTierVote;

  @NonNull
  public final View overlayDim;

  @NonNull
  public final LinearLayout panelCommentInput;

  @NonNull
  public final LinearLayout panelTierPicker;

  @NonNull
  public final TextView sortEarliest;

  @NonNull
  public final TextView sortLatest;

  @NonNull
  public final TextView sortTop;

  @NonNull
  public final TextView tabComments;

  @NonNull
  public final LinearLayout tabCommentsContainer;

  @NonNull
  public final TextView tabIntro;

  @NonNull
  public final LinearLayout tabIntroContainer;

  @NonNull
  public final TextView tabMatches;

  @NonNull
  public final LinearLayout tabMatchesContainer;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvCommentsTotal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvSelectedRating;

  /**
   * Despite its name this field is a LinearLayout, so its content is reached through ViewGroup
   * methods rather than text setters.
   */
  @NonNull
  public final LinearLayout tvStars;

  @NonNull
  public final TextView tvTier;

  /**
   * Only bind calls this constructor, after confirming that each argument is non-null; the
   * assignments copy references, so the binding and the view tree share the same view objects.
   */
  private ActivityPlayerDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnSubmitComment, @NonNull TextView btnTierVote,
      @NonNull TextView btnToggleTierVote, @NonNull TextView btnWriteComment,
      @NonNull EditText etCommentInput, @NonNull View indicatorComments,
      @NonNull View indicatorIntro, @NonNull View indicatorMatches, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutCommentBottomBar, @NonNull LinearLayout layoutCommentList,
      @NonNull LinearLayout layoutComments, @NonNull LinearLayout layoutInputStars,
      @NonNull LinearLayout layoutMatches, @NonNull LinearLayout layoutRatingDistribution,
      @NonNull LinearLayout layoutRatingSummary, @NonNull LinearLayout layoutTabs,
      @NonNull LinearLayout layoutTierDistribution, @NonNull LinearLayout layoutTierOptions,
      @NonNull LinearLayout layoutTierVote, @NonNull View overlayDim,
      @NonNull LinearLayout panelCommentInput, @NonNull LinearLayout panelTierPicker,
      @NonNull TextView sortEarliest, @NonNull TextView sortLatest, @NonNull TextView sortTop,
      @NonNull TextView tabComments, @NonNull LinearLayout tabCommentsContainer,
      @NonNull TextView tabIntro, @NonNull LinearLayout tabIntroContainer,
      @NonNull TextView tabMatches, @NonNull LinearLayout tabMatchesContainer,
      @NonNull TextView tvBio, @NonNull TextView tvCommentsTotal, @NonNull TextView tvName,
      @NonNull TextView tvRating, @NonNull TextView tvRatingCount,
      @NonNull TextView tvSelectedRating, @NonNull LinearLayout tvStars, @NonNull TextView tvTier) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmitComment = btnSubmitComment;
    this.btnTierVote = btnTierVote;
    this.btnToggleTierVote = btnToggleTierVote;
    this.btnWriteComment = btnWriteComment;
    this.etCommentInput = etCommentInput;
    this.indicatorComments = indicatorComments;
    this.indicatorIntro = indicatorIntro;
    this.indicatorMatches = indicatorMatches;
    this.ivAvatar = ivAvatar;
    this.layoutCommentBottomBar = layoutCommentBottomBar;
    this.layoutCommentList = layoutCommentList;
    this.layoutComments = layoutComments;
    this.layoutInputStars = layoutInputStars;
    this.layoutMatches = layoutMatches;
    this.layoutRatingDistribution = layoutRatingDistribution;
    this.layoutRatingSummary = layoutRatingSummary;
    this.layoutTabs = layoutTabs;
    this.layoutTierDistribution = layoutTierDistribution;
    this.layoutTierOptions = layoutTierOptions;
    this.layoutTierVote = layoutTierVote;
    this.overlayDim = overlayDim;
    this.panelCommentInput = panelCommentInput;
    this.panelTierPicker = panelTierPicker;
    this.sortEarliest = sortEarliest;
    this.sortLatest = sortLatest;
    this.sortTop = sortTop;
    this.tabComments = tabComments;
    this.tabCommentsContainer = tabCommentsContainer;
    this.tabIntro = tabIntro;
    this.tabIntroContainer = tabIntroContainer;
    this.tabMatches = tabMatches;
    this.tabMatchesContainer = tabMatchesContainer;
    this.tvBio = tvBio;
    this.tvCommentsTotal = tvCommentsTotal;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
    this.tvSelectedRating = tvSelectedRating;
    this.tvStars = tvStars;
    this.tvTier = tvTier;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root stays detached and its layout
    // parameters are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from its XML attributes,
    // while attaching is always false. The add happens separately below, so bind always receives
    // the layout's own root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_player_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the exception is thrown even though the
    // root has already been placed in parent.
    return bind(root);
  }

  /**
   * Works on any view tree with these IDs, not only one produced by inflate; the root itself must
   * be a FrameLayout for the cast at the return to succeed.
   */
  @NonNull
  public static ActivityPlayerDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends in an exception naming its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it. id is
    // assigned before every lookup, so at the jump it still holds the ID that was not found.
    // Leaving the block normally is impossible, because its last statement returns.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. Its generic result is cast to the declared local type, so a view of the wrong
      // class under this ID raises ClassCastException instead of reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmitComment;
      ImageView btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComment == null) {
        break missingId;
      }

      id = R.id.btnTierVote;
      TextView btnTierVote = ViewBindings.findChildViewById(rootView, id);
      if (btnTierVote == null) {
        break missingId;
      }

      id = R.id.btnToggleTierVote;
      TextView btnToggleTierVote = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleTierVote == null) {
        break missingId;
      }

      id = R.id.btnWriteComment;
      TextView btnWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteComment == null) {
        break missingId;
      }

      id = R.id.etCommentInput;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.indicatorComments;
      View indicatorComments = ViewBindings.findChildViewById(rootView, id);
      if (indicatorComments == null) {
        break missingId;
      }

      id = R.id.indicatorIntro;
      View indicatorIntro = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIntro == null) {
        break missingId;
      }

      id = R.id.indicatorMatches;
      View indicatorMatches = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMatches == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCommentBottomBar;
      LinearLayout layoutCommentBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutCommentList;
      LinearLayout layoutCommentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentList == null) {
        break missingId;
      }

      id = R.id.layoutComments;
      LinearLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.layoutInputStars;
      LinearLayout layoutInputStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputStars == null) {
        break missingId;
      }

      id = R.id.layoutMatches;
      LinearLayout layoutMatches = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatches == null) {
        break missingId;
      }

      id = R.id.layoutRatingDistribution;
      LinearLayout layoutRatingDistribution = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingDistribution == null) {
        break missingId;
      }

      id = R.id.layoutRatingSummary;
      LinearLayout layoutRatingSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingSummary == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutTierDistribution;
      LinearLayout layoutTierDistribution = ViewBindings.findChildViewById(rootView, id);
      if (layoutTierDistribution == null) {
        break missingId;
      }

      id = R.id.layoutTierOptions;
      LinearLayout layoutTierOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTierOptions == null) {
        break missingId;
      }

      id = R.id.layoutTierVote;
      LinearLayout layoutTierVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTierVote == null) {
        break missingId;
      }

      id = R.id.overlayDim;
      View overlayDim = ViewBindings.findChildViewById(rootView, id);
      if (overlayDim == null) {
        break missingId;
      }

      id = R.id.panelCommentInput;
      LinearLayout panelCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (panelCommentInput == null) {
        break missingId;
      }

      id = R.id.panelTierPicker;
      LinearLayout panelTierPicker = ViewBindings.findChildViewById(rootView, id);
      if (panelTierPicker == null) {
        break missingId;
      }

      id = R.id.sortEarliest;
      TextView sortEarliest = ViewBindings.findChildViewById(rootView, id);
      if (sortEarliest == null) {
        break missingId;
      }

      id = R.id.sortLatest;
      TextView sortLatest = ViewBindings.findChildViewById(rootView, id);
      if (sortLatest == null) {
        break missingId;
      }

      id = R.id.sortTop;
      TextView sortTop = ViewBindings.findChildViewById(rootView, id);
      if (sortTop == null) {
        break missingId;
      }

      id = R.id.tabComments;
      TextView tabComments = ViewBindings.findChildViewById(rootView, id);
      if (tabComments == null) {
        break missingId;
      }

      id = R.id.tabCommentsContainer;
      LinearLayout tabCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabCommentsContainer == null) {
        break missingId;
      }

      id = R.id.tabIntro;
      TextView tabIntro = ViewBindings.findChildViewById(rootView, id);
      if (tabIntro == null) {
        break missingId;
      }

      id = R.id.tabIntroContainer;
      LinearLayout tabIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabIntroContainer == null) {
        break missingId;
      }

      id = R.id.tabMatches;
      TextView tabMatches = ViewBindings.findChildViewById(rootView, id);
      if (tabMatches == null) {
        break missingId;
      }

      id = R.id.tabMatchesContainer;
      LinearLayout tabMatchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabMatchesContainer == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvCommentsTotal;
      TextView tvCommentsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTotal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvSelectedRating;
      TextView tvSelectedRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRating == null) {
        break missingId;
      }

      id = R.id.tvStars;
      LinearLayout tvStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStars == null) {
        break missingId;
      }

      // Because the lookups run in a fixed sequence, only the first missing view is reported; for
      // example, with both btnBack and tvTier absent, the break happens at btnBack and tvTier is
      // never looked up.
      id = R.id.tvTier;
      TextView tvTier = ViewBindings.findChildViewById(rootView, id);
      if (tvTier == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the tree's
      // root is not a FrameLayout. Arguments must follow the constructor's parameter order
      // exactly, since many neighbours share a type and a swap would still compile.
      return new ActivityPlayerDetailBinding((FrameLayout) rootView, btnBack, btnSubmitComment,
          btnTierVote, btnToggleTierVote, btnWriteComment, etCommentInput, indicatorComments,
          indicatorIntro, indicatorMatches, ivAvatar, layoutCommentBottomBar, layoutCommentList,
          layoutComments, layoutInputStars, layoutMatches, layoutRatingDistribution,
          layoutRatingSummary, layoutTabs, layoutTierDistribution, layoutTierOptions, layoutTierVote,
          overlayDim, panelCommentInput, panelTierPicker, sortEarliest, sortLatest, sortTop,
          tabComments, tabCommentsContainer, tabIntro, tabIntroContainer, tabMatches,
          tabMatchesContainer, tvBio, tvCommentsTotal, tvName, tvRating, tvRatingCount,
          tvSelectedRating, tvStars, tvTier);
    }
    // Converts the numeric ID into its full resource name, e.g. "com.fendevex.live:id/tvTier", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an exception rather than a null return, which keeps bind's @NonNull
    // result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
