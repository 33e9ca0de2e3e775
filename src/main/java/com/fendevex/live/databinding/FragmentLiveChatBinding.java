/*
 * Binds the live chat screen's layout, which has a LinearLayout root, to typed fields: a reserve
 * control with its bell icon and text, a new-messages view, three announcement containers, a
 * history-loading container and the chat RecyclerView. Either inflate overload builds the
 * hierarchy from fragment_live_chat and hands its root to bind. bind checks nine ids in a fixed
 * order and returns a binding only when all nine resolve. Otherwise it throws a
 * NullPointerException that names the first id it failed to find.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Each public field is final and set once by the constructor, so a binding always refers to the
 * single hierarchy it was bound to.
 */
public final class FragmentLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChatReserve;

  @NonNull
  public final TextView btnNewMessages;

  @NonNull
  public final ImageView ivChatReserveBell;

  @NonNull
  public final LinearLayout layoutAnnouncementEnded;

  @NonNull
  public final FrameLayout layoutAnnouncementLive;

  @NonNull
  public final LinearLayout layoutAnnouncementUpcoming;

  @NonNull
  public final FrameLayout layoutHistoryLoading;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvChatReserveText;

  /**
   * Private; bind is the only caller, and it passes each view only after confirming that view is
   * non-null.
   */
  private FragmentLiveChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChatReserve, @NonNull TextView btnNewMessages,
      @NonNull ImageView ivChatReserveBell, @NonNull LinearLayout layoutAnnouncementEnded,
      @NonNull FrameLayout layoutAnnouncementLive,
      @NonNull LinearLayout layoutAnnouncementUpcoming,
      @NonNull FrameLayout layoutHistoryLoading, @NonNull RecyclerView rvChat,
      @NonNull TextView tvChatReserveText) {
    this.rootView = rootView;
    this.btnChatReserve = btnChatReserve;
    this.btnNewMessages = btnNewMessages;
    this.ivChatReserveBell = ivChatReserveBell;
    this.layoutAnnouncementEnded = layoutAnnouncementEnded;
    this.layoutAnnouncementLive = layoutAnnouncementLive;
    this.layoutAnnouncementUpcoming = layoutAnnouncementUpcoming;
    this.layoutHistoryLoading = layoutHistoryLoading;
    this.rvChat = rvChat;
    this.tvChatReserveText = tvChatReserveText;
  }

  /**
   * Returns the view bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView runs on it.
   */
  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null ends the block with id set to that view. For example, if
    // layoutAnnouncementLive is missing, id holds R.id.layoutAnnouncementLive and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.btnChatReserve;
      LinearLayout btnChatReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnChatReserve == null) {
        break missingId;
      }

      id = R.id.btnNewMessages;
      TextView btnNewMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessages == null) {
        break missingId;
      }

      id = R.id.ivChatReserveBell;
      ImageView ivChatReserveBell = ViewBindings.findChildViewById(rootView, id);
      if (ivChatReserveBell == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncementEnded;
      LinearLayout layoutAnnouncementEnded = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncementEnded == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncementLive;
      FrameLayout layoutAnnouncementLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncementLive == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncementUpcoming;
      LinearLayout layoutAnnouncementUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncementUpcoming == null) {
        break missingId;
      }

      id = R.id.layoutHistoryLoading;
      FrameLayout layoutHistoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryLoading == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvChatReserveText;
      TextView tvChatReserveText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatReserveText == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentLiveChatBinding((LinearLayout) rootView, btnChatReserve, btnNewMessages,
          ivChatReserveBell, layoutAnnouncementEnded, layoutAnnouncementLive,
          layoutAnnouncementUpcoming, layoutHistoryLoading, rvChat, tvChatReserveText);
    }
    // getResourceName gives a readable package:id/entry name for the failing id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding is ever returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
