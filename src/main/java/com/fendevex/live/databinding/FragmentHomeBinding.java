/*
 * Binds the home screen's view hierarchy, which has a CoordinatorLayout at its root, to typed
 * fields. Callers reach the app bar, search box, three icons, five tab rows with their labels and
 * indicators, the tab scroller and the pager without doing their own lookups. Either inflate
 * overload builds the hierarchy from the fragment_home layout and hands its root to bind. bind
 * resolves each child by id and builds the instance through the private constructor. A binding
 * therefore exists only when every view was found, and its final fields stay tied to that one
 * inflated hierarchy.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevex.live.R;

/**
 * Holds one reference per required child view; the constructor sets each one once and callers read
 * them directly.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as plain View, so bind accepts any view that carries this id, but callers need a cast to
   * use subtype methods; the same holds for the other indicator fields.
   */
  @NonNull
  public final View indicatorEvents;

  @NonNull
  public final View indicatorPlayers;

  @NonNull
  public final View indicatorRecommend;

  @NonNull
  public final View indicatorReservations;

  @NonNull
  public final View indicatorSchedule;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivVideocam;

  @NonNull
  public final LinearLayout tabEvents;

  @NonNull
  public final LinearLayout tabPlayers;

  @NonNull
  public final LinearLayout tabRecommend;

  @NonNull
  public final LinearLayout tabReservations;

  @NonNull
  public final LinearLayout tabSchedule;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final TextView tvEvents;

  @NonNull
  public final TextView tvPlayers;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvReservations;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check there; the parameter order must match the argument order of the call in bind.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etSearch,
      @NonNull View indicatorEvents, @NonNull View indicatorPlayers,
      @NonNull View indicatorRecommend, @NonNull View indicatorReservations,
      @NonNull View indicatorSchedule, @NonNull ImageView ivAdd, @NonNull ImageView ivHistory,
      @NonNull ImageView ivVideocam, @NonNull LinearLayout tabEvents,
      @NonNull LinearLayout tabPlayers, @NonNull LinearLayout tabRecommend,
      @NonNull LinearLayout tabReservations, @NonNull LinearLayout tabSchedule,
      @NonNull HorizontalScrollView tabScroll, @NonNull TextView tvEvents,
      @NonNull TextView tvPlayers, @NonNull TextView tvRecommend,
      @NonNull TextView tvReservations, @NonNull TextView tvSchedule,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etSearch = etSearch;
    this.indicatorEvents = indicatorEvents;
    this.indicatorPlayers = indicatorPlayers;
    this.indicatorRecommend = indicatorRecommend;
    this.indicatorReservations = indicatorReservations;
    this.indicatorSchedule = indicatorSchedule;
    this.ivAdd = ivAdd;
    this.ivHistory = ivHistory;
    this.ivVideocam = ivVideocam;
    this.tabEvents = tabEvents;
    this.tabPlayers = tabPlayers;
    this.tabRecommend = tabRecommend;
    this.tabReservations = tabReservations;
    this.tabSchedule = tabSchedule;
    this.tabScroll = tabScroll;
    this.tvEvents = tvEvents;
    this.tvPlayers = tvPlayers;
    this.tvRecommend = tvRecommend;
    this.tvReservations = tvReservations;
    this.tvSchedule = tvSchedule;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from a container, so the
   * root's layout_ attributes are not applied and it stays detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets the inflater use parent to build the root's layout
    // params, and makes it return the layout root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // addView uses the layout params that were built from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it carries all these child ids and is
   * itself a CoordinatorLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and the first null breaks out with id still naming
    // that view, so only the first missing view in this order is reported. For example, if
    // appBarLayout is found but etSearch is not, the block exits at the etSearch check and the
    // twenty later lookups never run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.indicatorEvents;
      View indicatorEvents = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEvents == null) {
        break missingId;
      }

      id = R.id.indicatorPlayers;
      View indicatorPlayers = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPlayers == null) {
        break missingId;
      }

      id = R.id.indicatorRecommend;
      View indicatorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecommend == null) {
        break missingId;
      }

      id = R.id.indicatorReservations;
      View indicatorReservations = ViewBindings.findChildViewById(rootView, id);
      if (indicatorReservations == null) {
        break missingId;
      }

      id = R.id.indicatorSchedule;
      View indicatorSchedule = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSchedule == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivVideocam;
      ImageView ivVideocam = ViewBindings.findChildViewById(rootView, id);
      if (ivVideocam == null) {
        break missingId;
      }

      id = R.id.tabEvents;
      LinearLayout tabEvents = ViewBindings.findChildViewById(rootView, id);
      if (tabEvents == null) {
        break missingId;
      }

      id = R.id.tabPlayers;
      LinearLayout tabPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayers == null) {
        break missingId;
      }

      id = R.id.tabRecommend;
      LinearLayout tabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      id = R.id.tabReservations;
      LinearLayout tabReservations = ViewBindings.findChildViewById(rootView, id);
      if (tabReservations == null) {
        break missingId;
      }

      id = R.id.tabSchedule;
      LinearLayout tabSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tabSchedule == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tvEvents;
      TextView tvEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEvents == null) {
        break missingId;
      }

      id = R.id.tvPlayers;
      TextView tvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayers == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvReservations;
      TextView tvReservations = ViewBindings.findChildViewById(rootView, id);
      if (tvReservations == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast still throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBarLayout, etSearch,
          indicatorEvents, indicatorPlayers, indicatorRecommend, indicatorReservations,
          indicatorSchedule, ivAdd, ivHistory, ivVideocam, tabEvents, tabPlayers, tabRecommend,
          tabReservations, tabSchedule, tabScroll, tvEvents, tvPlayers, tvRecommend,
          tvReservations, tvSchedule, viewPager);
    }
    // getResourceName turns the int id into a name of the form package:id/etSearch, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a binding that has an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
