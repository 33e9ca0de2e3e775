/*
 * Binds a live-comment item: a FrameLayout root wrapping one comment TextView. inflate creates the
 * tree from the layout resource and finishes with bind. bind either returns both references or
 * throws NullPointerException naming the missing text view's resource.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLiveCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentText;

  private ItemLiveCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCommentText) {
    this.rootView = rootView;
    this.tvCommentText = tvCommentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attach false, so the item starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this item's FrameLayout root, which bind casts.
    // Attaching, if requested, happens explicitly next.
    View root = inflater.inflate(R.layout.item_live_comment, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCommentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvCommentText;
      // Only descendants of the root are searched, so the comment text must be nested inside the
      // FrameLayout rather than be the root itself.
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException here.
      return new ItemLiveCommentBinding((FrameLayout) rootView, tvCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
