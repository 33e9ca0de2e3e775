/*
 * Holds typed references to the seven child views of the item_live_stream_horizontal layout, whose
 * root is a CardView. Both inflate methods end in bind, which resolves every id in a fixed order.
 * bind returns a binding only when all seven are present, and otherwise throws naming the first
 * missing one.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLiveStreamHorizontalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutLiveBadge;

  @NonNull
  public final TextView tvEventInfo;

  @NonNull
  public final TextView tvPlayer1;

  @NonNull
  public final TextView tvPlayer2;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvViewers;

  /**
   * Private, so only bind builds instances, and only after every lookup returned a view.
   */
  private ItemLiveStreamHorizontalBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout layoutLiveBadge, @NonNull TextView tvEventInfo,
      @NonNull TextView tvPlayer1, @NonNull TextView tvPlayer2, @NonNull TextView tvScore,
      @NonNull TextView tvViewers) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutLiveBadge = layoutLiveBadge;
    this.tvEventInfo = tvEventInfo;
    this.tvPlayer1 = tvPlayer1;
    this.tvPlayer2 = tvPlayer2;
    this.tvScore = tvScore;
    this.tvViewers = tvViewers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStreamHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStreamHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the inflater returns
    // the layout's own root. Adding it to the parent is left to the check below.
    View root = inflater.inflate(R.layout.item_live_stream_horizontal, parent, false);
    if (attachToParent) {
      // A parent is required here when attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStreamHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the message names that view. If tvScore
      // is the first one missing, id is R.id.tvScore.
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutLiveBadge;
      LinearLayout layoutLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveBadge == null) {
        break missingId;
      }

      id = R.id.tvEventInfo;
      TextView tvEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEventInfo == null) {
        break missingId;
      }

      id = R.id.tvPlayer1;
      TextView tvPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1 == null) {
        break missingId;
      }

      id = R.id.tvPlayer2;
      TextView tvPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2 == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvViewers;
      TextView tvViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvViewers == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView and throws ClassCastException
      // otherwise.
      return new ItemLiveStreamHorizontalBinding((CardView) rootView, ivCover, layoutLiveBadge,
          tvEventInfo, tvPlayer1, tvPlayer2, tvScore, tvViewers);
    }
    // Only reached through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
