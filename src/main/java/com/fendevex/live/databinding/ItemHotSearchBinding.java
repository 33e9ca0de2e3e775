/*
 * Binds a hot-search card: a CardView root with an arrow image and rank, keyword and tag texts.
 * inflate produces the view tree from the layout resource and then defers to bind. bind resolves
 * the four children by id in a fixed sequence, so either all four references exist or construction
 * throws. The resulting object lets a caller fill a card repeatedly without looking its views up
 * again.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTag;

  private ItemHotSearchBinding(@NonNull CardView rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvKeyword, @NonNull TextView tvRank, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvKeyword = tvKeyword;
    this.tvRank = tvRank;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflated CardView is returned instead of the parent, so bind gets the
    // view it expects. Passing the parent still gives the card matching layout params.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    // Order matters only for the error: if tvKeyword and tvTag are both absent, the message names
    // tvKeyword because it is checked first.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException, even after all four children were
      // found.
      return new ItemHotSearchBinding((CardView) rootView, ivArrow, tvKeyword, tvRank, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
