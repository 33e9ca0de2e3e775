/*
 * Wraps the report dialog layout, whose FrameLayout root also serves as the overlay and holds a
 * container, a reason field, a list of report types and three buttons. Both inflate overloads
 * funnel into bind, which can also take an already inflated root. bind looks up each required
 * child in a fixed order, stops at the first one absent and throws with its resource name. As a
 * result, every field of a built binding is non-null and final.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelReport;

  @NonNull
  public final ImageButton btnCloseReport;

  @NonNull
  public final TextView btnSubmitReport;

  @NonNull
  public final EditText etReportReason;

  @NonNull
  public final LinearLayout reportContainer;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout reportOverlay;

  @NonNull
  public final RecyclerView rvReportTypes;

  private DialogReportBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancelReport,
      @NonNull ImageButton btnCloseReport, @NonNull TextView btnSubmitReport,
      @NonNull EditText etReportReason, @NonNull LinearLayout reportContainer,
      @NonNull FrameLayout reportOverlay, @NonNull RecyclerView rvReportTypes) {
    this.rootView = rootView;
    this.btnCancelReport = btnCancelReport;
    this.btnCloseReport = btnCloseReport;
    this.btnSubmitReport = btnSubmitReport;
    this.etReportReason = etReportReason;
    this.reportContainer = reportContainer;
    this.reportOverlay = reportOverlay;
    this.rvReportTypes = rvReportTypes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent; the root
    // is then added by hand only on request. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break on the first null lookup; id was set just before that
    // lookup, so after the block it identifies the missing view.
    missingId: {
      id = R.id.btnCancelReport;
      TextView btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = R.id.btnCloseReport;
      // The found view is cast to ImageButton on assignment, so a different widget type at this id
      // throws ClassCastException instead of taking the missing-id path.
      ImageButton btnCloseReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReport == null) {
        break missingId;
      }

      id = R.id.btnSubmitReport;
      TextView btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.etReportReason;
      EditText etReportReason = ViewBindings.findChildViewById(rootView, id);
      if (etReportReason == null) {
        break missingId;
      }

      id = R.id.reportContainer;
      LinearLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      // No lookup here: the overlay is the root itself, and findChildViewById searches only below
      // the root, so it could not find the root. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout reportOverlay = (FrameLayout) rootView;

      id = R.id.rvReportTypes;
      RecyclerView rvReportTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvReportTypes == null) {
        break missingId;
      }

      return new DialogReportBinding((FrameLayout) rootView, btnCancelReport, btnCloseReport,
          btnSubmitReport, etReportReason, reportContainer, reportOverlay, rvReportTypes);
    }
    // Builds the message from the full resource name, for example one ending in id/etReportReason
    // when the reason field is absent, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
