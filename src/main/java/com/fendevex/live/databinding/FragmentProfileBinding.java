/*
 * Binds the views of the profile layout to typed final fields so callers can reach each child
 * without looking it up themselves. Control enters through one of the inflate methods, which
 * inflate R.layout.fragment_profile and pass the root to bind, or through bind directly with a
 * root that is already inflated. bind looks up forty-four child views by id in a fixed order and
 * passes them to the private constructor only when every lookup succeeds, with the root cast to
 * CoordinatorLayout. The first id that finds no view stops the lookups and becomes a
 * NullPointerException naming that id, so a binding either has every field set or is never
 * created.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * 我的页面
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to CoordinatorLayout, and getRoot returns it;
   * the other fields are children found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * 消息角标
   */
  @NonNull
  public final TextView badgeMessages;

  /**
   * 待支付角标
   */
  @NonNull
  public final TextView badgePendingPayment;

  /**
   * 待收货角标
   */
  @NonNull
  public final TextView badgePendingReceive;

  /**
   * 待发货角标
   */
  @NonNull
  public final TextView badgePendingShipment;

  /**
   * 退款/售后角标
   */
  @NonNull
  public final TextView badgeRefund;

  /**
   * 地址管理
   */
  @NonNull
  public final LinearLayout btnAddress;

  /**
   * 全部订单
   */
  @NonNull
  public final TextView btnAllOrders;

  /**
   * 客服中心
   */
  @NonNull
  public final LinearLayout btnCustomerService;

  /**
   * 编辑头像图标按钮
   */
  @NonNull
  public final ImageView btnEditAvatar;

  /**
   * 收藏
   */
  @NonNull
  public final LinearLayout btnFavorites;

  /**
   * 意见反馈
   */
  @NonNull
  public final LinearLayout btnFeedback;

  /**
   * 浏览历史
   */
  @NonNull
  public final LinearLayout btnHistory;

  /**
   * 消息入口
   */
  @NonNull
  public final FrameLayout btnMessages;

  /**
   * 我的发布
   */
  @NonNull
  public final LinearLayout btnMyPosts;

  /**
   * 订单标签入口
   */
  @NonNull
  public final LinearLayout btnPendingPayment;

  /**
   * 订单标签入口
   */
  @NonNull
  public final LinearLayout btnPendingReceive;

  /**
   * 订单标签入口
   */
  @NonNull
  public final LinearLayout btnPendingShipment;

  /**
   * 二维码图标按钮
   */
  @NonNull
  public final ImageView btnQrCode;

  /**
   * 订单标签入口
   */
  @NonNull
  public final LinearLayout btnRefund;

  /**
   * 设置
   */
  @NonNull
  public final LinearLayout btnSettings;

  /**
   * 积分+签到卡片
   */
  @NonNull
  public final CardView cardPointsSignIn;

  /**
   * header内容区
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * 头像
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * 封面图
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * 粉丝布局
   */
  @NonNull
  public final LinearLayout layoutFollowers;

  /**
   * 关注布局
   */
  @NonNull
  public final LinearLayout layoutFollowing;

  /**
   * 获赞布局
   */
  @NonNull
  public final LinearLayout layoutLikes;

  /**
   * 发布数布局
   */
  @NonNull
  public final LinearLayout layoutPosts;

  /**
   * 标签展示区
   */
  @NonNull
  public final LinearLayout profileTagsLayout;

  /**
   * 支持横向滚动的标签区
   */
  @NonNull
  public final HorizontalScrollView profileTagsScroll;

  /**
   * 数据统计区
   */
  @NonNull
  public final LinearLayout statsLayout;

  /**
   * 下拉刷新
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Like each uncommented field below, it holds the view that bind found under the id of the same
   * name, and it cannot be null once the binding exists, because bind throws before construction
   * if the lookup fails.
   */
  @NonNull
  public final TextView tvConsecutiveDays;

  /**
   * Found under R.id.tvFollowersCount, after tvConsecutiveDays and before tvFollowingCount in the
   * lookup order.
   */
  @NonNull
  public final TextView tvFollowersCount;

  /**
   * Found under R.id.tvFollowingCount; set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tvFollowingCount;

  /**
   * Found under R.id.tvLikesCount; a missing view with this id makes bind throw, naming
   * tvLikesCount.
   */
  @NonNull
  public final TextView tvLikesCount;

  /**
   * Found under R.id.tvNickname, which bind checks after tvLikesCount.
   */
  @NonNull
  public final TextView tvNickname;

  /**
   * Found under R.id.tvPostsCount, next to tvNickname in the lookup order.
   */
  @NonNull
  public final TextView tvPostsCount;

  /**
   * Typed as TextView, so the view under R.id.tvSignInAction must be a TextView or one of its
   * subclasses.
   */
  @NonNull
  public final TextView tvSignInAction;

  /**
   * Found under R.id.tvSignature, just before tvUserId in the lookup order.
   */
  @NonNull
  public final TextView tvSignature;

  /**
   * 用户ID徽章
   */
  @NonNull
  public final TextView tvUserId;

  /**
   * Found under R.id.tvUserPoints, the forty-second of the forty-four lookups.
   */
  @NonNull
  public final TextView tvUserPoints;

  /**
   * Found under R.id.tvVersion, the second-to-last lookup before userInfoLayout.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * 用户信息层
   */
  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Private, so bind is the only way to create a binding; its parameters follow the same
   * alphabetical order as the lookups in bind, and each argument must be passed in the matching
   * position, because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView badgeMessages,
      @NonNull TextView badgePendingPayment, @NonNull TextView badgePendingReceive,
      @NonNull TextView badgePendingShipment, @NonNull TextView badgeRefund,
      @NonNull LinearLayout btnAddress, @NonNull TextView btnAllOrders,
      @NonNull LinearLayout btnCustomerService, @NonNull ImageView btnEditAvatar,
      @NonNull LinearLayout btnFavorites, @NonNull LinearLayout btnFeedback,
      @NonNull LinearLayout btnHistory, @NonNull FrameLayout btnMessages,
      @NonNull LinearLayout btnMyPosts, @NonNull LinearLayout btnPendingPayment,
      @NonNull LinearLayout btnPendingReceive, @NonNull LinearLayout btnPendingShipment,
      @NonNull ImageView btnQrCode, @NonNull LinearLayout btnRefund,
      @NonNull LinearLayout btnSettings, @NonNull CardView cardPointsSignIn,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull LinearLayout layoutFollowers, @NonNull LinearLayout layoutFollowing,
      @NonNull LinearLayout layoutLikes, @NonNull LinearLayout layoutPosts,
      @NonNull LinearLayout profileTagsLayout, @NonNull HorizontalScrollView profileTagsScroll,
      @NonNull LinearLayout statsLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvConsecutiveDays, @NonNull TextView tvFollowersCount,
      @NonNull TextView tvFollowingCount, @NonNull TextView tvLikesCount,
      @NonNull TextView tvNickname, @NonNull TextView tvPostsCount,
      @NonNull TextView tvSignInAction, @NonNull TextView tvSignature, @NonNull TextView tvUserId,
      @NonNull TextView tvUserPoints, @NonNull TextView tvVersion,
      @NonNull LinearLayout userInfoLayout) {
    // Each assignment only copies a reference. The views stay owned by the inflated hierarchy, so
    // these fields point at the live widgets rather than at snapshots.
    this.rootView = rootView;
    this.badgeMessages = badgeMessages;
    this.badgePendingPayment = badgePendingPayment;
    this.badgePendingReceive = badgePendingReceive;
    this.badgePendingShipment = badgePendingShipment;
    this.badgeRefund = badgeRefund;
    this.btnAddress = btnAddress;
    this.btnAllOrders = btnAllOrders;
    this.btnCustomerService = btnCustomerService;
    this.btnEditAvatar = btnEditAvatar;
    this.btnFavorites = btnFavorites;
    this.btnFeedback = btnFeedback;
    this.btnHistory = btnHistory;
    this.btnMessages = btnMessages;
    this.btnMyPosts = btnMyPosts;
    this.btnPendingPayment = btnPendingPayment;
    this.btnPendingReceive = btnPendingReceive;
    this.btnPendingShipment = btnPendingShipment;
    this.btnQrCode = btnQrCode;
    this.btnRefund = btnRefund;
    this.btnSettings = btnSettings;
    this.cardPointsSignIn = cardPointsSignIn;
    this.headerLayout = headerLayout;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.layoutFollowers = layoutFollowers;
    this.layoutFollowing = layoutFollowing;
    this.layoutLikes = layoutLikes;
    this.layoutPosts = layoutPosts;
    this.profileTagsLayout = profileTagsLayout;
    this.profileTagsScroll = profileTagsScroll;
    this.statsLayout = statsLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvConsecutiveDays = tvConsecutiveDays;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvLikesCount = tvLikesCount;
    this.tvNickname = tvNickname;
    this.tvPostsCount = tvPostsCount;
    this.tvSignInAction = tvSignInAction;
    this.tvSignature = tvSignature;
    this.tvUserId = tvUserId;
    this.tvUserPoints = tvUserPoints;
    this.tvVersion = tvVersion;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout type, so callers get the root
   * without casting it themselves.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it somewhere before it is shown.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is passed to the inflater, so the root gets layout parameters
   * suited to that container; attachToParent then decides whether the root is also added to it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root, not the parent; bind
    // needs that root to find the children and to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException before
    // any binding is made.
    if (attachToParent) {
      // The view is added after inflation and before bind, so when bind throws, the parent already
      // holds the root it just received.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; the root must be a CoordinatorLayout that contains
   * every listed id, or this method throws.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labelled block makes every failed lookup jump to the code after it; only the return
    // inside the block skips the throw, so the method never returns a partly filled binding.
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type at assignment; a
      // view with this id but the wrong class throws ClassCastException here instead of taking the
      // missing-view path.
      id = R.id.badgeMessages;
      TextView badgeMessages = ViewBindings.findChildViewById(rootView, id);
      if (badgeMessages == null) {
        break missingId;
      }

      id = R.id.badgePendingPayment;
      TextView badgePendingPayment = ViewBindings.findChildViewById(rootView, id);
      if (badgePendingPayment == null) {
        break missingId;
      }

      id = R.id.badgePendingReceive;
      TextView badgePendingReceive = ViewBindings.findChildViewById(rootView, id);
      if (badgePendingReceive == null) {
        break missingId;
      }

      id = R.id.badgePendingShipment;
      TextView badgePendingShipment = ViewBindings.findChildViewById(rootView, id);
      if (badgePendingShipment == null) {
        break missingId;
      }

      // The five badge lookups end here; the order of lookups matters only for error reporting,
      // since the id of the first missing view, counting from the top, is the one that gets
      // reported.
      id = R.id.badgeRefund;
      TextView badgeRefund = ViewBindings.findChildViewById(rootView, id);
      if (badgeRefund == null) {
        break missingId;
      }

      id = R.id.btnAddress;
      LinearLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnAllOrders;
      TextView btnAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnAllOrders == null) {
        break missingId;
      }

      id = R.id.btnCustomerService;
      LinearLayout btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btnEditAvatar;
      ImageView btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btnFavorites;
      LinearLayout btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      FrameLayout btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnMyPosts;
      LinearLayout btnMyPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPosts == null) {
        break missingId;
      }

      id = R.id.btnPendingPayment;
      LinearLayout btnPendingPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingPayment == null) {
        break missingId;
      }

      id = R.id.btnPendingReceive;
      LinearLayout btnPendingReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingReceive == null) {
        break missingId;
      }

      id = R.id.btnPendingShipment;
      LinearLayout btnPendingShipment = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingShipment == null) {
        break missingId;
      }

      id = R.id.btnQrCode;
      ImageView btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btnRefund;
      LinearLayout btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // Checked as a CardView; if the layout declares this id on a different widget class, the
      // cast fails even though the view exists.
      id = R.id.cardPointsSignIn;
      CardView cardPointsSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cardPointsSignIn == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.layoutFollowers;
      LinearLayout layoutFollowers = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowers == null) {
        break missingId;
      }

      id = R.id.layoutFollowing;
      LinearLayout layoutFollowing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowing == null) {
        break missingId;
      }

      id = R.id.layoutLikes;
      LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layoutPosts;
      LinearLayout layoutPosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosts == null) {
        break missingId;
      }

      id = R.id.profileTagsLayout;
      LinearLayout profileTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTagsLayout == null) {
        break missingId;
      }

      id = R.id.profileTagsScroll;
      HorizontalScrollView profileTagsScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileTagsScroll == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is looked up like any other child, so it must sit below the root
      // and cannot be the root itself.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvConsecutiveDays;
      TextView tvConsecutiveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveDays == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPostsCount;
      TextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tvSignInAction;
      TextView tvSignInAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInAction == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserPoints;
      TextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The forty-fourth and final check; passing it means every local is non-null, which is what
      // the constructor's NonNull parameters require.
      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // after all children were found.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, badgeMessages,
          badgePendingPayment, badgePendingReceive, badgePendingShipment, badgeRefund, btnAddress,
          btnAllOrders, btnCustomerService, btnEditAvatar, btnFavorites, btnFeedback, btnHistory,
          btnMessages, btnMyPosts, btnPendingPayment, btnPendingReceive, btnPendingShipment,
          btnQrCode, btnRefund, btnSettings, cardPointsSignIn, headerLayout, ivAvatar, ivCover,
          layoutFollowers, layoutFollowing, layoutLikes, layoutPosts, profileTagsLayout,
          profileTagsScroll, statsLayout, swipeRefresh, tvConsecutiveDays, tvFollowersCount,
          tvFollowingCount, tvLikesCount, tvNickname, tvPostsCount, tvSignInAction, tvSignature,
          tvUserId, tvUserPoints, tvVersion, userInfoLayout);
    }
    // Reached only through a break, so id holds the first id that found no view. If tvNickname
    // were the only one absent, every lookup through tvLikesCount succeeds, id equals
    // R.id.tvNickname, and the name takes the form package:id/tvNickname.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch it see the missing view's resource
    // name rather than a later null dereference elsewhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
