package com.lansanix.shortplay.common

import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import billing.SkuInfo

/**
 * Texts of a subscription SKU on the VIP screen
 */
object SkuFormatter {
    fun formatTitle(sku: SkuInfo): String =
        App.instance.getString(R.string.vip_sku_title, sku.period())

    // Share saved by the trial price against the regular price; empty when there is no cheaper trial
    fun formatPriceOff(sku: SkuInfo): String {
        val trial = sku.trialPriceMicros()
        if (trial <= 0L || sku.priceMicros <= 0L || trial >= sku.priceMicros) return ""
        return App.instance.getString(R.string.vip_sku_price_off, 100 - (trial * 100 / sku.priceMicros).toInt())
    }

    fun formatDescription(sku: SkuInfo): String =
        App.instance.getString(R.string.vip_sku_description, sku.price(), sku.period())
}
