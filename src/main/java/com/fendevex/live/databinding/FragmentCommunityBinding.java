/*
 * Binds the community screen layout: a CoordinatorLayout root with an app bar, three text tabs, a
 * search icon, a floating publish button and a ViewPager2. Callers get a binding from either
 * inflate overload or from bind on an existing root, and every path ends in bind. bind finds the
 * seven children in declaration order and throws on the first that is absent.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevex.live.R;

/**
 * Only holds view references; it sets no listeners or adapters, so wiring the tab texts to
 * viewPager is left to the caller.
 */
public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnPublish;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, once all seven lookups have succeeded.
   */
  private FragmentCommunityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnPublish,
      @NonNull ImageView ivSearch, @NonNull TextView tvDiscover, @NonNull TextView tvFollow,
      @NonNull TextView tvNearby, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnPublish = btnPublish;
    this.ivSearch = ivSearch;
    this.tvDiscover = tvDiscover;
    this.tvFollow = tvFollow;
    this.tvNearby = tvNearby;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the root has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the return value is the root, not the parent; the
    // optional addView then attaches it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides which id is reported: if both ivSearch and viewPager were
    // absent, the message names ivSearch, because its check breaks out first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      // The assignment casts to FloatingActionButton, so a plain view carrying this id would throw
      // ClassCastException rather than reach the missing-id message.
      FloatingActionButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvDiscover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout; any other root throws ClassCastException.
      return new FragmentCommunityBinding((CoordinatorLayout) rootView, appBarLayout, btnPublish,
          ivSearch, tvDiscover, tvFollow, tvNearby, viewPager);
    }
    // For example, a missing tvFollow gives a message ending in id/tvFollow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
