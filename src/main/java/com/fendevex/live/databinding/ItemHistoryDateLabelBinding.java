/*
 * Binds a date-label layout whose root is a single TextView, so the root and the one exposed field
 * are the same view and no child lookup is made.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendevex.live.R;

public final class ItemHistoryDateLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDateLabel;

  /**
   * Both parameters receive the same object from bind.
   */
  private ItemHistoryDateLabelBinding(@NonNull TextView rootView,
      @NonNull TextView tvDateLabel) {
    this.rootView = rootView;
    this.tvDateLabel = tvDateLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the label detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the TextView itself rather than the parent, which
    // the casts in bind depend on.
    View root = inflater.inflate(R.layout.item_history_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDateLabelBinding bind(@NonNull View rootView) {
    // Unlike the sibling bindings, nothing is searched by id here, so a null root is the only
    // check and is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the label; a root of another view type throws ClassCastException here.
    TextView tvDateLabel = (TextView) rootView;

    return new ItemHistoryDateLabelBinding((TextView) rootView, tvDateLabel);
  }
}
