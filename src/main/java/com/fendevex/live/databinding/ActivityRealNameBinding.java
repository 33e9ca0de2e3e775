/*
 * Inflates R.layout.activity_real_name and binds nine required views beneath its LinearLayout
 * root, including two EditText fields. inflate always finishes in bind. bind checks each id in
 * order and constructs the binding only when all nine are present, otherwise it throws a
 * NullPointerException naming the first absent id. Fields are final and set once, so an instance
 * always refers to the same views.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  /**
   * Both layoutUnverified and this layoutVerified are required together. A layout that drops
   * either one makes bind throw, whichever of the two is meant to be visible.
   */
  @NonNull
  public final LinearLayout layoutUnverified;

  @NonNull
  public final LinearLayout layoutVerified;

  @NonNull
  public final TextView tvVerifiedAt;

  @NonNull
  public final TextView tvVerifiedIdCard;

  @NonNull
  public final TextView tvVerifiedName;

  /**
   * Only bind calls this. The argument order has to line up with the call there, because swapping
   * same-typed parameters such as the two EditText views would compile yet bind the wrong fields.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSubmit, @NonNull EditText etIdCard, @NonNull EditText etRealName,
      @NonNull LinearLayout layoutUnverified, @NonNull LinearLayout layoutVerified,
      @NonNull TextView tvVerifiedAt, @NonNull TextView tvVerifiedIdCard,
      @NonNull TextView tvVerifiedName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.layoutUnverified = layoutUnverified;
    this.layoutVerified = layoutVerified;
    this.tvVerifiedAt = tvVerifiedAt;
    this.tvVerifiedIdCard = tvVerifiedIdCard;
    this.tvVerifiedName = tvVerifiedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment is handled below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is attached before bind, so it
      // remains in the parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error below.
    int id;
    // Any break jumps past the return straight to the error code.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIdCard;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.layoutUnverified;
      LinearLayout layoutUnverified = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnverified == null) {
        break missingId;
      }

      id = R.id.layoutVerified;
      LinearLayout layoutVerified = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerified == null) {
        break missingId;
      }

      id = R.id.tvVerifiedAt;
      TextView tvVerifiedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedAt == null) {
        break missingId;
      }

      id = R.id.tvVerifiedIdCard;
      TextView tvVerifiedIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedIdCard == null) {
        break missingId;
      }

      // The final lookup. If etIdCard were missing as well, the search would already have stopped
      // there, and id would hold R.id.etIdCard rather than this id.
      id = R.id.tvVerifiedName;
      TextView tvVerifiedName = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every lookup has succeeded.
      return new ActivityRealNameBinding((LinearLayout) rootView, btnBack, btnSubmit, etIdCard,
          etRealName, layoutUnverified, layoutVerified, tvVerifiedAt, tvVerifiedIdCard,
          tvVerifiedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
