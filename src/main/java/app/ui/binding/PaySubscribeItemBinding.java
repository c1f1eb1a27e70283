/*
 * Binds the pay subscribe item layout: a ConstraintLayout root with thirteen required children,
 * namely two nested ConstraintLayouts, two ConstraintLayout Groups, one ImageView and eight
 * TextViews. inflate creates the tree and passes it to bind. bind checks the ids one by one in the
 * order written there and builds the holder only after all thirteen resolve. The holder's final
 * fields point at the inflated views themselves, so setting text or visibility through them
 * changes those views directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class PaySubscribeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView endingText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView skuFreeDays;

  @NonNull
  public final TextView skuPeriod;

  @NonNull
  public final TextView skuPrice;

  /**
   * A ConstraintLayout nested inside the root; findChildViewById searches the whole tree below
   * rootView, so views inside this container are also found by their ids.
   */
  @NonNull
  public final ConstraintLayout skuPriceContainer;

  /**
   * A Group draws nothing itself; in ConstraintLayout it applies its visibility to the views it
   * references, so toggling this field affects several views at once.
   */
  @NonNull
  public final Group skuPriceNormal;

  /**
   * The same kind of helper as skuPriceNormal; which views each Group covers is set in the layout,
   * not in this class.
   */
  @NonNull
  public final Group skuPriceTrial;

  @NonNull
  public final TextView skuSubPrice;

  @NonNull
  public final ImageView subScribediamond;

  @NonNull
  public final ConstraintLayout subscribeCard;

  @NonNull
  public final TextView title;

  public PaySubscribeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endingText,
      @NonNull TextView headingText, @NonNull TextView payBtn, @NonNull TextView skuFreeDays,
      @NonNull TextView skuPeriod, @NonNull TextView skuPrice,
      @NonNull ConstraintLayout skuPriceContainer, @NonNull Group skuPriceNormal,
      @NonNull Group skuPriceTrial, @NonNull TextView skuSubPrice,
      @NonNull ImageView subScribediamond, @NonNull ConstraintLayout subscribeCard,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endingText = endingText;
    this.headingText = headingText;
    this.payBtn = payBtn;
    this.skuFreeDays = skuFreeDays;
    this.skuPeriod = skuPeriod;
    this.skuPrice = skuPrice;
    this.skuPriceContainer = skuPriceContainer;
    this.skuPriceNormal = skuPriceNormal;
    this.skuPriceTrial = skuPriceTrial;
    this.skuSubPrice = skuSubPrice;
    this.subScribediamond = subScribediamond;
    this.subscribeCard = subscribeCard;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySubscribeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      // The field endingText is filled from the id endinging_text; a rename on either side must
      // keep this pairing in step with the layout.
      id = R.id.endinging_text;
      TextView endingText = ViewBindings.findChildViewById(rootView, id);
      if (endingText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.sku_free_days;
      TextView skuFreeDays = ViewBindings.findChildViewById(rootView, id);
      if (skuFreeDays == null) {
        break missingId;
      }

      id = R.id.sku_period;
      TextView skuPeriod = ViewBindings.findChildViewById(rootView, id);
      if (skuPeriod == null) {
        break missingId;
      }

      id = R.id.sku_price;
      TextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_price_container;
      ConstraintLayout skuPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceContainer == null) {
        break missingId;
      }

      id = R.id.sku_price_normal;
      // The lookup's generic return is assigned to Group, so if the view with this id is some
      // other class, a ClassCastException is thrown at this assignment.
      Group skuPriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceNormal == null) {
        break missingId;
      }

      id = R.id.sku_price_trial;
      Group skuPriceTrial = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceTrial == null) {
        break missingId;
      }

      id = R.id.sku_sub_price;
      TextView skuSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuSubPrice == null) {
        break missingId;
      }

      id = R.id.sub_scribediamond;
      ImageView subScribediamond = ViewBindings.findChildViewById(rootView, id);
      if (subScribediamond == null) {
        break missingId;
      }

      id = R.id.subscribe_card;
      ConstraintLayout subscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCard == null) {
        break missingId;
      }

      // title is checked last, so a layout missing only title still runs the twelve earlier
      // lookups before throwing with R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All thirteen children are non-null here; the cast of rootView to ConstraintLayout is the
      // last step that can fail.
      return new PaySubscribeItemBinding((ConstraintLayout) rootView, endingText, headingText,
          payBtn, skuFreeDays, skuPeriod, skuPrice, skuPriceContainer, skuPriceNormal, skuPriceTrial,
          skuSubPrice, subScribediamond, subscribeCard, title);
    }
    // Example: if sku_price_container is absent, the six earlier lookups succeed, id is
    // R.id.sku_price_container, and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
