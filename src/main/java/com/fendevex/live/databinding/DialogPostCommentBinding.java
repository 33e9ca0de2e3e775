/*
 * Binds the post-comment dialog. The inflate overloads create R.layout.dialog_post_comment, and
 * bind collects the send button, the comment input and the comment list into final fields beside
 * the LinearLayout root. The RecyclerView is only located here; this class sets no adapter or
 * layout manager on it.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogPostCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendComment;

  @NonNull
  public final EditText etComment;

  /**
   * The layout view with this id must be the androidx RecyclerView, or the typed lookup fails with
   * a cast error.
   */
  @NonNull
  public final RecyclerView rvComments;

  private DialogPostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSendComment, @NonNull EditText etComment,
      @NonNull RecyclerView rvComments) {
    this.rootView = rootView;
    this.btnSendComment = btnSendComment;
    this.etComment = etComment;
    this.rvComments = rvComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater. It therefore needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSendComment;
      // The lookups run in declaration order, and a null result at any one stops the rest.
      TextView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // All three views were found, so the only remaining failure is a root that is not a
      // LinearLayout.
      return new DialogPostCommentBinding((LinearLayout) rootView, btnSendComment, etComment,
          rvComments);
    }
    // Turns the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
