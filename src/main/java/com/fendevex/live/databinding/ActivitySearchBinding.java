/*
 * Binds the search screen's layout to typed view references so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the result to bind.
 * bind finds each required child by id and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it hands every view to the private constructor. The resulting object
 * holds only final references fixed at construction, with getRoot exposing the root LinearLayout.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a child view found by the id of the same name; all are final and
   * non-null, set once by the constructor.
   */
  @NonNull
  public final LinearLayout btnClearHistory;

  @NonNull
  public final TextView btnRetryHotSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutHotSearch;

  @NonNull
  public final LinearLayout layoutHotSearchError;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final ProgressBar progressHotSearch;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHotSearchStatus;

  /**
   * Private so instances come only through bind, which has already checked that every argument was
   * found before it is stored.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnClearHistory, @NonNull TextView btnRetryHotSearch,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull LinearLayout layoutHotSearch,
      @NonNull LinearLayout layoutHotSearchError, @NonNull LinearLayout layoutSearchHistory,
      @NonNull ProgressBar progressHotSearch, @NonNull RecyclerView rvHotSearch,
      @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvCancel,
      @NonNull TextView tvHotSearchStatus) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnRetryHotSearch = btnRetryHotSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.layoutHotSearch = layoutHotSearch;
    this.layoutHotSearchError = layoutHotSearchError;
    this.layoutSearchHistory = layoutSearchHistory;
    this.progressHotSearch = progressHotSearch;
    this.rvHotSearch = rvHotSearch;
    this.rvSearchHistory = rvSearchHistory;
    this.tvCancel = tvCancel;
    this.tvHotSearchStatus = tvHotSearchStatus;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view, and makes inflate return the layout's own root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the view
    // already inside parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views beneath rootView
   * rather than rootView itself.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path; because success
    // returns from inside the block, the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btnClearHistory;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both etSearch and tvCancel were missing, the
      // message would name etSearch only.
      id = R.id.btnRetryHotSearch;
      TextView btnRetryHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryHotSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutHotSearch;
      LinearLayout layoutHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotSearch == null) {
        break missingId;
      }

      id = R.id.layoutHotSearchError;
      LinearLayout layoutHotSearchError = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotSearchError == null) {
        break missingId;
      }

      id = R.id.layoutSearchHistory;
      LinearLayout layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.progressHotSearch;
      ProgressBar progressHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressHotSearch == null) {
        break missingId;
      }

      id = R.id.rvHotSearch;
      RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHotSearchStatus;
      TextView tvHotSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchStatus == null) {
        break missingId;
      }

      // The cast comes after every child is found, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      return new ActivitySearchBinding((LinearLayout) rootView, btnClearHistory, btnRetryHotSearch,
          etSearch, ivBack, layoutHotSearch, layoutHotSearchError, layoutSearchHistory,
          progressHotSearch, rvHotSearch, rvSearchHistory, tvCancel, tvHotSearchStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
