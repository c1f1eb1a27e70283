/*
 * Wraps the Play Billing client in one shared object that connects on demand, looks up product
 * details, launches one-time and subscription purchases, and has each finished purchase checked by
 * the server. A purchase call does four things in order: it opens the billing screen, creates
 * resultFlow, records currentProductId and then suspends. The wait ends when onPurchasesUpdated
 * verifies the returned purchase and emits one outcome into that flow. Verification acknowledges
 * or consumes the purchase in the background and sends it to Request.payVerify or
 * Request.subscriptionInfo. For subscriptions it also publishes the returned AccountEvent to
 * subscriptionState and schedules a re-query. productDetailsCache is written only by
 * ProductDetailsQueryListener and is read by the purchase, verify and already-owned paths.
 */
package com.lansanix.shortplay.pro

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lansanix.shortplay.pro.common.Storage
import com.lansanix.shortplay.pro.net.Request
import com.lansanix.shortplay.pro.net.isSuccess
import billing.Sku
import billing.SkuInfo
import model.AccountEvent
import util.HandlerProvider
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.lansanix.shortplay.common.AppLog.Logger

/**
 * This object is set as the billing client's listener, so every purchase update for this client
 * arrives in onPurchasesUpdated. Because it is a single object, all callers share one resultFlow
 * and one currentProductId, so only one purchase wait is tracked at a time.
 */
object PayCore : PurchasesUpdatedListener {

    /**
     * A Main-dispatcher scope that is never cancelled here. It runs the background acknowledge and
     * consume jobs, the scheduled refreshes and init, and it is the waiter scope when the Activity
     * is not a LifecycleOwner.
     */
    private val scope = MainScope()

    /**
     * Holds the latest server answer about the subscription, and null after a failed or empty
     * lookup. tryEmit on a StateFlow always succeeds, so each emission simply replaces the value.
     */
    val subscriptionState: MutableStateFlow<AccountEvent?> = MutableStateFlow(null)

    /**
     * Kept so that scheduleRefresh can remove the earlier callback, which leaves only the latest
     * expiry refresh posted.
     */
    private var pendingRefresh: Runnable? = null
    /**
     * Non-null only while recharge or subscribe is waiting. The waiting collector sets it back to
     * null after the first item, so any later tryEmit through ?. is dropped.
     */
    @Volatile
    var resultFlow: MutableSharedFlow<ApiResult<Boolean>>? = null
    /**
     * Product id of the purchase being waited on, and empty otherwise. The already-owned path uses
     * it both as a cache key for the product type and to pick the matching owned purchase.
     */
    @Volatile
    var currentProductId: String = ""
    private var lastPurchase: Purchase? = null

    /**
     * Product details keyed by product id. It is written from billing callbacks and read from
     * coroutines, and entries are never removed, so details stay as first fetched for the life of
     * the process.
     */
    private val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()

    /**
     * Built on first access, so PaySdk.appContext must be set by then. Pending purchases are
     * enabled and this object receives all purchase updates.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(PaySdk.appContext)
            .enablePendingPurchases()
            .setListener(PayCore)
            .build()
    }

    /**
     * Lists owned purchases of one type and keeps only those that pass a check. With needVerify
     * set, each purchase goes through verifyPurchase. Without it, only the type equal to the
     * compared constant is looked up via querySubscriptionInfo. The outcomes are: -1 if billing is
     * not ready within 3 s, the billing error, pair102 when nothing is owned, pair103 when nothing
     * passes, and otherwise the passing list.
     */
    suspend fun queryPurchases(
        productTypeValue: String,
        needVerify: Boolean = true
    ): ApiResult<List<Purchase>> {
        if (!isReady()) {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productTypeValue)
            .build()

        // Turns the async query into a suspension; the callback resumes once with the response and
        // the list.
        val r = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { cont ->
            billingClient.queryPurchasesAsync(queryPurchasesParams) { result, list -> cont.resume(result to list) }
        }
        return if (!r.first.isSuccess) {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", "") + r.first)
            ApiResult.fromBillingResult(r.first)
        } else {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", "") + r.second.size)
            val list = r.second
            // An empty owned list gets its own code, kept apart from the case where purchases
            // exist but none pass.
            if (list.isEmpty()) {
                ApiResult.fromPair(ApiResult.pair102)
            } else {
                val result = mutableListOf<Purchase>()
                list.forEach {
                    // Purchases are checked one after another, so N purchases cost N sequential
                    // server round trips.
                    if (needVerify) {
                        val x = verifyPurchase(it, productTypeValue)
                        if (x.isSuccess) {
                            result.add(x.value!!)
                        }
                    } else {
                        // For any other type with needVerify false the loop adds nothing, so owned
                        // purchases of that type end in pair103.
                        if (productTypeValue == StringDecoder.a("", "")) {
                            val x = querySubscriptionInfo(it)
                            if (x.isSuccess) {
                                result.add((x.value!!))
                            }
                        }
                    }

                }
                if (result.isNotEmpty()) {
                    lastPurchase = result.first()
                    ApiResult.success(result)
                } else {
                    ApiResult.fromPair(ApiResult.pair103)
                }
            }
        }
    }

    /**
     * Re-reads owned purchases without full verification. For the matching type this routes each
     * purchase through querySubscriptionInfo, which emits into subscriptionState. Any failure
     * clears the state to null. The return value is whatever the state holds afterwards, so with
     * several purchases it is the event of the last PURCHASED one looked up.
     */
    suspend fun querySubscription(): AccountEvent? {
        val result = queryPurchases(StringDecoder.a("", ""), false)
        if (!result.isSuccess) {
            subscriptionState.tryEmit(null)
        }
        return subscriptionState.value
    }

    /**
     * Asks the server for the state of one purchase by its first product id and token, without a
     * price. A purchase that is not PURCHASED returns pair101 without touching subscriptionState.
     * An unacknowledged purchase is acknowledged in a job that is not awaited, so the server call
     * goes ahead whatever that job's outcome.
     */
    private suspend fun querySubscriptionInfo(
        purchase: Purchase
    ): ApiResult<Purchase> {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(StringDecoder.a("", "") + purchase.products + StringDecoder.a("", ""))
            return ApiResult.fromPair(ApiResult.pair101)
        }
        if (!purchase.isAcknowledged) {
            scope.launch(Dispatchers.IO) {
                acknowledgePurchase(purchase)
            }
        }
        val accountEvent = Request.subscriptionInfo(
            purchase.products.getOrNull(0) ?: "",
            purchase.purchaseToken
        )
        Logger.log(StringDecoder.a("", "") + purchase.products + " " + accountEvent)
        // The event is tagged with the product id before it is published. A null event is still
        // emitted, and it clears the state.
        accountEvent?.productId = purchase.products.getOrNull(0) ?: ""
        subscriptionState.tryEmit(accountEvent)
        return if (accountEvent != null) {
            // A refresh is scheduled only for a successful event. The delay is expireTime minus
            // Storage.longPref: for example 3,600,000 minus 600,000 gives a re-query after
            // 3,000,000 ms.
            if (accountEvent.isSuccess()) {
                scheduleRefresh(accountEvent.expireTime - Storage.longPref)
            }
            // Success here only means the server answered. An event that reports a failed state is
            // visible only through subscriptionState.
            ApiResult.success(purchase)
        } else {
            ApiResult.fromPair(ApiResult.pairMinus99)
        }
    }

    /**
     * Buys a one-time product and suspends until onPurchasesUpdated delivers the outcome. Details
     * come from the cache or from a fresh query. When neither yields them, the query's code and
     * message are returned, and this includes a query that succeeded with an empty list.
     */
    suspend fun recharge(activity: Activity, sku: Sku): ApiResult<Boolean> {
        Logger.log(StringDecoder.a("", "") + sku)
        // Cleared first so that an early return leaves no stale id for the already-owned path.
        currentProductId = ""
        if (!isReady()) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        var productDetails = productDetailsCache[sku.productId]
        var detailsResult: ApiResult<List<ProductDetails>>? = null
        if (productDetails == null) {
            Logger.log(StringDecoder.a("", ""))
            detailsResult = queryProductDetails(
                productIds = arrayListOf(sku.productId),
                productType = StringDecoder.a("", "")
            )
            productDetails = detailsResult.value?.firstOrNull()
        }
        if (productDetails == null) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(
                detailsResult?.code,
                detailsResult?.message
            )
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        // PaySdk.token goes into the account identifier and the product id into the profile
        // identifier of the flow.
        val obfuscatedAccountId = PaySdk.token

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setIsOfferPersonalized(PaySdk.payConfig.offerPersonalized)
            .setObfuscatedAccountId(obfuscatedAccountId)
            .setObfuscatedProfileId(sku.productId)
            .build()
        // This result only says whether the purchase screen opened; the real outcome arrives later
        // in onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (!result.isSuccess) {
            return ApiResult.fromBillingResult(result)
        }
        // Created only after the screen opened. With replay 1, an outcome emitted before collect
        // starts is still delivered, and DROP_OLDEST means tryEmit never fails.
        resultFlow = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        currentProductId = sku.productId
        // Carries the outcome out of the collector. It starts as pairMinus99, which is what gets
        // returned if the collector is cancelled before any item arrives, for example when the
        // Activity's lifecycle scope ends.
        val apiResult =
            Ref.ObjectRef<ApiResult<Boolean>>().apply {
                element = ApiResult.fromPair(ApiResult.pairMinus99)
            }
        // Wait for the purchase result delivered through onPurchasesUpdated
        val job: Job = (if (activity is LifecycleOwner) activity.lifecycleScope else scope).launch {
            // Takes the first item and then cancels the collector, which ends collect and lets
            // join return. Resetting resultFlow and currentProductId stops later updates from
            // reaching this call.
            resultFlow!!.collect {
                apiResult.element = it
                resultFlow = null
                currentProductId = ""
                this.cancel()
            }
        }

        // There is no timeout, so the caller waits as long as no outcome is emitted and the scope
        // stays alive.
        job.join()

        return apiResult.element!!
    }


    /**
     * Posts one delayed subscription re-query on the HandlerProvider handler, replacing any
     * earlier one. The re-query can schedule the next refresh on success, so refreshes chain as
     * long as the server keeps returning successful events.
     */
    private fun scheduleRefresh(duration: Long) {
        Logger.log(StringDecoder.a("", "") + duration / 1000 + "")
        pendingRefresh?.let { HandlerProvider.get().removeCallbacks(it) }
        pendingRefresh = Runnable {
            scope.launch {
                querySubscription()
            }
        }
        HandlerProvider.get().postDelayed(pendingRefresh!!, duration)
    }

    /**
     * Follows the same steps as recharge, for a subscription SKU, and also chooses an offer from
     * the product's subscription offers.
     */
    suspend fun subscribe(activity: Activity, sku: SkuInfo): ApiResult<Boolean> {
        Logger.log(StringDecoder.a("", "") + sku)
        currentProductId = ""
        if (!isReady()) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        var productDetails = productDetailsCache[sku.productId]
        var detailsResult: ApiResult<List<ProductDetails>>? = null
        if (productDetails == null) {
            Logger.log(StringDecoder.a("", ""))
            detailsResult = queryProductDetails(
                productIds = arrayListOf(sku.productId),
                productType = StringDecoder.a("", "")
            )
            productDetails = detailsResult.value?.firstOrNull()
        }
        if (productDetails == null) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(
                detailsResult?.code,
                detailsResult?.message
            )
        }
        val productDetailsParamsListBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        productDetailsParamsListBuilder.setProductDetails(productDetails)

        // Pick the offer matching the SKU's base plan and offer id
        productDetails.subscriptionOfferDetails
            ?.firstOrNull {
                // A null offerId is compared as an empty string. If no offer matches, no offer
                // token is set and the flow is launched with the details alone.
                it.basePlanId == sku.basePlanId
                        && (it.offerId ?: "") == sku.offerId
            }?.let {
                Logger.log(StringDecoder.a("", "") + it.basePlanId + StringDecoder.a("", "") + it.offerId)
                productDetailsParamsListBuilder.setOfferToken(it.offerToken)
            }

        val productDetailsParamsList = listOf(
            productDetailsParamsListBuilder.build()
        )
        val obfuscatedAccountId = PaySdk.token
        // The base plan id goes into the profile identifier, and verify later reads it back from
        // the purchase to find the pricing phase.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setIsOfferPersonalized(PaySdk.payConfig.offerPersonalized)
            .setObfuscatedAccountId(obfuscatedAccountId)
            .setObfuscatedProfileId(sku.basePlanId)
            .build()
        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        if (!result.isSuccess) {
            return ApiResult.fromBillingResult(result)
        }
        resultFlow = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        currentProductId = sku.productId
        val apiResult =
            Ref.ObjectRef<ApiResult<Boolean>>().apply {
                element = ApiResult.fromPair(ApiResult.pairMinus99)
            }
        // Wait for the purchase result delivered through onPurchasesUpdated
        val job: Job = (if (activity is LifecycleOwner) activity.lifecycleScope else scope).launch {
            resultFlow!!.collect {
                apiResult.element = it
                resultFlow = null
                currentProductId = ""
                this.cancel()
            }
        }

        job.join()

        return apiResult.element!!
    }

    /**
     * Sends one purchase to the server with a price and currency taken from cached or freshly
     * queried details. It returns false when the purchase has no product or no details are found,
     * and true whenever the server returns any event.
     */
    private suspend fun verify(purchase: Purchase, productTypeValue: String): Boolean {
        val productId = purchase.products.firstOrNull() ?: return false
        val productDetails = getProductDetails(
            productId,
            productTypeValue
        ) ?: return false
        // If no offer or pricing phase matches, the price stays 0 and the currency stays empty,
        // and the server call is still made.
        var price = 0L
        var priceText = ""
        var productType = 0
        // productType: 2 for subscriptions, 1 for one-time products, 0 otherwise
        when (productTypeValue) {
            StringDecoder.a("", "") -> {
                // The base plan is read back from the profile identifier that subscribe set, and
                // the first pricing phase of that plan supplies the price. Prices are in micros,
                // so 4,990,000 means 4.99.
                val basePlanId = purchase.accountIdentifiers?.obfuscatedProfileId
                val pricingPhase = productDetails.subscriptionOfferDetails
                    ?.firstOrNull {
                        it.basePlanId == basePlanId
                    }
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()
                if (pricingPhase != null) {
                    price = pricingPhase.priceAmountMicros
                    priceText = pricingPhase.priceCurrencyCode
                }
                productType = 2
            }

            StringDecoder.a("", "") -> {
                val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                if (oneTimePurchaseOfferDetails != null) {
                    price = oneTimePurchaseOfferDetails.priceAmountMicros
                    priceText = oneTimePurchaseOfferDetails.priceCurrencyCode
                }
                productType = 1
            }
        }
        val token = purchase.purchaseToken
        val accountEvent = Request.payVerify(
            productId,
            price,
            priceText,
            token,
            productType
        )
        // Only for this type is the event also published to subscriptionState (a null event
        // included) and a refresh scheduled on success. For other types the event only decides the
        // return value.
        if (productTypeValue == StringDecoder.a("", "")) {
            if (accountEvent != null && accountEvent.isSuccess()) {
                scheduleRefresh(accountEvent.expireTime - Storage.longPref)
            }
            subscriptionState.tryEmit(
                accountEvent
            )
        }
        return accountEvent != null
    }

    /**
     * Checks one purchase. The type comes from the argument, else from the cached details of its
     * first product, else from a default constant. A purchase that is not PURCHASED returns
     * pair101 before anything else. Each known type starts a finishing job that is not awaited,
     * then runs verify: a true result returns the purchase, a false one returns pair104, and an
     * unknown type returns pairMinus99.
     */
    suspend fun verifyPurchase(
        purchase: Purchase,
        productTypeValue: String? = null
    ): ApiResult<Purchase> {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(StringDecoder.a("", "") + purchase.products + StringDecoder.a("", ""))
            return ApiResult.fromPair(ApiResult.pair101)
        }
        val type =
            productTypeValue
                ?: purchase.products.firstOrNull()?.let {
                    productDetailsCache[it]
                }?.productType ?: StringDecoder.a("", "")
        when (type) {
            StringDecoder.a("", "") -> {
                // Acknowledging runs before the server check and regardless of its result, and its
                // BillingResult is discarded.
                scope.launch(Dispatchers.IO) {
                    acknowledgePurchase(purchase)
                }

                val x = verify(purchase, StringDecoder.a("", ""))
                Logger.log(StringDecoder.a("", "") + purchase.products + StringDecoder.a("", "") + x)
                return if (x) {
                    ApiResult.success(purchase)
                } else {
                    ApiResult.fromPair(ApiResult.pair104)
                }
            }

            StringDecoder.a("", "") -> {
                // Consuming lets the same product be bought again. It is started before verify and
                // is not undone if verify fails.
                scope.launch(Dispatchers.IO) {
                    consumePurchase(purchase)
                }

                val x = verify(purchase, StringDecoder.a("", ""))
                Logger.log(StringDecoder.a("", "") + purchase.products + StringDecoder.a("", "") + x)
                return if (x) {
                    ApiResult.success(purchase)
                } else {
                    ApiResult.fromPair(ApiResult.pair104)
                }
            }

            else -> {
                return ApiResult.fromPair(ApiResult.pairMinus99)
            }
        }
    }

    /**
     * Turns each billing update into one ApiResult on resultFlow, and the result is dropped when
     * no call is waiting. There are three cases. An already-owned item is re-queried and verified,
     * any other error emits -2,000,100, and a success verifies each unacknowledged purchase in its
     * own coroutine.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.log(StringDecoder.a("", "") + billingResult + StringDecoder.a("", "") + purchases)

        if (!billingResult.isSuccess) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Look the owned purchase up again and report it for the product being bought
                CoroutineScope(Dispatchers.Main).launch {
                    // currentProductId is read when this coroutine runs. queryPurchases with its
                    // default needVerify already runs verifyPurchase on each owned purchase, so
                    // the target goes through it a second time.
                    val detail = productDetailsCache[currentProductId]
                    val productType = detail?.productType ?: StringDecoder.a("", "")
                    val query = queryPurchases(productType)
                    val purchaseList = query.value
                    Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", "") + query.isSuccess + StringDecoder.a("", "") + purchaseList?.size)
                    if (query.isSuccess) {
                        val target = purchaseList?.firstOrNull { it.products.contains(currentProductId) }
                        if (target != null) {
                            val verified = verifyPurchase(target)
                            if (verified.isSuccess) {
                                // This success is emitted with code 0x7 through successWithCode,
                                // unlike the plain success(true) of a fresh purchase, so callers
                                // can tell the two apart.
                                resultFlow?.tryEmit(ApiResult.successWithCode(true, 0x7))
                            } else {
                                resultFlow?.tryEmit(ApiResult.error(verified.code, verified.message))
                            }
                        } else {
                            resultFlow?.tryEmit(ApiResult.fromPair(ApiResult.pairMinus99))
                        }
                    } else {
                        resultFlow?.tryEmit(ApiResult.error(query.code, query.message))
                    }
                }
                return
            }
            // The billing response code is not passed on; every other failure gets the same code
            // and message.
            resultFlow?.tryEmit(ApiResult.error(-2_000_100, StringDecoder.a("", "")))
            return
        }

        if (purchases?.isNotEmpty() == true) {
            // Acknowledged purchases are skipped, so an update that holds only acknowledged
            // purchases, or a null or empty list, emits nothing and the waiting call keeps
            // waiting. The first coroutine to emit ends the wait.
            purchases.filterNot { it.isAcknowledged }.forEach { purchase ->
                CoroutineScope(Dispatchers.Main).launch {
                    val result = verifyPurchase(purchase)
                    Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", "") + result.isSuccess + StringDecoder.a("", "") + result.value)
                    resultFlow?.tryEmit(
                        if (result.isSuccess) {
                            // The event is reported only for a verified purchase, just before
                            // success is emitted.
                            EventReporter.report(StringDecoder.a("", ""))
                            ApiResult.success(true)
                        } else {
                            ApiResult.error(result.code, result.message)
                        }
                    )
                }
            }
        }
    }

    /**
     * Acknowledges by token and suspends until billing answers. Callers in this object start it in
     * a fire-and-forget job and ignore the result.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        return suspendCancellableCoroutine { cont -> billingClient.acknowledgePurchase(acknowledgePurchaseParams) { cont.resume(it) } }
    }

    /**
     * Resumes true at once when already connected. Otherwise it starts a connection, and the
     * listener resumes it with the setup result. The isActive checks stop a callback that arrives
     * after an isReady timeout from resuming.
     */
    private suspend fun awaitBillingReady(): Boolean = suspendCancellableCoroutine { cont ->
        if (billingClient.isReady) {
            if (cont.isActive) cont.resume(true)
            return@suspendCancellableCoroutine
        }
        Logger.log(StringDecoder.a("", ""))
        billingClient.startConnection(BillingSetupListener(cont))
    }

    /**
     * Consumes by token. Only verifyPurchase calls it, in a job whose result is ignored.
     */
    private suspend fun consumePurchase(
        purchase: Purchase
    ): BillingResult {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        return suspendCancellableCoroutine { cont -> billingClient.consumeAsync(consumeParams) { result, _ -> cont.resume(result) } }
    }

    /**
     * Tries the cache first, then a single-id query, and returns null when the query fails or is
     * empty. A successful query also fills the cache through ProductDetailsQueryListener.
     */
    private suspend fun getProductDetails(
        productId: String,
        productType: String
    ): ProductDetails? {
        var productDetails = productDetailsCache[productId]
        if (productDetails == null) {
            val r =
                queryProductDetails(
                    productIds = arrayListOf(productId),
                    productType = productType
                )
            productDetails = r.value?.firstOrNull()
        }
        return productDetails
    }

    /**
     * Starts the advertising id fetch and a first subscription lookup. The lookup touches
     * billingClient, so PaySdk.appContext must be set before init.
     */
    fun init() {
        Request.fetchAdvertisingIdAsync(PaySdk.appContext)
        // querySubscription waits for billing itself (queryPurchases -> isReady)
        scope.launch(Dispatchers.IO) {
            querySubscription()
        }
    }

    /**
     * A timeout yields null and a failed setup yields false, and the == true check turns both into
     * false.
     */
    private suspend fun isReady(timeout: Long = 3_000L): Boolean {
        return withTimeoutOrNull(timeout) {
            awaitBillingReady()
        } == true
    }

    /**
     * Fetches details for all ids under one product type in a single request. If billing is not
     * connected within 3 s it returns -1. Otherwise it returns the list or the billing error. An
     * id that Play does not know is simply missing, so callers must handle an empty success.
     */
    suspend fun queryProductDetails(
        productIds: List<String>,
        productType: String
    ): ApiResult<List<ProductDetails>> {
        if (!isReady()) {
            Logger.log(StringDecoder.a("", "") + productType + StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        return suspendCancellableCoroutine { cont ->
            val productList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)

            productIds.forEach {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                )
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            // The ids joined with ", " are passed only so the listener can log them.
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                ProductDetailsQueryListener(productIds.joinToString(), cont)
            )

        }
    }

    /**
     * Resumes the waiting query once, with either the details list or an ApiResult built from the
     * billing error. On success each item is cached under its productId before resuming, so the
     * caller already sees them in the cache.
     */
    class ProductDetailsQueryListener(private val productId: String, private val continuation: CancellableContinuation<ApiResult<List<ProductDetails>>>) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
            Logger.log(StringDecoder.a("", "") + productId + StringDecoder.a("", "") + billingResult + StringDecoder.a("", "") + productDetailsList)
            if (billingResult.isSuccess) {
                productDetailsList.forEach { productDetailsCache[it.productId] = it }
                val apiResult = ApiResult.success(productDetailsList)
                if (continuation.isActive) {
                    continuation.resume(apiResult)
                }
            } else {
                val apiResult = ApiResult.fromBillingResult<List<ProductDetails>>(billingResult)
                if (continuation.isActive) {
                    continuation.resume(apiResult)
                }
            }
        }
    }

    /**
     * Links connection setup to awaitBillingReady: setup resumes with its success flag and a
     * disconnect with false. A disconnect after a successful setup finds the continuation already
     * resumed and only logs. The next isReady call then starts a new connection, because
     * billingClient.isReady is false.
     */
    class BillingSetupListener(private val continuationSuspend: CancellableContinuation<Boolean>) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Logger.log(StringDecoder.a("", "") + billingResult)
            if (continuationSuspend.isActive) {
                continuationSuspend.resume(billingResult.isSuccess)
            }
        }

        override fun onBillingServiceDisconnected() {
            Logger.log(StringDecoder.a("", ""))
            if (continuationSuspend.isActive) {
                continuationSuspend.resume(false)
            }
        }
    }
}
