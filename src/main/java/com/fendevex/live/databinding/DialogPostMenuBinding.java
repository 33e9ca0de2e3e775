/*
 * Binds the post action menu layout, whose root is a FrameLayout. bind finds the block, cancel and
 * report entries and their container by id. The overlay is not looked up; it is the root view
 * itself. The first entry that cannot be found stops binding with a NullPointerException naming
 * its id.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogPostMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBlock;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnReport;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * This is the same object as rootView and getRoot(), not a separately located child.
   */
  @NonNull
  public final FrameLayout menuOverlay;

  private DialogPostMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBlock,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnReport,
      @NonNull LinearLayout menuContainer, @NonNull FrameLayout menuOverlay) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCancel = btnCancel;
    this.btnReport = btnReport;
    this.menuContainer = menuContainer;
    this.menuOverlay = menuOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means parent is only needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_post_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBlock;
      // All four lookups expect LinearLayout, so the layout's block, cancel and report entries
      // must be LinearLayouts, not buttons.
      LinearLayout btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReport;
      LinearLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root serves as the overlay, so this step needs no id and cannot fail on a missing
      // view. It does throw ClassCastException if the root is not a FrameLayout. A listener set on
      // menuOverlay is therefore set on the root.
      FrameLayout menuOverlay = (FrameLayout) rootView;

      // rootView is passed twice, as the root and as menuOverlay.
      return new DialogPostMenuBinding((FrameLayout) rootView, btnBlock, btnCancel, btnReport,
          menuContainer, menuOverlay);
    }
    // Only reached through a break, so id is one of the four looked-up ids, never the overlay's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
