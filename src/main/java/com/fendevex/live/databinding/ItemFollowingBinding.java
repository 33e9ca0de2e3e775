/*
 * Wraps a row layout with an unfollow button, avatar, bio and nickname under a LinearLayout root.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks
 * each child up by id and returns an object that holds direct references to them. Callers either
 * inflate a fresh row or call bind on a view they already hold. Either way, bind is the one place
 * where the child lookups and the missing-view check happen.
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

import com.google.android.material.button.MaterialButton;
import com.fendevex.live.R;

public final class ItemFollowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUnfollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvNickname;

  private ItemFollowingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnUnfollow,
      @NonNull ImageView ivAvatar, @NonNull TextView tvBio, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnUnfollow = btnUnfollow;
    this.ivAvatar = ivAvatar;
    this.tvBio = tvBio;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because inflating with attach true
    // would return the parent instead of the layout's own root, and bind could not cast that. The
    // parent is still passed so the root gets layout params built for it.
    View root = inflater.inflate(R.layout.item_following, parent, false);
    // A true flag needs a non-null parent; with a null parent this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnUnfollow;
      MaterialButton btnUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (btnUnfollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // with ClassCastException.
      return new ItemFollowingBinding((LinearLayout) rootView, btnUnfollow, ivAvatar, tvBio,
          tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
