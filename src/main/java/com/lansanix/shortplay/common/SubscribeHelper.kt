/*
 * Drives a payment popup whose root hosts three panels (episode, pay, buyEpisode), with one panel
 * shown at a time. Each show method hides all three panels, shows the root and then animates one
 * panel in. Each close path animates the visible panel out and hides the root only when that
 * animation ends. SKUs are fetched from PaySdk in a coroutine and pushed into a ConcatAdapter that
 * is built once per list. Purchases report their outcome to AnalyticsEvents, show a toast, and
 * refresh account state on success.
 */
package com.lansanix.shortplay.common

import app.list.adapter.MenuAdapter
import app.list.adapter.RechargeSkuAdapter
import app.list.adapter.SkuListAdapter
import app.list.adapter.SkuPriceAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.Sku
import billing.SkuInfo
import com.lansanix.shortplay.R
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.BaseActivity
import com.lansanix.shortplay.ui.vm.Account
import app.ui.binding.LoadingRecyclerBinding
import app.ui.binding.PayDialogBinding
import app.ui.binding.PayPopupBinding
import app.ui.binding.PayRechargeItemBinding
import app.ui.binding.RechargePopupBinding
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SubscribeHelper {

    /**
     * Checks the panels in the fixed order episode, pay, buyEpisode and animates out only the
     * first visible one. The root is hidden in the completion callback, so the panel stays drawn
     * while it animates. If no panel is visible, the root is hidden at once.
     */
    private fun hideVisiblePanel(popup: PayPopupBinding, view: View) {
        if (popup.episode.root.isVisible) {
            popup.episode.root.hideWithAnimation(
            ) {
                popup.root.hide()
            }
            return
        }
        if (popup.pay.root.isVisible) {
            popup.pay.root.hideWithAnimation(
            ) {
                popup.root.hide()
            }
            return
        }
        if (popup.buyEpisode.root.isVisible) {
            popup.buyEpisode.root.hideWithAnimation(
            ) {
                popup.root.hide()
            }
            return
        }
        popup.root.hide()
    }

    /**
     * Close button of the episode panel; it uses the same end-of-animation root hide as
     * hideVisiblePanel.
     */
    private fun onEpisodeCloseClick(popup: PayPopupBinding, view: View) {
        popup.episode.root.hideWithAnimation(
        ) {
            popup.root.hide()
        }
    }

    /**
     * Close button of the pay panel; the root is hidden only after the panel's animation finishes.
     */
    private fun onPayCloseClick(popup: PayPopupBinding, view: View) {
        popup.pay.root.hideWithAnimation(
        ) {
            popup.root.hide()
        }
    }

    /**
     * Close button of the buyEpisode panel; the root is hidden only after the panel's animation
     * finishes.
     */
    private fun onBuyEpisodeCloseClick(popup: PayPopupBinding, view: View) {
        popup.buyEpisode.root.hideWithAnimation(
        ) {
            popup.root.hide()
        }
    }

    /**
     * Handler for the restore button. The refresh is launched without waiting, and its result is
     * not read here.
     */
    private fun onPaySdkRefresh(view: View) {
        MainScope().launch {
            PaySdk.refreshUserState()
        }
    }

    /**
     * The caller's callback is handed on unchanged, so its success flag comes from
     * Account.unlockEpisode.
     */
    private fun onUnlockEpisodeClick(
        info: EpisodeInfo, function: (success: Boolean) -> Unit,
        view: View
    ) {
        Account.unlockEpisode("", info, function)
    }

    /**
     * Stores both that a choice was made and the choice itself, so the first-use default in
     * bindEpisodeViews does not apply again.
     */
    private fun onAutoNextChanged(button: CompoundButton, isChecked: Boolean) {
        AppPrefs.isAutoNextSet = true
        AppPrefs.isAutoNext = isChecked
    }

    /**
     * Acts only when the root and the episode panel are both visible; any other visible panel is
     * left as it is.
     */
    fun hideBottomIfVisible(popup: PayPopupBinding) {
        if (popup.root.isVisible) {
            if (popup.episode.root.isVisible) {
                popup.episode.root.hideWithAnimation(
                ) {
                    popup.root.hide()
                }
                return
            }
        }
    }

    fun hideEpisodeLayout(popup: PayPopupBinding) {
        popup.episode.root.hideWithAnimation(
        ) {
            popup.root.hide()
        }
    }

    /**
     * Wires the backdrop tap and each panel's close button. Each call replaces the listeners set
     * by the previous one.
     */
    fun bindClickListeners(popup: PayPopupBinding) {
        popup.root.setOnClickListener {
            hideVisiblePanel(popup, it)
        }
        popup.episode.close.setOnClickListener {
            onEpisodeCloseClick(popup, it)
        }
        popup.pay.close.setOnClickListener {
            onPayCloseClick(popup, it)
        }
        popup.buyEpisode.close.setOnClickListener {
            onBuyEpisodeCloseClick(popup, it)
        }
    }

    fun bindRechargeViews(popup: RechargePopupBinding) {
        // Reads the current values of userFlow and configFlow once. The texts do not follow later
        // changes, so call this again to refresh them. A user without rechargeUser shows 0 coins.
        val rechargeUser = Account.userFlow.value.rechargeUser
        val coins = rechargeUser?.goldCoin ?: 0

        popup.userCoins.text = popup.root.context.getString(
            R.string.recharge_total_coins,
            coins
        )
        popup.unitPrice.text = popup.root.context.getString(
            R.string.recharge_price_per_coins,
            Account.configFlow.value.unlockAmount
        )
        popup.restore.setOnClickListener {
            onPaySdkRefresh(it)
        }
    }

    @SuppressLint("")
    fun bindEpisodeViews(
        popup: PayDialogBinding,
        dramaInfo: DramaInfo,
        episode: EpisodeInfo,
        function: (success: Boolean) -> Unit
    ) {
        // Balance and price are read once at bind time.
        val balance = Account.goldCoin
        val coins = Account.unlockAmount
        // On first use the option is stored as switched on
        val autoNext = if (AppPrefs.isAutoNextSet) {
            AppPrefs.isAutoNext
        } else {
            AppPrefs.isAutoNextSet = true
            AppPrefs.isAutoNext = true
            true
        }
        // The checked state is set before the listener below is attached, so this first assignment
        // of the bind does not call onAutoNextChanged.
        popup.checkBox.isChecked = autoNext
        popup.userCoinsBalance.text = popup.root.context.getString(
            R.string.recharge_total_coins,
            balance
        )
        popup.price.text = coins.toString()

        // The episode index falls back to 1 when the episode number is null.
        popup.episodeInfo.text = dramaInfo.name + " " +
                popup.root.context.getString(
                    R.string.episode_index,
                    episode.episode ?: 1
                )

        // Each tap starts a new unlock request with the same episode and callback.
        popup.button.setOnClickListener {
            onUnlockEpisodeClick(episode, function, it)
        }

        popup.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onAutoNextChanged(button, isChecked)
        }
    }

    /**
     * Shows the loading indicator, then queries subscription SKUs and recharge SKUs one after the
     * other. It then shows either the retry view or the filled list. In both cases function is
     * invoked on the main thread.
     */
    fun loadData(popup: LoadingRecyclerBinding, showTitle: Boolean, function: (() -> Unit)?) {
        MainScope().launch {
            withContext(Dispatchers.Main) {
                // Cast picks the View extension instead of the indicator's own show()
                (popup.loading as View).show()
            }
            val subscriptions = PaySdk.querySubscriptionSkus()
            val recharges = PaySdk.queryRechargeSkus()
            val skuList = ArrayList<Sku>()
            // Recharge SKUs are kept only when the query succeeded and returned at least one item.
            if (recharges.isSuccess && (recharges.value?.size ?: 0) > 0) {
                recharges.value?.let {
                    skuList.addAll(it)
                }
            }

            // The retry view appears only when subscriptions failed or came back empty and there
            // are also no recharge SKUs. For example, a failed subscription query with three
            // recharge SKUs still goes on to the list branch.
            if ((!subscriptions.isSuccess || !((subscriptions.value?.size ?: 0) > 0)) && skuList.size <= 0) {
                withContext(Dispatchers.Main) {
                    (popup.loading as View).hide()
                    function?.invoke()
                    popup.recyclerView.hide()

                    popup.retry.root.show()

                    popup.retry.retryBtn.setOnClickListener {
                        onRetryClick(popup, showTitle, function, it)
                    }
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                (popup.loading as View).hide()
                popup.recyclerView.show()
                popup.retry.root.hide()
                val first = subscriptions.value?.get(0) ?: return@withContext

                // The ConcatAdapter and layout manager are created only when the list has no
                // adapter yet. Later calls reuse them and only push new data. The constructor
                // order sets the row order: price, then list, then menu.
                var adapter = popup.recyclerView.adapter
                if (adapter == null) {
                    adapter = ConcatAdapter(
                        SkuPriceAdapter(),
                        SkuListAdapter(),
                        MenuAdapter()
                    )
                    popup.recyclerView.layoutManager =
                        LinearLayoutManager(popup.root.context, RecyclerView.VERTICAL, false)
                    popup.recyclerView.adapter = adapter
                }
                // The report tag comes from the root view's tag, and an empty tag is used when
                // none is set. A tag that is set must be a String for this cast to succeed.
                val tag = ((popup.root.tag ?: "") as String)
                AppLog.log("Report tag:${tag}")
                if (adapter is ConcatAdapter) {
                    // Only the price and list adapters receive data here; MenuAdapter is left
                    // unchanged.
                    adapter.adapters.forEach {
                        if (it is SkuPriceAdapter) {
                            it.setTag(tag)
                            it.setSku(first, showTitle)
                        } else if (it is SkuListAdapter) {
                            it.setTag(tag)
                            it.setSkus(showTitle, skuList)
                        }
                    }
                }
                function?.invoke()
            }
        }
    }

    /**
     * Shows the activity's loading overlay when the context is a BaseActivity, then reloads with
     * the same title flag. The wrapped function still runs after the reload.
     */
    private fun onRetryClick(
        popup: LoadingRecyclerBinding,
        showTitle: Boolean,
        function: (() -> Unit)?,
        view: View
    ) {
        if (view.context is BaseActivity) {
            (view.context as BaseActivity).showLoading()
        }
        loadData(popup, showTitle) {
            function?.invoke()
        }
    }

    /**
     * Returns early unless the item's context is a BaseActivity. The report parameters are read
     * from the adapter after the purchase returns. Both outcomes send the same report, which
     * differs only in the final success flag.
     */
    fun recharge(
        holder: PayRechargeItemBinding,
        adapter: RechargeSkuAdapter,
        item: Sku
    ) {
        MainScope().launch {
            val activity = holder.root.context
            if (activity !is BaseActivity) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                activity.showLoading()
            }

            val purchaseRecharge = PaySdk.purchaseRecharge(activity, item)
            val parseParams = adapter.parseParams()
            if (purchaseRecharge.isSuccess) {
                // The second argument goes through toInt, so the value from the map, or its
                // fallback, must be an integer string; otherwise toInt throws.
                AnalyticsEvents.trackPayment(
                    parseParams[StringDecoder.decode("", "")] ?: "",
                    (parseParams[StringDecoder.decode("", "")]
                        ?: StringDecoder.decode("", "")).toInt(),
                    parseParams[StringDecoder.decode("", "")] ?: "",
                    item.price,
                    StringDecoder.decode("", ""),
                    true
                )
                ToastHelper.showToastById(R.string.toast_recharge_success)

                // Reloads the user so the coin balance includes the recharge.
                Account.queryUser()
            } else {
                AnalyticsEvents.trackPayment(
                    parseParams[StringDecoder.decode("", "")] ?: "",
                    (parseParams[StringDecoder.decode("", "")]
                        ?: StringDecoder.decode("", "")).toInt(),
                    parseParams[StringDecoder.decode("", "")] ?: "",
                    item.price,
                    StringDecoder.decode("", ""),
                    false
                )
                ToastHelper.showToastById(R.string.toast_recharge_fail)
            }

            withContext(Dispatchers.Main) {
                activity.dismissLoading()
            }
            // Clears the selection after the overlay is dismissed, on both outcomes, so another
            // item can be picked.
            adapter.resetSelection()
        }
    }

    /**
     * The close callback is passed to bindEpisodeViews as its unlock-result callback. Views are
     * bound before the panel animates in, so the content is already filled when it becomes
     * visible.
     */
    fun showEpisodePanel(
        popup: PayPopupBinding,
        dramaInfo: DramaInfo,
        episode: EpisodeInfo,
        function: (close: Boolean) -> Unit
    ) {
        popup.buyEpisode.root.hide()
        popup.episode.root.hide()
        popup.pay.root.hide()
        popup.root.show()
        bindEpisodeViews(popup.buyEpisode, dramaInfo, episode, function)
        popup.buyEpisode.root.showWithAnimation()
    }

    /**
     * Shows the episode panel without binding any data; the close handlers and hideBottomIfVisible
     * treat this panel as the one to hide.
     */
    fun showRechargeLayout(popup: PayPopupBinding) {
        popup.buyEpisode.root.hide()
        popup.pay.root.hide()
        popup.episode.root.hide()
        popup.root.show()
        popup.episode.root.showWithAnimation()
    }

    /**
     * Animates the pay panel in, fills the coin texts, then loads SKUs into pay.subLayout. Once
     * loading finishes, removeLoginAdapter drops the price row for subscribed users.
     */
    fun showVipPop(popup: PayPopupBinding) {
        popup.root.show()
        popup.buyEpisode.root.hide()
        popup.episode.root.hide()
        popup.pay.root.hide()
        popup.pay.root.showWithAnimation()
        bindRechargeViews(popup.pay)
        loadData(
            popup.pay.subLayout,
            false
        ) {
            removeLoginAdapter(popup.pay.subLayout)
        }
    }

    /**
     * The overlay is shown before the coroutine starts and is dismissed on the main thread after
     * either outcome. On success the product id is reported once, the payment is tracked, and the
     * user state is refreshed.
     */
    public fun subscribe(
        activity: Activity,
        sku: SkuInfo,
        reportParams: Map<String, String>
    ) {
        if (activity is BaseActivity) {
            activity.showLoading()
        }

        MainScope().launch {
            val purchaseSubscription = PaySdk.purchaseSubscription(activity, sku)
            if (purchaseSubscription.isSuccess) {
                // Locale.ROOT keeps the lowercased id the same on every device locale. For
                // example, "PLAN_I" gives "plan_i" even where a Turkish locale would produce a
                // dotless ı.
                val lowerCase = sku.productId.lowercase(
                    Locale.ROOT
                )
                AnalyticsEvents.reportOnce("" + lowerCase)
                AnalyticsEvents.trackPayment(
                    reportParams[StringDecoder.decode("", "")] ?: "",
                    (reportParams[StringDecoder.decode("", "")]
                        ?: StringDecoder.decode("", "")).toInt(),
                    reportParams[StringDecoder.decode("", "")] ?: "",
                    sku.price(),
                    StringDecoder.decode("", ""),
                    true
                )
                ToastHelper.showToastById(R.string.toast_sub_success)
                PaySdk.refreshUserState()
            } else {
                AnalyticsEvents.trackPayment(
                    reportParams[StringDecoder.decode("", "")] ?: "",
                    (reportParams[StringDecoder.decode("", "")]
                        ?: StringDecoder.decode("", "")).toInt(),
                    reportParams[StringDecoder.decode("", "")] ?: "",
                    sku.price(),
                    StringDecoder.decode("", ""),
                    false
                )
                ToastHelper.showToastById(R.string.toast_sub_fail)
            }
            withContext(Dispatchers.Main) {
                if (activity is BaseActivity) {
                    activity.dismissLoading()
                }
            }
        }
    }

    /**
     * Does nothing unless the account is subscribed. It finds the last SkuPriceAdapter child of
     * the list's ConcatAdapter and removes it. Because loadData adds the price adapter first, the
     * remaining rows shift up, and position 0 is then notified.
     */
    fun removeLoginAdapter(subLayout: LoadingRecyclerBinding) {
        if (!Account.isSubscribed()) {
            return
        }
        val adapter = subLayout.recyclerView.adapter
        if (adapter is ConcatAdapter) {
            var priceAdapter: SkuPriceAdapter? = null
            for (child in adapter.adapters) {
                if (child is SkuPriceAdapter) {
                    priceAdapter = child
                }
            }
            if (priceAdapter != null) {
                adapter.removeAdapter(priceAdapter)
                adapter.notifyItemChanged(0)
            }
        }
    }
}
