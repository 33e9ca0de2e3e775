/*
 * Wraps the inflated activity_user_profile layout so callers get typed references to its 33 named
 * child views plus the CoordinatorLayout root. Callers either go through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated tree straight to bind. bind
 * looks up each id in a fixed order and calls the constructor only when every lookup returns a
 * view, so all public fields are non-null once an instance exists. The first missing id stops the
 * lookups and raises a NullPointerException naming that id. Instances hold view references and add
 * no behavior beyond getRoot.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fendevex.live.R;

/**
 * Generated ViewBinding for {@link R.layout#activity_user_profile}.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * The top-level view of the layout, kept private and exposed through getRoot. bind obtains it
     * by casting the view it receives, so that view must itself be a CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public field below is assigned once, from a view that bind has already checked for
     * null, and is final so it is never reassigned. Adding a field here also needs a matching
     * constructor parameter, an assignment and a lookup in bind.
     */
    public final FrameLayout accessDeniedView;
    public final ImageView btnAccessDeniedBack;
    public final TextView btnAccessDeniedReturn;
    public final ImageView btnBack;
    public final TextView btnFollow;
    public final ImageView btnMore;
    public final LinearLayout emptyView;
    /**
     * Both indicators are declared as plain View, so a view of any class under these two ids is
     * accepted without a cast failure.
     */
    public final View indicatorFavorites;
    public final View indicatorPosts;
    /**
     * Typed as ShapeableImageView rather than ImageView. The lookup in bind infers that type, so a
     * view of another class under this id fails with a ClassCastException instead of binding.
     */
    public final ShapeableImageView ivAvatar;
    public final ImageView ivCover;
    public final ImageView ivTabFavorites;
    public final ImageView ivTabPosts;
    public final LinearLayout layoutFollowers;
    public final LinearLayout layoutFollowing;
    public final LinearLayout layoutLikes;
    public final ProgressBar loadMoreView;
    public final ProgressBar loadingView;
    public final LinearLayout profileTagsContainer;
    public final HorizontalScrollView profileTagsScroll;
    /**
     * Only the reference is stored. This class sets neither an adapter nor a layout manager on the
     * list.
     */
    public final RecyclerView rvPosts;
    public final NestedScrollView scrollView;
    public final LinearLayout tabFavorites;
    public final LinearLayout tabPosts;
    public final TextView tvAccessDeniedReason;
    public final TextView tvBio;
    public final TextView tvEmptyText;
    public final TextView tvFollowersCount;
    public final TextView tvFollowingCount;
    public final TextView tvLikesCount;
    public final TextView tvTabFavorites;
    public final TextView tvTabPosts;
    public final TextView tvUsername;

    /**
     * Private so that bind is the only way to build an instance. Parameters follow the field
     * declaration order. Many of them share the TextView, ImageView or LinearLayout type, so
     * swapping two of them in bind's call still compiles but wires the wrong views to the fields.
     */
    private ActivityUserProfileBinding(CoordinatorLayout rootView, FrameLayout accessDeniedView, ImageView btnAccessDeniedBack, TextView btnAccessDeniedReturn, ImageView btnBack, TextView btnFollow, ImageView btnMore, LinearLayout emptyView, View indicatorFavorites, View indicatorPosts, ShapeableImageView ivAvatar, ImageView ivCover, ImageView ivTabFavorites, ImageView ivTabPosts, LinearLayout layoutFollowers, LinearLayout layoutFollowing, LinearLayout layoutLikes, ProgressBar loadMoreView, ProgressBar loadingView, LinearLayout profileTagsContainer, HorizontalScrollView profileTagsScroll, RecyclerView rvPosts, NestedScrollView scrollView, LinearLayout tabFavorites, LinearLayout tabPosts, TextView tvAccessDeniedReason, TextView tvBio, TextView tvEmptyText, TextView tvFollowersCount, TextView tvFollowingCount, TextView tvLikesCount, TextView tvTabFavorites, TextView tvTabPosts, TextView tvUsername) {
        this.rootView = rootView;
        this.accessDeniedView = accessDeniedView;
        this.btnAccessDeniedBack = btnAccessDeniedBack;
        this.btnAccessDeniedReturn = btnAccessDeniedReturn;
        this.btnBack = btnBack;
        this.btnFollow = btnFollow;
        this.btnMore = btnMore;
        this.emptyView = emptyView;
        this.indicatorFavorites = indicatorFavorites;
        this.indicatorPosts = indicatorPosts;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivTabFavorites = ivTabFavorites;
        this.ivTabPosts = ivTabPosts;
        this.layoutFollowers = layoutFollowers;
        this.layoutFollowing = layoutFollowing;
        this.layoutLikes = layoutLikes;
        this.loadMoreView = loadMoreView;
        this.loadingView = loadingView;
        this.profileTagsContainer = profileTagsContainer;
        this.profileTagsScroll = profileTagsScroll;
        this.rvPosts = rvPosts;
        this.scrollView = scrollView;
        this.tabFavorites = tabFavorites;
        this.tabPosts = tabPosts;
        this.tvAccessDeniedReason = tvAccessDeniedReason;
        this.tvBio = tvBio;
        this.tvEmptyText = tvEmptyText;
        this.tvFollowersCount = tvFollowersCount;
        this.tvFollowingCount = tvFollowingCount;
        this.tvLikesCount = tvLikesCount;
        this.tvTabFavorites = tvTabFavorites;
        this.tvTabPosts = tvTabPosts;
        this.tvUsername = tvUsername;
    }

    /**
     * Satisfies ViewBinding with a covariant CoordinatorLayout return type, so callers that need
     * CoordinatorLayout methods get them without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same object that bind received, which is the root of the whole inflated
        // tree.
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater has no
     * container to build layout params from, so the layout_* attributes on the XML root are not
     * applied.
     */
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given it only supplies layout params during inflation, because the inflater
     * is always told not to attach. Attaching happens separately below, so bind runs on the same
     * root in both cases.
     */
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly. With false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // All view lookups happen in bind, so a layout lacking any required id fails here rather
        // than at a later field access.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere as well as one from inflate. Each id is looked up with
     * ViewBindings.findChildViewById, which returns null when no matching view is found. Each
     * lookup runs only after the previous one succeeded, so the constructor is reached only when
     * all 33 lookups return a view. The lookups run in the same order as the field declarations.
     */
    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View rootView) {
        // id always holds the most recently tried id, so after a failed check it names exactly the
        // missing view. For example, if btnFollow is absent, id still equals R.id.btnFollow when
        // control falls through to the throw.
        int id;
        id = R.id.accessDeniedView;
        // A missing first view skips all 32 remaining lookups and goes straight to the throw.
        FrameLayout accessDeniedView = ViewBindings.findChildViewById(rootView, id);
        if (accessDeniedView != null) {
            id = R.id.btnAccessDeniedBack;
            ImageView btnAccessDeniedBack = ViewBindings.findChildViewById(rootView, id);
            if (btnAccessDeniedBack != null) {
                id = R.id.btnAccessDeniedReturn;
                TextView btnAccessDeniedReturn = ViewBindings.findChildViewById(rootView, id);
                if (btnAccessDeniedReturn != null) {
                    id = R.id.btnBack;
                    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                    if (btnBack != null) {
                        id = R.id.btnFollow;
                        TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
                        if (btnFollow != null) {
                            id = R.id.btnMore;
                            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
                            if (btnMore != null) {
                                id = R.id.emptyView;
                                LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
                                if (emptyView != null) {
                                    id = R.id.indicatorFavorites;
                                    View indicatorFavorites = ViewBindings.findChildViewById(rootView, id);
                                    if (indicatorFavorites != null) {
                                        id = R.id.indicatorPosts;
                                        View indicatorPosts = ViewBindings.findChildViewById(rootView, id);
                                        if (indicatorPosts != null) {
                                            id = R.id.ivAvatar;
                                            // The generic result takes its class from the declared
                                            // local, so the found view is cast to
                                            // ShapeableImageView here. A view of a different class
                                            // under ivAvatar throws ClassCastException, not the
                                            // NullPointerException below.
                                            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                                            if (ivAvatar != null) {
                                                id = R.id.ivCover;
                                                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                                                if (ivCover != null) {
                                                    id = R.id.ivTabFavorites;
                                                    ImageView ivTabFavorites = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivTabFavorites != null) {
                                                        id = R.id.ivTabPosts;
                                                        ImageView ivTabPosts = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivTabPosts != null) {
                                                            id = R.id.layoutFollowers;
                                                            LinearLayout layoutFollowers = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutFollowers != null) {
                                                                id = R.id.layoutFollowing;
                                                                LinearLayout layoutFollowing = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutFollowing != null) {
                                                                    id = R.id.layoutLikes;
                                                                    LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutLikes != null) {
                                                                        id = R.id.loadMoreView;
                                                                        ProgressBar loadMoreView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (loadMoreView != null) {
                                                                            id = R.id.loadingView;
                                                                            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (loadingView != null) {
                                                                                id = R.id.profileTagsContainer;
                                                                                LinearLayout profileTagsContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (profileTagsContainer != null) {
                                                                                    id = R.id.profileTagsScroll;
                                                                                    HorizontalScrollView profileTagsScroll = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (profileTagsScroll != null) {
                                                                                        id = R.id.rvPosts;
                                                                                        RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rvPosts != null) {
                                                                                            id = R.id.scrollView;
                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (scrollView != null) {
                                                                                                // From here the indentation stops growing, but each
                                                                                                // if is still nested inside the previous one, so
                                                                                                // every check still depends on all the earlier ones.
                                                                                                id = R.id.tabFavorites;
                                                                                                LinearLayout tabFavorites = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tabFavorites != null) {
                                                                                                id = R.id.tabPosts;
                                                                                                LinearLayout tabPosts = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tabPosts != null) {
                                                                                                id = R.id.tvAccessDeniedReason;
                                                                                                TextView tvAccessDeniedReason = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvAccessDeniedReason != null) {
                                                                                                id = R.id.tvBio;
                                                                                                TextView tvBio = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvBio != null) {
                                                                                                id = R.id.tvEmptyText;
                                                                                                TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvEmptyText != null) {
                                                                                                id = R.id.tvFollowersCount;
                                                                                                TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvFollowersCount != null) {
                                                                                                id = R.id.tvFollowingCount;
                                                                                                TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvFollowingCount != null) {
                                                                                                id = R.id.tvLikesCount;
                                                                                                TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvLikesCount != null) {
                                                                                                id = R.id.tvTabFavorites;
                                                                                                TextView tvTabFavorites = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTabFavorites != null) {
                                                                                                id = R.id.tvTabPosts;
                                                                                                TextView tvTabPosts = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTabPosts != null) {
                                                                                                id = R.id.tvUsername;
                                                                                                TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvUsername != null) {
                                                                                                // Reached only when every local above is non-null.
                                                                                                // The cast of rootView to CoordinatorLayout is not
                                                                                                // guarded by the checks above and throws
                                                                                                // ClassCastException for any other root type.
                                                                                                return new ActivityUserProfileBinding(
                                                                                                        (CoordinatorLayout) rootView, accessDeniedView, btnAccessDeniedBack, btnAccessDeniedReturn, btnBack, btnFollow, btnMore, emptyView, indicatorFavorites, indicatorPosts, ivAvatar, ivCover, ivTabFavorites, ivTabPosts, layoutFollowers, layoutFollowing, layoutLikes, loadMoreView, loadingView, profileTagsContainer, profileTagsScroll, rvPosts, scrollView, tabFavorites, tabPosts, tvAccessDeniedReason, tvBio, tvEmptyText, tvFollowersCount, tvFollowingCount, tvLikesCount, tvTabFavorites, tvTabPosts, tvUsername);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed null check drops out of the nested ifs to here. getResourceName turns the
        // numeric id into a package:type/entry name, so if tvBio were absent the message would end
        // in id/tvBio.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
