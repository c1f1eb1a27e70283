package com.lansanix.shortplay.pro

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.lansanix.shortplay.pro.net.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lansanix.shortplay.pro.net.isSuccess
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lansanix.shortplay.common.AppLog.Logger

object PayCore : PurchasesUpdatedListener {
    @Volatile
    private var resultFlow: MutableSharedFlow<ApiResult<Boolean>>? = null
    @Volatile
    private var currentProductId: String = ""
    private val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()

    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(PaySdk.appContext)
            .enablePendingPurchases()
            .setListener(PayCore)
            .build()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.log(StringDecoder.a("", "") + billingResult + StringDecoder.a("", "") + purchases)

        if (!billingResult.isSuccess) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Look the owned purchase up again and report it for the product being bought
                CoroutineScope(Dispatchers.Main).launch {
                    val detail = productDetailsCache[currentProductId]
                    val productType = detail?.productType ?: StringDecoder.a("", "")
                    val query = queryProductDetails(productType)
                    val purchaseList = query.value
                    Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", "") + query.isSuccess + StringDecoder.a("", "") + purchaseList?.size)
                    if (query.isSuccess) {
                        val target = purchaseList?.firstOrNull { it.products.contains(currentProductId) }
                        if (target != null) {
                            val verified = verifyPurchase(target)
                            if (verified.isSuccess) {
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
            resultFlow?.tryEmit(ApiResult.error(-2_000_100, StringDecoder.a("", "")))
            return
        }

        if (purchases?.isNotEmpty() == true) {
            purchases.filterNot { it.isAcknowledged }.forEach { purchase ->
                CoroutineScope(Dispatchers.Main).launch {
                    val result = verifyPurchase(purchase)
                    Logger.log(StringDecoder.a("", "") + currentProductId + StringDecoder.a("", "") + result.isSuccess + StringDecoder.a("", "") + result.value)
                    resultFlow?.tryEmit(
                        if (result.isSuccess) {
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

    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            querySubscription()
        }
    }

    suspend fun isReady(): Boolean = withContext(Dispatchers.IO) { start() }

    suspend fun recharge(
        detail: ProductDetails,
        offerToken: String,
        activity: Activity
    ): ApiResult<Boolean> {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(detail)
                .setOfferToken(offerToken).build()
        )

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        var result: ApiResult<Boolean>? = null
        val flow = MutableSharedFlow<ApiResult<Boolean>>(replay = 1)
        resultFlow = flow
        currentProductId = detail.productId
        billingClient.launchBillingFlow(activity, flowParams)
        // Wait for the first result of this purchase, then stop collecting
        CoroutineScope(Dispatchers.Default).launch {
            resultFlow?.collectLatest {
                result = it
                resultFlow = null
                currentProductId = ""
                cancel()
            }
        }.join()
        return result!!
    }

    suspend fun querySubscriptionInfo(purchase: Purchase) {
        withContext(Dispatchers.IO) {
            loadSubscriptionInfo(purchase)
        }
    }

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
                val apiResult = ApiResult.fromBillingResult(billingResult)
                if (continuation.isActive) {
                    continuation.resume(apiResult)
                }
            }
        }
    }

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
