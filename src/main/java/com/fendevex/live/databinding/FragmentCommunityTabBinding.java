/*
 * Binds the community tab layout: a FrameLayout root holding a swipe-refresh list of posts and a
 * progress bar. It also holds an empty state (icon, title, subtitle, login button) and a location
 * permission panel (icon, title, message, action button). Both inflate overloads build the root
 * and pass it to bind, which can also be called on a root inflated elsewhere. bind resolves all
 * thirteen children in alphabetical order, stops at the first missing one and throws with its
 * resource name, so a returned binding always has every field set. This class changes no
 * visibility, so switching between list, empty state and permission panel happens outside it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * 注意：成员变量名称与 XML 中的 ID 保持一致（包括大小写）
 */
@SuppressWarnings("ALL")
public final class FragmentCommunityTabBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnEmptyLogin;

  @NonNull
  public final TextView btnLocationAction;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout locationPermissionView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPosts;

  /**
   * Found by lookup as a descendant, unlike the event tab layout where the refresh layout is the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Declared as ImageView, so bind requires an ImageView or a subclass of it at this id.
   */
  @NonNull
  public final ImageView tvLocationIcon;

  @NonNull
  public final TextView tvLocationMessage;

  @NonNull
  public final TextView tvLocationTitle;

  /**
   * Private; only bind creates instances, and only after all thirteen lookups returned non-null
   * views.
   */
  private FragmentCommunityTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnEmptyLogin, @NonNull TextView btnLocationAction,
      @NonNull LinearLayout emptyView, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout locationPermissionView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPosts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull ImageView tvLocationIcon, @NonNull TextView tvLocationMessage,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.btnEmptyLogin = btnEmptyLogin;
    this.btnLocationAction = btnLocationAction;
    this.emptyView = emptyView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.locationPermissionView = locationPermissionView;
    this.progressBar = progressBar;
    this.rvPosts = rvPosts;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvLocationIcon = tvLocationIcon;
    this.tvLocationMessage = tvLocationMessage;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // addView then attaches it only on request. A null parent with attachToParent true throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id whose lookup failed.
    // For example, if only rvPosts and tvEmptyTitle were absent, the break at rvPosts fires first
    // and the message names rvPosts.
    missingId: {
      id = R.id.btnEmptyLogin;
      TextView btnEmptyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyLogin == null) {
        break missingId;
      }

      id = R.id.btnLocationAction;
      TextView btnLocationAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationAction == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      // The assignment casts to the declared type, so a view of the wrong class at this id throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.locationPermissionView;
      LinearLayout locationPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // findChildViewById searches only below the root, so this finds the refresh layout among the
      // root's descendants.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationIcon;
      ImageView tvLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationIcon == null) {
        break missingId;
      }

      id = R.id.tvLocationMessage;
      TextView tvLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMessage == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups passed.
      return new FragmentCommunityTabBinding((FrameLayout) rootView, btnEmptyLogin,
          btnLocationAction, emptyView, ivEmptyIcon, locationPermissionView, progressBar, rvPosts,
          swipeRefresh, tvEmptySubtitle, tvEmptyTitle, tvLocationIcon, tvLocationMessage,
          tvLocationTitle);
    }
    // getResourceName turns the int id into a package-qualified name, such as one ending in
    // id/tvLocationTitle, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
