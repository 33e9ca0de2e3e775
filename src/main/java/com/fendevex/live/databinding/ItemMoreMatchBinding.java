/*
 * Binds a "more match" card: a CardView root holding a cover image, a title and a description.
 * Views come either from inflate, which creates the item_more_match layout and forwards its root
 * to bind, or from bind on an existing root. bind checks ivMatchCover, then tvMatchDesc, then
 * tvMatchTitle, and the first one missing stops it with an error.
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

public final class ItemMoreMatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMatchCover;

  @NonNull
  public final TextView tvMatchDesc;

  @NonNull
  public final TextView tvMatchTitle;

  private ItemMoreMatchBinding(@NonNull CardView rootView, @NonNull ImageView ivMatchCover,
      @NonNull TextView tvMatchDesc, @NonNull TextView tvMatchTitle) {
    this.rootView = rootView;
    this.ivMatchCover = ivMatchCover;
    this.tvMatchDesc = tvMatchDesc;
    this.tvMatchTitle = tvMatchTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams here; attaching is a separate addView call, so a null
    // parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.item_more_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMatchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups search the root's descendants, so these ids must sit inside the card, not on it.
    missingId: {
      id = R.id.ivMatchCover;
      ImageView ivMatchCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchCover == null) {
        break missingId;
      }

      id = R.id.tvMatchDesc;
      TextView tvMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDesc == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups pass; a root of another type
      // fails here rather than with the missing-view message.
      return new ItemMoreMatchBinding((CardView) rootView, ivMatchCover, tvMatchDesc, tvMatchTitle);
    }
    // Resolves the failed id to its full package:id/name form; for example a missing title ends in
    // :id/tvMatchTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
