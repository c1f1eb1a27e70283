package com.lansanix.shortplay.pro

import billing.Sku
import billing.SkuInfo

import com.android.billingclient.api.ProductDetails

fun Sku.fillRechargeSku(item: ProductDetails.OneTimePurchaseOfferDetails): Sku {
    price = item.formattedPrice
    priceMicros = item.priceAmountMicros
    currencyCode = item.priceCurrencyCode
    return this
}

fun SkuInfo.fillSubscriptionSku(item: ProductDetails.SubscriptionOfferDetails): SkuInfo {
    storeOfferId = item.offerId ?: ""
    val offerItemList = item.pricingPhases.pricingPhaseList
    if (offerItemList.isEmpty()) return this
    // 最后一个阶段为基础方案价格
    val basePlanOffer = offerItemList.last()
    formattedPrice = basePlanOffer.formattedPrice
    priceMicros = basePlanOffer.priceAmountMicros
    currencyCode = basePlanOffer.priceCurrencyCode
    billingPeriod = basePlanOffer.billingPeriod
    if (offerItemList.size > 1) {
        val firstOffer = offerItemList[0]
        introFormattedPrice = firstOffer.formattedPrice
        introPriceMicros = firstOffer.priceAmountMicros
        introCurrencyCode = firstOffer.priceCurrencyCode
        introBillingPeriod = firstOffer.billingPeriod
    }
    return this
}
