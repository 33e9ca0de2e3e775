/*
 * Binds the item_player_rank layout to typed fields, so a list row can set its rank, avatar, name,
 * rating and tier without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind resolves each child by id in a fixed order and builds the instance only
 * when all six are found. The fields are final and set once in the private constructor, so a
 * binding always matches the tree it was built from.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of item_player_rank.
 */
public final class ItemPlayerRankBinding implements ViewBinding {
  /**
   * The layout's root view: getRoot returns it, and bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTier;

  private ItemPlayerRankBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull
      ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView
      tvRating, @NonNull TextView tvTier) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRating = tvRating;
    this.tvTier = tvTier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemPlayerRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // left to addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerRankBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the views below rootView, not rootView itself, and a null here
      // ends the lookup at once.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTier;
      TextView tvTier = ViewBindings.findChildViewById(rootView, id);
      if (tvTier == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ItemPlayerRankBinding((LinearLayout) rootView, divider, ivAvatar, tvName, tvRank,
          tvRating, tvTier);
    }
    // Names the first view missing in lookup order, so if both tvName and tvTier were absent,
    // tvName is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
