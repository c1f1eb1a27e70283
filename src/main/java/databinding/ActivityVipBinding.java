/*
 * Binds the views of the VIP pay screen. inflate always inflates R.layout.layout_subscribe_pay
 * detached, adds it to the parent if asked, and passes the root to bind. bind finds eleven
 * required children: the close, pay and restore buttons, the SKU container, and the text views for
 * agreement, period, price, price off, description, detail and title. The resulting holder keeps
 * them and the root as final fields. Any missing child stops binding with a NullPointerException
 * built from a decoded prefix and that child's resource name.
 */
package databinding;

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

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnRestore;

  /**
   * Typed ConstraintLayout, so the child with id layout_sku must be one; any other view class
   * fails with a ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout layoutSku;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOff;

  @NonNull
  public final TextView tvSkuDescription;

  @NonNull
  public final TextView tvSkuDetail;

  @NonNull
  public final TextView tvSkuTitle;

  /**
   * Public, so a caller can build the holder from views it found itself; unlike bind, this
   * constructor checks nothing.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnPay, @NonNull TextView btnRestore, @NonNull ConstraintLayout layoutSku,
      @NonNull TextView tvAgreement, @NonNull TextView tvPeriod, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOff, @NonNull TextView tvSkuDescription,
      @NonNull TextView tvSkuDetail, @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.btnRestore = btnRestore;
    this.layoutSku = layoutSku;
    this.tvAgreement = tvAgreement;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvPriceOff = tvPriceOff;
    this.tvSkuDescription = tvSkuDescription;
    this.tvSkuDetail = tvSkuDetail;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching, so inflate returns the root rather
    // than the parent; the parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_subscribe_pay, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // The order of the lookups decides which id is reported when several children are missing: the
    // first one in this sequence, so btn_close before btn_pay and so on.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.layout_sku;
      // Like every lookup here, the declared type is the cast target, so a child of another view
      // class throws a ClassCastException instead of taking the missing-id path.
      ConstraintLayout layoutSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutSku == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_off;
      TextView tvPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOff == null) {
        break missingId;
      }

      id = R.id.tv_sku_description;
      TextView tvSkuDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDescription == null) {
        break missingId;
      }

      id = R.id.tv_sku_detail;
      TextView tvSkuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDetail == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      TextView tvSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, btnClose, btnPay, btnRestore,
          layoutSku, tvAgreement, tvPeriod, tvPrice, tvPriceOff, tvSkuDescription, tvSkuDetail,
          tvSkuTitle);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_price is absent, the message is the decoded prefix followed by a resource
    // name ending in id/tv_price.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
