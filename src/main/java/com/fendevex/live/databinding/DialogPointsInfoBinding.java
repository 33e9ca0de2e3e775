/*
 * Binds the points info dialog, whose layout holds a confirm button and three included rows. bind
 * finds each row as a plain View and hands it to ItemPointsInfoRowBinding.bind, so the row fields
 * are nested bindings that expose each row's own views. All views are resolved before the
 * constructor runs. The first id that cannot be found aborts with a NullPointerException that
 * names it.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

public final class DialogPointsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  /**
   * Holds a nested binding for an included row, so the row's inner views are reached through this
   * object instead of through fields on the dialog binding.
   */
  @NonNull
  public final ItemPointsInfoRowBinding rowDailySignIn;

  @NonNull
  public final ItemPointsInfoRowBinding rowPurchase;

  @NonNull
  public final ItemPointsInfoRowBinding rowRedeem;

  private DialogPointsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotIt,
      @NonNull ItemPointsInfoRowBinding rowDailySignIn,
      @NonNull ItemPointsInfoRowBinding rowPurchase,
      @NonNull ItemPointsInfoRowBinding rowRedeem) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.rowDailySignIn = rowDailySignIn;
    this.rowPurchase = rowPurchase;
    this.rowRedeem = rowRedeem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below. A true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_points_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointsInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.rowDailySignIn;
      // Found only as a View, because the row's own children are resolved by the nested binding,
      // not here.
      View rowDailySignIn = ViewBindings.findChildViewById(rootView, id);
      if (rowDailySignIn == null) {
        break missingId;
      }
      // Anything ItemPointsInfoRowBinding.bind throws propagates from this line, before
      // rowPurchase and rowRedeem are looked up.
      ItemPointsInfoRowBinding binding_rowDailySignIn = ItemPointsInfoRowBinding.bind(rowDailySignIn);

      id = R.id.rowPurchase;
      View rowPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rowPurchase == null) {
        break missingId;
      }
      ItemPointsInfoRowBinding binding_rowPurchase = ItemPointsInfoRowBinding.bind(rowPurchase);

      id = R.id.rowRedeem;
      View rowRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rowRedeem == null) {
        break missingId;
      }
      ItemPointsInfoRowBinding binding_rowRedeem = ItemPointsInfoRowBinding.bind(rowRedeem);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogPointsInfoBinding((LinearLayout) rootView, btnGotIt, binding_rowDailySignIn,
          binding_rowPurchase, binding_rowRedeem);
    }
    // For example, if rowRedeem is absent, id still holds R.id.rowRedeem, and the message ends in
    // "id/rowRedeem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
