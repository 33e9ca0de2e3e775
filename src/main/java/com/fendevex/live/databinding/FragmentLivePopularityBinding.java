/*
 * Binds the popularity screen's layout, which has a FrameLayout root, to typed fields for a
 * CardView, two container layouts, a RecyclerView and a text view. inflate builds the hierarchy
 * from fragment_live_popularity and passes its root to bind. bind resolves all five children by id
 * and builds the binding only if each one is found; otherwise it throws and names the first id
 * that failed.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class FragmentLivePopularityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardPopularity;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView rvPopularity;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so only bind creates instances, and only after all five lookups returned non-null.
   */
  private FragmentLivePopularityBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardPopularity, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutLoading, @NonNull RecyclerView rvPopularity,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cardPopularity = cardPopularity;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.rvPopularity = rvPopularity;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps no container layout params and stays detached.
   */
  @NonNull
  public static FragmentLivePopularityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at parent.addView, so parent must be
   * set in that case.
   */
  @NonNull
  public static FragmentLivePopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which bind needs,
    // while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_live_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePopularityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run from cardPopularity to tvEmpty. If rvPopularity is missing, the block exits with
    // id set to R.id.rvPopularity, and the tvEmpty lookup never runs.
    missingId: {
      id = R.id.cardPopularity;
      CardView cardPopularity = ViewBindings.findChildViewById(rootView, id);
      if (cardPopularity == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rvPopularity;
      RecyclerView rvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularity == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout; if it is not, the cast throws ClassCastException even
      // though every child was found.
      return new FragmentLivePopularityBinding((FrameLayout) rootView, cardPopularity, layoutEmpty,
          layoutLoading, rvPopularity, tvEmpty);
    }
    // Turns the failing int id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
