/*
 * Binds a container layout that nests three sub-layouts, each bound through its own binding class,
 * plus a navi_holder view. bind finds each nested root by its id in the outer tree and then calls
 * that class's bind on it. A missing view inside a nested layout is therefore reported by the
 * nested bind, while a missing nested root is reported here. Lookups run in the order navi_holder,
 * pop_buy_episode, pop_episode, pop_pay.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PayPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View naviHolder;

  @NonNull
  public final PayDialogBinding buyEpisode;

  @NonNull
  public final EpisodeListBinding episode;

  @NonNull
  public final RechargePopupBinding pay;

  /**
   * Parameter names differ from the fields: popBuyEpisode goes to buyEpisode, popEpisode to
   * episode, and popPay to pay.
   */
  public PayPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View naviHolder,
      @NonNull PayDialogBinding popBuyEpisode, @NonNull EpisodeListBinding popEpisode,
      @NonNull RechargePopupBinding popPay) {
    this.rootView = rootView;
    this.naviHolder = naviHolder;
    this.buyEpisode = popBuyEpisode;
    this.episode = popEpisode;
    this.pay = popPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navi_holder;
      View naviHolder = ViewBindings.findChildViewById(rootView, id);
      if (naviHolder == null) {
        break missingId;
      }

      // The nested root is found as a plain View; PayDialogBinding.bind then casts it to
      // ConstraintLayout and checks its own children.
      id = R.id.pop_buy_episode;
      View popBuyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (popBuyEpisode == null) {
        break missingId;
      }
      // Runs before pop_episode is looked up, so an error inside the buy dialog surfaces before
      // any check of the later sub-layouts.
      PayDialogBinding binding_popBuyEpisode = PayDialogBinding.bind(popBuyEpisode);

      id = R.id.pop_episode;
      View popEpisode = ViewBindings.findChildViewById(rootView, id);
      if (popEpisode == null) {
        break missingId;
      }
      EpisodeListBinding binding_popEpisode = EpisodeListBinding.bind(popEpisode);

      id = R.id.pop_pay;
      View popPay = ViewBindings.findChildViewById(rootView, id);
      if (popPay == null) {
        break missingId;
      }
      RechargePopupBinding binding_popPay = RechargePopupBinding.bind(popPay);

      return new PayPopupBinding((ConstraintLayout) rootView, naviHolder, binding_popBuyEpisode,
          binding_popEpisode, binding_popPay);
    }
    // Only failures of the outer lookups arrive here; exceptions thrown by the nested bind calls
    // propagate directly to the caller.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
