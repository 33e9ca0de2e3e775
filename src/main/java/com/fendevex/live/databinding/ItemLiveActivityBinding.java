/*
 * Binds a live-activity card with a CardView root, an options container, a progress container, and
 * text views for title, description, participant and vote totals, and the user's own vote. inflate
 * builds the tree from the layout resource and always finishes through bind. bind looks the seven
 * children up by id one after another and stops at the first gap. On success it passes every
 * reference, plus the cast root, to the private constructor. Callers populate the two LinearLayout
 * containers and texts through these fields rather than through repeated lookups.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ItemLiveActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutProgressBar;

  @NonNull
  public final TextView tvActivityDesc;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvTotalParticipants;

  @NonNull
  public final TextView tvTotalVotes;

  @NonNull
  public final TextView tvUserVote;

  private ItemLiveActivityBinding(@NonNull CardView rootView, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutProgressBar, @NonNull TextView tvActivityDesc,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvTotalParticipants,
      @NonNull TextView tvTotalVotes, @NonNull TextView tvUserVote) {
    this.rootView = rootView;
    this.layoutOptions = layoutOptions;
    this.layoutProgressBar = layoutProgressBar;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityTitle = tvActivityTitle;
    this.tvTotalParticipants = tvTotalParticipants;
    this.tvTotalVotes = tvTotalVotes;
    this.tvUserVote = tvUserVote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card detached; no parent provides layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false because a true value would
    // make inflate return the parent, breaking the CardView cast in bind.
    View root = inflater.inflate(R.layout.item_live_activity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    // Example: with layoutOptions through tvTotalParticipants present but tvTotalVotes absent,
    // five lookups succeed. id then holds tvTotalVotes's id at the break, so the error names
    // tvTotalVotes even if tvUserVote is also missing.
    missingId: {
      id = R.id.layoutOptions;
      // Both containers are typed as LinearLayout; a child with this id of another ViewGroup type
      // throws ClassCastException on this assignment rather than reporting it as missing.
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      LinearLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.tvActivityDesc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalParticipants;
      TextView tvTotalParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalParticipants == null) {
        break missingId;
      }

      id = R.id.tvTotalVotes;
      TextView tvTotalVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVotes == null) {
        break missingId;
      }

      id = R.id.tvUserVote;
      TextView tvUserVote = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVote == null) {
        break missingId;
      }

      // All seven lookups passed; the root must still be a CardView or this cast throws
      // ClassCastException.
      return new ItemLiveActivityBinding((CardView) rootView, layoutOptions, layoutProgressBar,
          tvActivityDesc, tvActivityTitle, tvTotalParticipants, tvTotalVotes, tvUserVote);
    }
    // id still names whichever lookup broke out, which getResourceName expands into the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
