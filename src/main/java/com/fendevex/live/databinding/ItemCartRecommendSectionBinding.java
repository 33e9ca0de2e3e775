/*
 * Binds a section whose only required child is the LinearLayout llRecommendCards, reached through
 * inflate or bind, with getRoot giving the section's own LinearLayout.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevex.live.R;

/**
 * Holds typed references to the views of item_cart_recommend_section.
 */
public final class ItemCartRecommendSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class adds nothing to the container; it only holds the reference.
   */
  @NonNull
  public final LinearLayout llRecommendCards;

  private ItemCartRecommendSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout
      llRecommendCards) {
    this.rootView = rootView;
    this.llRecommendCards = llRecommendCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The view joins parent only through the addView
    // below when attachToParent is true, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_cart_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartRecommendSectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // With a single lookup, a failure can only report llRecommendCards.
    missingId: {
      id = R.id.llRecommendCards;
      LinearLayout llRecommendCards = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendCards == null) {
        break missingId;
      }

      // Both arguments are LinearLayouts but different objects: the root and the child found
      // above.
      return new ItemCartRecommendSectionBinding((LinearLayout) rootView, llRecommendCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
