/*
 * Copies Play Billing offer pricing into server SKU objects, changing the receiver in place and
 * returning it.
 */
package com.lansanix.shortplay.pro

import billing.Sku
import billing.SkuInfo

import com.android.billingclient.api.ProductDetails

fun Sku.fillRechargeSku(offer: ProductDetails.OneTimePurchaseOfferDetails): Sku {
    price = offer.formattedPrice
    priceMicros = offer.priceAmountMicros
    currencyCode = offer.priceCurrencyCode
    return this
}

fun SkuInfo.fillSubscriptionSku(offer: ProductDetails.SubscriptionOfferDetails): SkuInfo {
    // A missing offer id is stored as an empty string.
    storeOfferId = offer.offerId ?: ""
    val phases = offer.pricingPhases.pricingPhaseList
    // With no phases, only storeOfferId changes and the price fields keep their earlier values.
    if (phases.isEmpty()) return this
    // 最后一个阶段为基础方案价格
    val basePlanPhase = phases.last()
    formattedPrice = basePlanPhase.formattedPrice
    priceMicros = basePlanPhase.priceAmountMicros
    currencyCode = basePlanPhase.priceCurrencyCode
    billingPeriod = basePlanPhase.billingPeriod
    // Intro fields come from the first phase only when two or more phases exist; middle phases are
    // ignored.
    if (phases.size > 1) {
        val introPhase = phases[0]
        introFormattedPrice = introPhase.formattedPrice
        introPriceMicros = introPhase.priceAmountMicros
        introCurrencyCode = introPhase.priceCurrencyCode
        introBillingPeriod = introPhase.billingPeriod
    }
    return this
}
