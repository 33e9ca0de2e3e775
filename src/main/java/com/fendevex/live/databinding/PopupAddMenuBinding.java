/*
 * Binds the add-menu popup layout, whose LinearLayout root holds two LinearLayout menu entries.
 * inflate builds the tree from R.layout.popup_add_menu and passes it to bind. bind resolves
 * menuCreatePost and then menuScanQR, returning a holder of final references or throwing with the
 * first missing id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class PopupAddMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both entries are typed as LinearLayout. A view with the same id but a different class causes a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout menuCreatePost;

  @NonNull
  public final LinearLayout menuScanQR;

  private PopupAddMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuCreatePost,
      @NonNull LinearLayout menuScanQR) {
    this.rootView = rootView;
    this.menuCreatePost = menuCreatePost;
    this.menuScanQR = menuScanQR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the popup root itself reaches bind. Asking to attach with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_add_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // menuCreatePost is looked up first, so it is the id reported when both entries are absent.
    missingId: {
      id = R.id.menuCreatePost;
      LinearLayout menuCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (menuCreatePost == null) {
        break missingId;
      }

      id = R.id.menuScanQR;
      LinearLayout menuScanQR = ViewBindings.findChildViewById(rootView, id);
      if (menuScanQR == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the cast requires the root itself to be a
      // LinearLayout.
      return new PopupAddMenuBinding((LinearLayout) rootView, menuCreatePost, menuScanQR);
    }
    // getResourceName gives the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
