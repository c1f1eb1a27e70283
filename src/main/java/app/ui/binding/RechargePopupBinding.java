/*
 * Binds a recharge panel with balance header and user coin labels, a unit price label, a close
 * image, a restore text and a nested sub-layout bound with LoadingRecyclerBinding. It has no
 * inflate, so it is bound to an existing view; PayPopupBinding does this for the view with id
 * pop_buy_pay. bind looks up the ids in order and binds the nested sub-layout as soon as it is
 * found. It throws a NullPointerException naming the first missing outer id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RechargePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceHeader;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView restore;

  /**
   * Nested binding for the view with id sub_layout, created by LoadingRecyclerBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final LoadingRecyclerBinding subLayout;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView userCoins;

  public RechargePopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceHeader,
      @NonNull ImageView close, @NonNull TextView restore, @NonNull LoadingRecyclerBinding subLayout,
      @NonNull TextView unitPrice, @NonNull TextView userCoins) {
    this.rootView = rootView;
    this.balanceHeader = balanceHeader;
    this.close = close;
    this.restore = restore;
    this.subLayout = subLayout;
    this.unitPrice = unitPrice;
    this.userCoins = userCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_header;
      TextView balanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (balanceHeader == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The restore field is read from the id resotre, so the layout must define a TextView under
      // exactly that id.
      id = R.id.resotre;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      // Found as a plain View and handed to LoadingRecyclerBinding.bind, which produces the typed
      // nested binding.
      View subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }
      // Called before unit_price and user_coins are checked, so any exception from the nested bind
      // comes first and does not pass through the throw below.
      LoadingRecyclerBinding binding_subLayout = LoadingRecyclerBinding.bind(subLayout);

      id = R.id.unit_price;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.user_coins;
      TextView userCoins = ViewBindings.findChildViewById(rootView, id);
      if (userCoins == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RechargePopupBinding((ConstraintLayout) rootView, balanceHeader, close, restore,
          binding_subLayout, unitPrice, userCoins);
    }
    // Example: without user_coins, every earlier lookup succeeds, id equals R.id.user_coins, and
    // the message ends with package:id/user_coins.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
