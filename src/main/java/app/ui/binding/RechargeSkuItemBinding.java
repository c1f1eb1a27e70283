/*
 * Binds the recharge SKU item layout: a ConstraintLayout root holding a benefit ImageView, a plain
 * border View, four TextViews for percentage, additional amount, coins and price, and an inner sku
 * container ConstraintLayout. inflate creates the view tree and delegates to bind. bind checks all
 * seven ids in order and returns the holder only if every one resolves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class RechargeSkuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView benefitFlag;

  /**
   * Typed as plain View, so its background or visibility can be changed, but TextView or ImageView
   * methods do not apply without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView percentageFlag;

  @NonNull
  public final TextView skuAdditional;

  @NonNull
  public final TextView skuCoins;

  /**
   * Separate from rootView; the two are different view objects even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout skuContainer;

  @NonNull
  public final TextView skuPrice;

  public RechargeSkuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView benefitFlag, @NonNull View border, @NonNull TextView percentageFlag,
      @NonNull TextView skuAdditional, @NonNull TextView skuCoins,
      @NonNull ConstraintLayout skuContainer, @NonNull TextView skuPrice) {
    this.rootView = rootView;
    this.benefitFlag = benefitFlag;
    this.border = border;
    this.percentageFlag = percentageFlag;
    this.skuAdditional = skuAdditional;
    this.skuCoins = skuCoins;
    this.skuContainer = skuContainer;
    this.skuPrice = skuPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams to the inflater; the root joins it solely through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_recharge_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeSkuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.benefit_flag;
      ImageView benefitFlag = ViewBindings.findChildViewById(rootView, id);
      if (benefitFlag == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.percentage_flag;
      TextView percentageFlag = ViewBindings.findChildViewById(rootView, id);
      if (percentageFlag == null) {
        break missingId;
      }

      id = R.id.sku_additional;
      TextView skuAdditional = ViewBindings.findChildViewById(rootView, id);
      if (skuAdditional == null) {
        break missingId;
      }

      id = R.id.sku_coins;
      TextView skuCoins = ViewBindings.findChildViewById(rootView, id);
      if (skuCoins == null) {
        break missingId;
      }

      id = R.id.sku_container;
      ConstraintLayout skuContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      // sku_price is the last of seven lookups, so if it alone is missing, the six views above are
      // found and then discarded when the throw is reached.
      id = R.id.sku_price;
      TextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children resolve, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id exception.
      return new RechargeSkuItemBinding((ConstraintLayout) rootView, benefitFlag, border,
          percentageFlag, skuAdditional, skuCoins, skuContainer, skuPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
