/*
 * Exposes the payment SDK as one object that stores the application context and config, hands
 * billing work to PayCore and fetches server SKU lists through Request. Both SKU queries filter
 * the server list by type and ask PayCore for store details of the distinct product ids. They then
 * copy store prices into the matching SKUs and return the filtered list, or an error with the
 * store's code and message. init must run before any member that reads appContext or payConfig,
 * since both are lateinit and throw when unset. Purchases, subscription state and user lookup pass
 * straight through to PayCore or Request.
 */
package com.lansanix.shortplay.pro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lansanix.shortplay.pro.net.Request

import model.AccountEvent
import billing.Sku
import billing.SkuInfo
import user.SubUser

import g8.BillManager
import com.lansanix.shortplay.common.AppLog.Logger

import com.android.billingclient.api.ProductDetails

/**
 * SDK 统一对外入口
 */
@SuppressLint("StaticFieldLeak")
object PaySdk {

    /**
     * Set in init from applicationContext, so the object keeps the application context rather than
     * the caller's Activity.
     */
    lateinit var appContext: Context
    lateinit var payConfig: PayConfig

    /**
     * Exposes PayCore's subscription state holder directly; it is the same holder that
     * isSubscribed reads.
     */
    val userState = PayCore.subscriptionState

    /**
     * 初始化SDK
     */
    fun init(context: Context, payConfig: PayConfig) {
        this.appContext = context.applicationContext
        Logger.enable = payConfig.enableDebugLogs
        this.payConfig = payConfig

        // 检查通过时立即初始化 PayCore
        if (BillManager.initCheck(context, null)) {
            PayCore.init()
        }
    }

    /**
     * Null while the state holder has no value yet; otherwise it reports whether that state is a
     * success.
     */
    fun isSubscribed(): Boolean? {
        return PayCore.subscriptionState.value?.isSuccess()
    }

    /**
     * 实际执行商品查询逻辑
     */
    suspend fun queryRechargeSkus(): ApiResult<List<Sku>> {

        // A null server response counts as an empty list, which leads to the pair105 error result
        // below.
        val rawData = Request.pkgRechargeSkus() ?: emptyList()
        // Type 3 marks recharge items here; the subscription query keeps type 2.
        val mySkus = rawData.filter { it.type == 3 }
        if (mySkus.isEmpty()) return ApiResult.fromPair(ApiResult.pair105)
        // 2. 发起查询
        val productIds = mySkus.map { it.productId }.distinct()
        val productType = StringDecoder.a("", "")
        val result = PayCore.queryProductDetails(productIds, productType)
        return if (result.isSuccess) {
            val detailsList = result.value ?: emptyList()
            // 3. 填充数据
            for (sku in mySkus) {
                // SKUs with no matching store details, or no one-time offer, keep their server
                // values but are still returned.
                val detail = detailsList.firstOrNull { it.productId == sku.productId }
                detail?.oneTimePurchaseOfferDetails?.let { oneTimeDetails ->
                    sku.fillRechargeSku(oneTimeDetails)
                }
            }
            ApiResult.success(mySkus)
        } else {
            ApiResult.error(result.code, result.message)
        }
    }

    /**
     * 查询用户订阅状态
     */
    suspend fun refreshUserState(): AccountEvent? {
        return PayCore.querySubscription()
    }

    /**
     * 实际执行商品查询逻辑
     */
    suspend fun querySubscriptionSkus(): ApiResult<List<SkuInfo>> {

        val rawData = Request.pkgSkus() ?: emptyList()
        // Type 2 marks subscription items; a null or empty server list ends in the pair105 error.
        val mySkus = rawData.filter { it.type == 2 }
        if (mySkus.isEmpty()) return ApiResult.fromPair(ApiResult.pair105)
        val productIds = mySkus.map { it.productId }.distinct()
        val productType = StringDecoder.a("", "")
        val result = PayCore.queryProductDetails(productIds, productType)

        return if (result.isSuccess) {
            val detailsList = result.value ?: emptyList()
            // productId -> (basePlanId 或 basePlanId + 分隔符 + offerId) -> 方案
            val groupedByProductId = mutableMapOf<String, MutableMap<String, ProductDetails.SubscriptionOfferDetails>>()
            for (detail in detailsList) {
                val productId = detail.productId
                // Reuses the map when a productId appears more than once in the details list, so
                // their offers merge instead of replacing each other.
                val offerMap = groupedByProductId[productId] ?: mutableMapOf()
                detail.subscriptionOfferDetails?.forEach { offer ->
                    if (offer.offerId.isNullOrEmpty()) {
                        offerMap[offer.basePlanId] = offer
                    } else {
                        offerMap[offer.basePlanId + StringDecoder.a("", "") + offer.offerId] = offer
                    }
                }
                groupedByProductId[productId] = offerMap
            }
            for (sku in mySkus) {
                val productOffers = groupedByProductId[sku.productId]
                val offerId = sku.offerId
                // With an offerId, the combined key is tried first and falls back to the bare base
                // plan, so a SKU whose offer is absent from the store still gets base plan prices.
                val offerDetail = if (offerId.isNullOrEmpty()) {
                    // 单方案
                    productOffers?.get(sku.basePlanId)
                } else {
                    //多方案
                    productOffers?.get(sku.basePlanId + StringDecoder.a("", "") + offerId)
                        ?: productOffers?.get(sku.basePlanId)
                }
                // Unmatched SKUs stay unfilled but are kept in the returned list.
                if (offerDetail != null) {
                    sku.fillSubscriptionSku(offerDetail)
                }
            }
            ApiResult.success(mySkus)
        } else {
            ApiResult.error(result.code, result.message)
        }
    }

    suspend fun fetchUserInfo(): SubUser? {
        return Request.user()
    }

    /**
     * 启动内购金币流程
     */
    suspend fun purchaseRecharge(activity: Activity, rechargeSku: Sku): ApiResult<Boolean> {
        return PayCore.recharge(activity, rechargeSku)
    }

    /**
     * 启动订阅购买流程
     */
    suspend fun purchaseSubscription(
        activity: Activity,
        sku: SkuInfo,
    ): ApiResult<Boolean> {

        return PayCore.subscribe(activity, sku)
    }

    /**
     * The URI is a fixed prefix plus the package name, plus a second fragment and the id only when
     * productId is non-empty; any failure to start is printed and swallowed.
     */
    fun openSubscriptionSettings(productId: String?) {
        try {
            val intent = Intent(StringDecoder.a("", ""))
            intent.data =
                Uri.parse(StringDecoder.a("", "") + appContext.packageName + if (!productId.isNullOrEmpty()) StringDecoder.a("", "") + productId else "")
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the configured token when it is non-empty and otherwise falls back to the device id
     * from Request; reading it before init throws.
     */
    internal val token: String get() = payConfig.token?.takeIf { it.isNotEmpty() } ?: Request.getDeviceId(appContext)
}
