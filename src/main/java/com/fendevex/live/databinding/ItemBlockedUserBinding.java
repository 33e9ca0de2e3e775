/*
 * Binds a blocked-user list row with a LinearLayout root and four children: a TextView named
 * btnUnblock, a Material ShapeableImageView avatar and two TextViews named tvBlockedAt and tvName.
 * Either inflate overload builds the tree and calls bind. bind looks up the children in that order
 * and returns an instance only when all are present, otherwise throwing with the first missing id,
 * so every final field of a returned binding is non-null.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fendevex.live.R;

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnblock;

  /**
   * Declared as ShapeableImageView, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvBlockedAt;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ItemBlockedUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnblock,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvBlockedAt,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivAvatar = ivAvatar;
    this.tvBlockedAt = tvBlockedAt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView attaches afterwards when attachToParent is true, and
   * passing a null parent with true throws NullPointerException.
   */
  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btnUnblock and tvName are both missing, btnUnblock is reported because it is checked
    // first.
    missingId: {
      id = R.id.btnUnblock;
      TextView btnUnblock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBlockedAt;
      TextView tvBlockedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedAt == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four children were found.
      return new ItemBlockedUserBinding((LinearLayout) rootView, btnUnblock, ivAvatar, tvBlockedAt,
          tvName);
    }
    // id is left at whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
