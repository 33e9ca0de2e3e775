/*
 * Binds the activities screen's layout, which has a LinearLayout root, to typed fields for three
 * container layouts, a RecyclerView and three text views. inflate builds the hierarchy from
 * fragment_live_activities and passes its root to bind. bind looks up all seven children by id and
 * builds the binding only if each one is found; otherwise it throws, naming the first missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class FragmentLiveActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPointsInfo;

  @NonNull
  public final TextView tvUserPoints;

  /**
   * Reachable only from bind, after all seven child arguments have passed their null checks.
   */
  private FragmentLiveActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutPoints, @NonNull RecyclerView rvActivities,
      @NonNull TextView tvEmpty, @NonNull TextView tvPointsInfo, @NonNull TextView tvUserPoints) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutPoints = layoutPoints;
    this.rvActivities = rvActivities;
    this.tvEmpty = tvEmpty;
    this.tvPointsInfo = tvPointsInfo;
    this.tvUserPoints = tvUserPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentLiveActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_live_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveActivitiesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run from layoutEmpty to tvUserPoints. If rvActivities is absent, the block exits at
    // its check with id equal to R.id.rvActivities, and the three later lookups never run.
    missingId: {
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

      id = R.id.layoutPoints;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.rvActivities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPointsInfo;
      TextView tvPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsInfo == null) {
        break missingId;
      }

      id = R.id.tvUserPoints;
      TextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise,
      // even when every child was found.
      return new FragmentLiveActivitiesBinding((LinearLayout) rootView, layoutEmpty, layoutLoading,
          layoutPoints, rvActivities, tvEmpty, tvPointsInfo, tvUserPoints);
    }
    // Resolves the failing id to its package:id/entry name so the message points at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
