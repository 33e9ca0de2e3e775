/*
 * Binds the R.layout.activity_checkout view tree, whose root is a CoordinatorLayout, to final
 * fields for its 29 id-bearing child views, so screen code can reach them without its own lookups.
 * The inflate overloads create the tree unattached, add it to a parent only on request, and hand
 * it to bind. bind resolves every child by id in a fixed alphabetical sequence and returns an
 * instance only if none is missing. The first absent id ends the sequence and is reported by
 * resource name in a NullPointerException. The binding sets no text, visibility, listener or
 * adapter; it only hands out the views.
 */
package com.fendevex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fendevex.live.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting its argument, so that argument must be
   * a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as TextView even though the name starts with btn, so only TextView methods are
   * available through this field without a cast.
   */
  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnSubmitOrder;

  @NonNull
  public final ImageView ivAlipayRadio;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivWechatRadio;

  /**
   * This and layoutAddressInfo are both bound on every successful bind, whatever their visibility
   * in the layout, because lookup by id also finds hidden views; choosing which one shows is up to
   * the caller.
   */
  @NonNull
  public final LinearLayout layoutAddressEmpty;

  @NonNull
  public final LinearLayout layoutAddressInfo;

  @NonNull
  public final LinearLayout layoutAddressSection;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutPaymentSection;

  @NonNull
  public final LinearLayout layoutQuantityControl;

  @NonNull
  public final LinearLayout layoutSingleProduct;

  @NonNull
  public final LinearLayout layoutWechatPay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The binding configures nothing on this list, so any adapter or layout manager that the layout
   * does not declare has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvCheckoutCartItems;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvAddressDefault;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressPhone;

  @NonNull
  public final TextView tvFeeTotal;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSubtotal;

  /**
   * Private, so every instance comes from bind, with all 29 child references checked non-null
   * before this runs.
   */
  private ActivityCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBack,
      @NonNull TextView btnDecrease, @NonNull TextView btnIncrease, @NonNull TextView btnSubmitOrder,
      @NonNull ImageView ivAlipayRadio, @NonNull ImageView ivProductImage,
      @NonNull ImageView ivWechatRadio, @NonNull LinearLayout layoutAddressEmpty,
      @NonNull LinearLayout layoutAddressInfo, @NonNull LinearLayout layoutAddressSection,
      @NonNull LinearLayout layoutAlipay, @NonNull LinearLayout layoutBottomBar,
      @NonNull LinearLayout layoutPaymentSection, @NonNull LinearLayout layoutQuantityControl,
      @NonNull LinearLayout layoutSingleProduct, @NonNull LinearLayout layoutWechatPay,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCheckoutCartItems,
      @NonNull TextView tvActualAmount, @NonNull TextView tvAddressDefault,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressName,
      @NonNull TextView tvAddressPhone, @NonNull TextView tvFeeTotal, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvQuantity, @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnSubmitOrder = btnSubmitOrder;
    this.ivAlipayRadio = ivAlipayRadio;
    this.ivProductImage = ivProductImage;
    this.ivWechatRadio = ivWechatRadio;
    this.layoutAddressEmpty = layoutAddressEmpty;
    this.layoutAddressInfo = layoutAddressInfo;
    this.layoutAddressSection = layoutAddressSection;
    this.layoutAlipay = layoutAlipay;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutPaymentSection = layoutPaymentSection;
    this.layoutQuantityControl = layoutQuantityControl;
    this.layoutSingleProduct = layoutSingleProduct;
    this.layoutWechatPay = layoutWechatPay;
    this.progressBar = progressBar;
    this.rvCheckoutCartItems = rvCheckoutCartItems;
    this.tvActualAmount = tvActualAmount;
    this.tvAddressDefault = tvAddressDefault;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvAddressPhone = tvAddressPhone;
    this.tvFeeTotal = tvFeeTotal;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvQuantity = tvQuantity;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout on every call, never a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always uses a null parent with attachToParent false, so it never attaches the
    // tree anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the return value the inflated root, while the parent is still given to the
    // inflater so the root's layout params can be derived from it.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, after inflation
      // has already happened.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails the root stays added to the parent even
    // though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent only the
      // first in that order is reported.
      id = R.id.appBarLayout;
      // findChildViewById walks only the descendants of rootView, so a root that itself carried
      // this id would not satisfy the lookup.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDecrease;
      // The generic return of findChildViewById is cast to the declared type at this assignment,
      // so a view of an unrelated class carrying this id throws ClassCastException here, not
      // NullPointerException.
      TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btnSubmitOrder;
      TextView btnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.ivAlipayRadio;
      ImageView ivAlipayRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayRadio == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivWechatRadio;
      ImageView ivWechatRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatRadio == null) {
        break missingId;
      }

      id = R.id.layoutAddressEmpty;
      LinearLayout layoutAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressEmpty == null) {
        break missingId;
      }

      id = R.id.layoutAddressInfo;
      LinearLayout layoutAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInfo == null) {
        break missingId;
      }

      id = R.id.layoutAddressSection;
      LinearLayout layoutAddressSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressSection == null) {
        break missingId;
      }

      id = R.id.layoutAlipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutPaymentSection;
      LinearLayout layoutPaymentSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentSection == null) {
        break missingId;
      }

      id = R.id.layoutQuantityControl;
      LinearLayout layoutQuantityControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantityControl == null) {
        break missingId;
      }

      id = R.id.layoutSingleProduct;
      LinearLayout layoutSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleProduct == null) {
        break missingId;
      }

      id = R.id.layoutWechatPay;
      LinearLayout layoutWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatPay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCheckoutCartItems;
      // Only the presence of a RecyclerView with this id is required; nothing here checks for
      // items or an adapter.
      RecyclerView rvCheckoutCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckoutCartItems == null) {
        break missingId;
      }

      id = R.id.tvActualAmount;
      TextView tvActualAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmount == null) {
        break missingId;
      }

      id = R.id.tvAddressDefault;
      TextView tvAddressDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDefault == null) {
        break missingId;
      }

      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvAddressPhone;
      TextView tvAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPhone == null) {
        break missingId;
      }

      id = R.id.tvFeeTotal;
      TextView tvFeeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTotal == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // Reached only when all 29 views were found; casting rootView to CoordinatorLayout throws
      // ClassCastException for any other root type.
      return new ActivityCheckoutBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnDecrease, btnIncrease, btnSubmitOrder, ivAlipayRadio, ivProductImage, ivWechatRadio,
          layoutAddressEmpty, layoutAddressInfo, layoutAddressSection, layoutAlipay, layoutBottomBar,
          layoutPaymentSection, layoutQuantityControl, layoutSingleProduct, layoutWechatPay,
          progressBar, rvCheckoutCartItems, tvActualAmount, tvAddressDefault, tvAddressDetail,
          tvAddressName, tvAddressPhone, tvFeeTotal, tvProductName, tvProductPrice, tvQuantity,
          tvSubtotal);
    }
    // id still holds the value set just before the failing lookup, so the name matches the first
    // view not found; an absent tvSubtotal, with all the others present, gives a name ending in
    // :id/tvSubtotal.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to recover from a missing view has to catch NullPointerException,
    // because this method throws no other exception type for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
