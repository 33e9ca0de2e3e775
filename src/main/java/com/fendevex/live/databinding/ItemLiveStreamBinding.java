/*
 * Holds typed references to the thirteen child views of the item_live_stream layout, whose root is
 * a CardView. Both inflate methods end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks up each id in a fixed order and builds the object only once every
 * view is found. Otherwise it throws with the resource name of the first missing id. All fields
 * are final, so a binding keeps the views it was built with.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLiveStreamBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnReminder;

  @NonNull
  public final FrameLayout flUpcomingOverlay;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llViewers;

  @NonNull
  public final TextView tvCategory;

  /**
   * Unlike the other tv fields, which hold TextViews, this one holds a TextureView.
   */
  @NonNull
  public final TextureView tvPreview;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStreamer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcomingTime;

  @NonNull
  public final TextView tvViewers;

  /**
   * Private, so bind is the only way to create an instance, and an instance exists only after all
   * thirteen lookups succeeded.
   */
  private ItemLiveStreamBinding(@NonNull CardView rootView, @NonNull ImageButton btnReminder,
      @NonNull FrameLayout flUpcomingOverlay, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull LinearLayout llViewers, @NonNull TextView tvCategory,
      @NonNull TextureView tvPreview, @NonNull TextView tvReplay, @NonNull TextView tvStatus,
      @NonNull TextView tvStreamer, @NonNull TextView tvTitle, @NonNull TextView tvUpcomingTime,
      @NonNull TextView tvViewers) {
    this.rootView = rootView;
    this.btnReminder = btnReminder;
    this.flUpcomingOverlay = flUpcomingOverlay;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.llViewers = llViewers;
    this.tvCategory = tvCategory;
    this.tvPreview = tvPreview;
    this.tvReplay = tvReplay;
    this.tvStatus = tvStatus;
    this.tvStreamer = tvStreamer;
    this.tvTitle = tvTitle;
    this.tvUpcomingTime = tvUpcomingTime;
    this.tvViewers = tvViewers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but attachToRoot stays false so
    // the inflater returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_live_stream, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths run bind, so a layout lacking a required child fails straight after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ItemLiveStreamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is set before each lookup so that a break reports the view that failed. For
      // example, if btnReminder and flUpcomingOverlay are found but ivAvatar is not, id still
      // holds R.id.ivAvatar at the throw.
      id = R.id.btnReminder;
      ImageButton btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.flUpcomingOverlay;
      FrameLayout flUpcomingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flUpcomingOverlay == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llViewers;
      LinearLayout llViewers = ViewBindings.findChildViewById(rootView, id);
      if (llViewers == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextureView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStreamer;
      TextView tvStreamer = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpcomingTime;
      TextView tvUpcomingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingTime == null) {
        break missingId;
      }

      id = R.id.tvViewers;
      TextView tvViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvViewers == null) {
        break missingId;
      }

      // The CardView cast runs only after all children are found, so a root of another type fails
      // here with a ClassCastException.
      return new ItemLiveStreamBinding((CardView) rootView, btnReminder, flUpcomingOverlay,
          ivAvatar, ivCover, llViewers, tvCategory, tvPreview, tvReplay, tvStatus, tvStreamer,
          tvTitle, tvUpcomingTime, tvViewers);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
