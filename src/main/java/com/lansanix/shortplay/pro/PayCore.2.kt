package com.lansanix.shortplay.pro

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClientStateListener
import com.lansanix.shortplay.pro.net.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.lansanix.shortplay.pro.common.Storage
import com.lansanix.shortplay.pro.net.Request
import com.lansanix.shortplay.pro.net.isSuccess
import model.AccountEvent
import model.Sku
import model.SkuInfo
import util.HandlerProvider
import com.lansanix.shortplay.common.AppLog.Logger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.u0_2
import kotlinx.coroutines.withTimeoutOrNull
import w3.e_2
import w3.g_2
import w3.i_2
import w3.j_2
import w3.l_2
import w3.m_2
import w3.q_2
import w3.r_2
import w3.s_2

internal object PayCore : q_2 {

    private val scope = MainScope()

    val subscriptionState: MutableStateFlow<AccountEvent?> = MutableStateFlow(null)

    private var pendingRefresh: Runnable? = null
    private var resultFlow: MutableSharedFlow<ApiResult<Boolean>>? = null

    private var currentProductId = ""
    private var lastPurchase: Purchase? = null

    private val productDetailsCache = mutableMapOf<String, m_2>()

    private val billingClient: e_2 by lazy {
        e_2.i(PaySdk.appContext)
            .c(this)
            .b(
                w3.d_2.i()
                    .b()
                    .c().a()
            ).a()
    }

    suspend fun queryPurchases(
        productTypeValue: String,
        needVerify: Boolean = true
    ): ApiResult<List<Purchase>> {
        if (!isReady()) {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        val queryPurchasesParams = s_2.a()
            .b(productTypeValue)
            .a()

        val r = g_2.c(billingClient, queryPurchasesParams)
        return if (!r.a().isSuccess) {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", "") + r.a())
            ApiResult.fromBillingResult(r.a())
        } else {
            Logger.log(StringDecoder.a("", "") + productTypeValue + StringDecoder.a("", "") + r.b().size)
            val list = r.b()
            if (list.isEmpty()) {
                ApiResult.fromPair(ApiResult.pair102)
            } else {
                val result = mutableListOf<Purchase>()
                list.forEach {
                    if (needVerify) {
                        val x = verifyPurchase(it, productTypeValue)
                        if (x.isSuccess) {
                            result.add(x.value!!)
                        }
                    } else {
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

    suspend fun querySubscription(): AccountEvent? {
        val result = queryPurchases(StringDecoder.a("", ""), false)
        if (!result.isSuccess) {
            subscriptionState.tryEmit(null)
        }
        return subscriptionState.value
    }

    private suspend fun querySubscriptionInfo(
        purchase: Purchase
    ): ApiResult<Purchase> {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Logger.log(StringDecoder.a("", "") + purchase.products + StringDecoder.a("", ""))
            return ApiResult.fromPair(ApiResult.pair101)
        }
        if (!purchase.isAcknowledged) {
            scope.launch(u0_2.b()) {
                acknowledgePurchase(purchase)
            }
        }
        val accountEvent = Request.fetchSubscriptionInfo(
            purchase.products.getOrNull(0) ?: "",
            purchase.purchaseToken
        )
        Logger.log(StringDecoder.a("", "") + purchase.products + " " + accountEvent)
        accountEvent?.productId = purchase.products.getOrNull(0) ?: ""
        subscriptionState.tryEmit(accountEvent)
        return if (accountEvent != null) {
            if (accountEvent.isActive) {
                scheduleRefresh(accountEvent.expireTime - Storage.longPref)
            }
            ApiResult.success(purchase)
        } else {
            ApiResult.fromPair(ApiResult.pairMinus99)
        }
    }

    suspend fun recharge(activity: Activity, sku: Sku): ApiResult<Boolean> {
        Logger.log(StringDecoder.a("", "") + sku)
        currentProductId = ""
        if (!isReady()) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        var productDetails = productDetailsCache[sku.productId]
        var detailsResult: ApiResult<List<m_2>>? = null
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
            i_2.b_2.a()
                .c(productDetails)
                .a()
        )
        val obfuscatedAccountId = PaySdk.token

        val billingFlowParams = i_2.a()
            .e(productDetailsParamsList)
            .b(PaySdk.payConfig.offerPersonalized)
            .c(obfuscatedAccountId)
            .d(sku.productId)
            .a()
        val result = billingClient.d(activity, billingFlowParams)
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

    suspend fun subscribe(activity: Activity, sku: SkuInfo): ApiResult<Boolean> {
        Logger.log(StringDecoder.a("", "") + sku)
        currentProductId = ""
        if (!isReady()) {
            Logger.log(StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        var productDetails = productDetailsCache[sku.productId]
        var detailsResult: ApiResult<List<m_2>>? = null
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
        val productDetailsParamsListBuilder = i_2.b_2.a()
        productDetailsParamsListBuilder.c(productDetails)

        // Pick the offer matching the SKU's base plan and offer id
        productDetails.d()
            ?.firstOrNull {
                it.a() == sku.basePlanId
                        && (it.b() ?: "") == sku.offerId
            }?.let {
                Logger.log(StringDecoder.a("", "") + it.a() + StringDecoder.a("", "") + it.b())
                productDetailsParamsListBuilder.b(it.c())
            }

        val productDetailsParamsList = listOf(
            productDetailsParamsListBuilder.a()
        )
        val obfuscatedAccountId = PaySdk.token
        val billingFlowParams = i_2.a()
            .e(productDetailsParamsList)
            .b(PaySdk.payConfig.offerPersonalized)
            .c(obfuscatedAccountId)
            .d(sku.basePlanId)
            .a()
        val result = billingClient.d(activity, billingFlowParams)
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

    private suspend fun verify(purchase: Purchase, productTypeValue: String): Boolean {
        val productId = purchase.products.firstOrNull() ?: return false
        val productDetails = getProductDetails(
            productId,
            productTypeValue
        ) ?: return false
        var price = 0L
        var priceText = ""
        var productType = 0
        // productType: 2 for subscriptions, 1 for one-time products, 0 otherwise
        when (productTypeValue) {
            StringDecoder.a("", "") -> {
                val basePlanId = purchase.accountIdentifiers?.a()
                val pricingPhase = productDetails.d()
                    ?.firstOrNull {
                        it.a() == basePlanId
                    }
                    ?.d()
                    ?.a()
                    ?.firstOrNull()
                if (pricingPhase != null) {
                    price = pricingPhase.c()
                    priceText = pricingPhase.d()
                }
                productType = 2
            }

            StringDecoder.a("", "") -> {
                val oneTimePurchaseOfferDetails = productDetails.a()
                if (oneTimePurchaseOfferDetails != null) {
                    price = oneTimePurchaseOfferDetails.b()
                    priceText = oneTimePurchaseOfferDetails.c()
                }
                productType = 1
            }
        }
        val token = purchase.purchaseToken
        val accountEvent = Request.verifyPayment(
            productId,
            price,
            priceText,
            token,
            productType
        )
        if (productTypeValue == StringDecoder.a("", "")) {
            if (accountEvent != null && accountEvent.isActive) {
                scheduleRefresh(accountEvent.expireTime - Storage.longPref)
            }
            subscriptionState.tryEmit(
                accountEvent
            )
        }
        return accountEvent != null
    }

    private suspend fun verifyPurchase(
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
                }?.c() ?: StringDecoder.a("", "")
        when (type) {
            StringDecoder.a("", "") -> {
                scope.launch(u0_2.b()) {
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
                scope.launch(u0_2.b()) {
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

    override fun a(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Logger.log(StringDecoder.a("", "") + billingResult + StringDecoder.a("", "") + purchases?.size)
        when (billingResult.responseCode) {
            // OK
            0 -> {
                val purchase =
                    purchases?.firstOrNull {
                        it.products.contains(currentProductId)
                    } ?: purchases?.firstOrNull()
                if (purchase == null) {
                    Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", ""))
                    resultFlow?.tryEmit(ApiResult.fromPair(ApiResult.pair102))
                } else {
                    scope.launch(u0_2.b()) {
                        val result = verifyPurchase(purchase)
                        resultFlow?.tryEmit(
                            if (result.isSuccess) ApiResult.success(true)
                            else ApiResult.error(result.code, result.message)
                        )
                    }
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", ""))
                scope.launch(u0_2.b()) {
                    querySubscription()
                }
            }

            else -> {
                resultFlow?.tryEmit(
                    ApiResult.fromBillingResult(billingResult)
                )
            }
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        val acknowledgePurchaseParams =
            w3.b_2.b()
                .b(purchase.purchaseToken)
                .a()
        return g_2.a(billingClient, acknowledgePurchaseParams)
    }

    private suspend fun awaitBillingReady(): Boolean = suspendCancellableCoroutine { cont ->
        if (billingClient.c()) {
            if (cont.isActive) cont.resume(true)
            return@suspendCancellableCoroutine
        }
        Logger.log(StringDecoder.a("", ""))
        billingClient.h(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (cont.isActive) {
                    cont.resume(billingResult.isSuccess)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private suspend fun consumePurchase(
        purchase: Purchase
    ): l_2 {
        val consumeParams =
            j_2.b()
                .b(purchase.purchaseToken)
                .a()
        return g_2.b(billingClient, consumeParams)
    }

    private suspend fun getProductDetails(
        productId: String,
        productType: String
    ): m_2? {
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

    fun init() {
        Request.fetchAdvertisingIdAsync(PaySdk.appContext)
        scope.launch(u0_2.b()) {
            isReady()
        }
    }

    private suspend fun isReady(timeout: Long = 3_000L): Boolean {
        return withTimeoutOrNull(timeout) {
            awaitBillingReady()
        } == true
    }

    suspend fun queryProductDetails(
        productIds: List<String>,
        productType: String
    ): ApiResult<List<m_2>> {
        if (!isReady()) {
            Logger.log(StringDecoder.a("", "") + productType + StringDecoder.a("", ""))
            return ApiResult.error(-1, StringDecoder.a("", ""))
        }
        return suspendCancellableCoroutine { cont ->
            val productList = ArrayList<r_2.b_2>(productIds.size)

            productIds.forEach {
                productList.add(
                    r_2.b_2.a()
                        .b(it)
                        .c(productType)
                        .a()
                )
            }

            val queryProductDetailsParams =
                r_2.a()
                    .b(productList)
                    .a()
            val productDetailsResponseListener =
                ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (cont.isActive) {
                        cont.resume(
                            if (billingResult.isSuccess) ApiResult.success(productDetailsList)
                            else ApiResult.fromBillingResult(billingResult)
                        )
                    }
                }
            billingClient.f(
                queryProductDetailsParams,
                productDetailsResponseListener
            )

        }
    }
}
