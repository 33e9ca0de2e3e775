/*
 * Binds a media preview tile: a FrameLayout root with a remove button, a play icon and a
 * thumbnail. inflate builds the layout and passes its root to bind. bind looks up the three
 * children in the order btnRemove, ivPlayIcon, ivThumb and throws on the first one absent.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivThumb;

  private ItemMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnRemove,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivPlayIcon = ivPlayIcon;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, comes back; attachToParent true then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id always names the last attempted lookup, so the error after the block names the view that
    // was absent.
    missingId: {
      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups pass; a root of another type
      // fails here with ClassCastException.
      return new ItemMediaPreviewBinding((FrameLayout) rootView, btnRemove, ivPlayIcon, ivThumb);
    }
    // For example, if ivPlayIcon and ivThumb were both missing, only the ivPlayIcon resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
