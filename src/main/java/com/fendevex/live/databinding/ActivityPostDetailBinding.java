/*
 * Wraps the inflated post-detail layout and holds typed, final references to 27 of its child
 * views, so callers can reach them without their own lookups. Control enters through one of the
 * two inflate methods, which inflate the layout and pass its root to bind, or through bind
 * directly with a tree that is already inflated. bind resolves each child by resource id in a
 * fixed order. It then either builds the object through the private constructor or throws, naming
 * the first id it could not find. Once built, the object does not change, and getRoot returns the
 * CoordinatorLayout that every referenced view sits under.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.fendevex.live.R;

/**
 * Instances are built only by bind, so every public field below is non-null and points into the
 * same view tree. The references are final and never reassigned, so each newly inflated layout
 * needs a binding of its own.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose CoordinatorLayout type depends on the cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLikeCountBottom;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final TextView tvTimeAndLocation;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; it just stores each reference.
   */
  private ActivityPostDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnFavorite, @NonNull TextView btnFollow,
      @NonNull LinearLayout btnLike, @NonNull ImageView btnMore, @NonNull TextView btnSend,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout emptyView,
      @NonNull EditText etComment, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvComments,
      @NonNull RecyclerView rvMedia, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCommentTitle, @NonNull TextView tvContent,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvLikeCountBottom, @NonNull TextView tvSortType,
      @NonNull TextView tvTimeAndLocation, @NonNull TextView tvUserBio,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnFollow = btnFollow;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.emptyView = emptyView;
    this.etComment = etComment;
    this.ivAvatar = ivAvatar;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.progressBar = progressBar;
    this.rvComments = rvComments;
    this.rvMedia = rvMedia;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountBottom = tvLikeCountBottom;
    this.tvSortType = tvSortType;
    this.tvTimeAndLocation = tvTimeAndLocation;
    this.tvUserBio = tvUserBio;
    this.tvUsername = tvUsername;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root is neither
   * placed in a container nor given layout params from one.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * root.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching is requested. A non-null parent still supplies
    // layout params for the root, and inflate then returns the layout root itself rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // The child lookups in bind work the same whether or not the root has been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains every listed id. For example, a tree where
   * all ids exist but the root is a FrameLayout gets past every lookup and then fails at the cast
   * with a ClassCastException.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break. When
    // every lookup succeeds, the method returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds exactly the id that
      // failed. For example, if appBarLayout is found but btnBack is not, id equals R.id.btnBack
      // when the error is built.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order, so when several ids are absent, only the first one in
      // this sequence is reported.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      LinearLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnLike;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFavoriteCount;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCountBottom;
      TextView tvLikeCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountBottom == null) {
        break missingId;
      }

      id = R.id.tvSortType;
      TextView tvSortType = ViewBindings.findChildViewById(rootView, id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.tvTimeAndLocation;
      TextView tvTimeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndLocation == null) {
        break missingId;
      }

      id = R.id.tvUserBio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast is checked only at runtime and succeeds only when the root passed in is a
      // CoordinatorLayout.
      return new ActivityPostDetailBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnFavorite, btnFollow, btnLike, btnMore, btnSend, btnShare, emptyView, etComment,
          ivAvatar, ivFavorite, ivLike, progressBar, rvComments, rvMedia, scrollView, toolbar,
          tvCommentTitle, tvContent, tvFavoriteCount, tvLikeCount, tvLikeCountBottom, tvSortType,
          tvTimeAndLocation, tvUserBio, tvUsername);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the non-null contract of bind. With btnBack
    // missing, the message is the fixed prefix followed by the resource name of btnBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root that bind received, not a newly inflated view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
