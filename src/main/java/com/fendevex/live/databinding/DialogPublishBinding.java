/*
 * Binds the publish dialog, whose root is a FrameLayout. bind looks up the cancel and publish
 * buttons, the category options, the dialog container and header, the content EditText and the
 * media grid RecyclerView. publishDialog is the root itself, so it needs no lookup. The lookups
 * run in field order and stop at the first id that cannot be found, which is named in a
 * NullPointerException. On success, all eight views are held in final fields.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final LinearLayout categoryOptions;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final LinearLayout dialogHeader;

  @NonNull
  public final EditText etPublishContent;

  /**
   * Refers to the same view as rootView and getRoot(); it is not a separate child.
   */
  @NonNull
  public final FrameLayout publishDialog;

  @NonNull
  public final RecyclerView rvMediaGrid;

  /**
   * The constructor is private, so every instance comes from bind with all seven looked-up views
   * present.
   */
  private DialogPublishBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnPublish, @NonNull LinearLayout categoryOptions,
      @NonNull LinearLayout dialogContainer, @NonNull LinearLayout dialogHeader,
      @NonNull EditText etPublishContent, @NonNull FrameLayout publishDialog,
      @NonNull RecyclerView rvMediaGrid) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPublish = btnPublish;
    this.categoryOptions = categoryOptions;
    this.dialogContainer = dialogContainer;
    this.dialogHeader = dialogHeader;
    this.etPublishContent = etPublishContent;
    this.publishDialog = publishDialog;
    this.rvMediaGrid = rvMediaGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R.layout.dialog_publish, inflated detached. When attachToParent is true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first of seven typed lookups. Each expected type must match the layout's view, or the
      // assignment throws a cast error rather than a NullPointerException.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.categoryOptions;
      LinearLayout categoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptions == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      LinearLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.etPublishContent;
      EditText etPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (etPublishContent == null) {
        break missingId;
      }

      // Taking the root needs no id. id still holds etPublishContent's value here, and it is
      // reassigned before rvMediaGrid can fail, so the error always names the view that was
      // actually absent.
      FrameLayout publishDialog = (FrameLayout) rootView;

      id = R.id.rvMediaGrid;
      RecyclerView rvMediaGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaGrid == null) {
        break missingId;
      }

      // rootView and publishDialog point to the same FrameLayout. The cast repeats the check
      // already made for publishDialog.
      return new DialogPublishBinding((FrameLayout) rootView, btnCancel, btnPublish,
          categoryOptions, dialogContainer, dialogHeader, etPublishContent, publishDialog,
          rvMediaGrid);
    }
    // Reached only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
