/*
 * Binds the pay agreements item layout: a ConstraintLayout root holding three TextViews tied to
 * the privacy, recharge agreement and terms of service ids. inflate creates the view tree and
 * hands it to bind. bind looks up the three children in that order and returns a holder of final
 * fields, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class PayAgreementsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView urlPrivacy;

  @NonNull
  public final TextView urlRechargeAgreement;

  @NonNull
  public final TextView urlTermsOfService;

  public PayAgreementsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView urlPrivacy, @NonNull TextView urlRechargeAgreement,
      @NonNull TextView urlTermsOfService) {
    this.rootView = rootView;
    this.urlPrivacy = urlPrivacy;
    this.urlRechargeAgreement = urlRechargeAgreement;
    this.urlTermsOfService = urlTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAgreementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so parent only supplies LayoutParams to the inflater; the optional
    // addView below is the only place the root joins the parent, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_pay_agreements_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAgreementsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.url_privacy;
      TextView urlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (urlPrivacy == null) {
        break missingId;
      }

      id = R.id.url_recharge_agreement;
      TextView urlRechargeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (urlRechargeAgreement == null) {
        break missingId;
      }

      id = R.id.url_terms_of_service;
      TextView urlTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (urlTermsOfService == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type makes
      // bind throw ClassCastException even after all three children were found.
      return new PayAgreementsItemBinding((ConstraintLayout) rootView, urlPrivacy,
          urlRechargeAgreement, urlTermsOfService);
    }
    // If url_privacy and url_recharge_agreement resolve but url_terms_of_service does not, id is
    // R.id.url_terms_of_service and that full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
