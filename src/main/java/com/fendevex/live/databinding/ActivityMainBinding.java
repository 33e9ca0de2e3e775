/*
 * Gives typed access to the views of the activity_main layout, whose root is a ConstraintLayout.
 * The inflate overloads build the view tree and pass its root to bind, and bind can also take a
 * root that was inflated elsewhere. bind looks up fifteen child views by resource id in a fixed
 * sequence and returns a holder only when all of them are found. The first view it cannot find
 * stops the method with a NullPointerException that names that view's resource. The view fields
 * fall into sets sharing the suffixes Community, Home, Mall and Profile, and each set has a
 * LinearLayout, an ImageView and a TextView.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds only final references set in the constructor; a layout inflated again needs a new
 * instance, because these fields cannot be pointed at new views.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so that getRoot can return the concrete root type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final LinearLayout bottomNavigationContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivNavCommunity;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMall;

  @NonNull
  public final ImageView ivNavProfile;

  @NonNull
  public final LinearLayout navCommunity;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navMall;

  @NonNull
  public final LinearLayout navProfile;

  @NonNull
  public final TextView tvNavCommunity;

  @NonNull
  public final TextView tvNavHome;

  @NonNull
  public final TextView tvNavMall;

  @NonNull
  public final TextView tvNavProfile;

  /**
   * The constructor is private, so bind is the only producer and every argument it passes has
   * already been checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout bottomNavigationContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivNavCommunity,
      @NonNull ImageView ivNavHome, @NonNull ImageView ivNavMall, @NonNull ImageView ivNavProfile,
      @NonNull LinearLayout navCommunity, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navMall, @NonNull LinearLayout navProfile,
      @NonNull TextView tvNavCommunity, @NonNull TextView tvNavHome, @NonNull TextView tvNavMall,
      @NonNull TextView tvNavProfile) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivNavCommunity = ivNavCommunity;
    this.ivNavHome = ivNavHome;
    this.ivNavMall = ivNavMall;
    this.ivNavProfile = ivNavProfile;
    this.navCommunity = navCommunity;
    this.navHome = navHome;
    this.navMall = navMall;
    this.navProfile = navProfile;
    this.tvNavCommunity = tvNavCommunity;
    this.tvNavHome = tvNavHome;
    this.tvNavMall = tvNavMall;
    this.tvNavProfile = tvNavProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller receives a detached root and is responsible for
    // placing it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params for
    // the root, and the separate addView call attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolution happens after any attach, so a layout missing one of these ids throws even though
    // its root may already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labelled block gives every failed lookup one shared exit: breaking out jumps over the
    // return to the error path, and id keeps the last value assigned to it.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches, which the check right after turns into a break.
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationContainer;
      LinearLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The three kinds of view in each set are looked up separately, by type: all ImageViews
      // first, then all LinearLayouts, then all TextViews. So if ivNavHome and navHome were both
      // missing, id stops at R.id.ivNavHome and navHome is never searched.
      id = R.id.ivNavCommunity;
      ImageView ivNavCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivNavCommunity == null) {
        break missingId;
      }

      id = R.id.ivNavHome;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.ivNavMall;
      ImageView ivNavMall = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMall == null) {
        break missingId;
      }

      id = R.id.ivNavProfile;
      ImageView ivNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivNavProfile == null) {
        break missingId;
      }

      id = R.id.navCommunity;
      LinearLayout navCommunity = ViewBindings.findChildViewById(rootView, id);
      if (navCommunity == null) {
        break missingId;
      }

      id = R.id.navHome;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navMall;
      LinearLayout navMall = ViewBindings.findChildViewById(rootView, id);
      if (navMall == null) {
        break missingId;
      }

      id = R.id.navProfile;
      LinearLayout navProfile = ViewBindings.findChildViewById(rootView, id);
      if (navProfile == null) {
        break missingId;
      }

      id = R.id.tvNavCommunity;
      TextView tvNavCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvNavCommunity == null) {
        break missingId;
      }

      id = R.id.tvNavHome;
      TextView tvNavHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHome == null) {
        break missingId;
      }

      id = R.id.tvNavMall;
      TextView tvNavMall = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMall == null) {
        break missingId;
      }

      id = R.id.tvNavProfile;
      TextView tvNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvNavProfile == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          bottomNavigationContainer, fragmentContainer, ivNavCommunity, ivNavHome, ivNavMall,
          ivNavProfile, navCommunity, navHome, navMall, navProfile, tvNavCommunity, tvNavHome,
          tvNavMall, tvNavProfile);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
