package com.lansanix.shortplay.pro

import e8.Sku
import e8.SkuInfo

import w3.StoreProduct

fun Sku.fillRechargeSku(item: StoreProduct.OneTimeOffer): Sku {
    formattedPrice = item.formattedPrice
    priceMicros = item.priceMicros
    currencyCode = item.currencyCode
    return this
}

fun SkuInfo.fillSubscriptionSku(item: StoreProduct.SubscriptionOffer): SkuInfo {
    storeOfferId = item.offerId ?: ""
    val offerItemList = item.pricePhases.phaseList
    if (offerItemList.isEmpty()) return this
    // 最后一个阶段为基础方案价格
    val basePlanOffer = offerItemList.last()
    formattedPrice = basePlanOffer.formattedPrice
    priceMicros = basePlanOffer.priceMicros
    currencyCode = basePlanOffer.currencyCode
    billingPeriod = basePlanOffer.billingPeriod
    if (offerItemList.size > 1) {
        val firstOffer = offerItemList[0]
        introFormattedPrice = firstOffer.formattedPrice
        introPriceMicros = firstOffer.priceMicros
        introCurrencyCode = firstOffer.currencyCode
    }
    return this
}
