package billing

import com.lansanix.shortplay.pro.net.gson.gson

/** A subscription SKU as the pay server lists it; its offer and prices are filled from Play's product details (fillSubscriptionSku). */
class SkuInfo {
    val productId: String = ""
    val type: Int = 0
    val basePlanId: String = ""
    val offerId: String = ""

    var storeOfferId: String = ""
    var formattedPrice: String = ""
    var priceMicros: Long = 0
    var currencyCode: String = ""
    var billingPeriod: String = ""
    var introFormattedPrice: String = ""
    var introPriceMicros: Long = 0
    var introCurrencyCode: String = ""
    var introBillingPeriod: String = ""

    fun price(): String = formattedPrice

    fun period(): String = billingPeriod

    fun trialPrice(): String = introFormattedPrice

    fun trialPriceMicros(): Long = introPriceMicros

    fun trialPeriod(): String = introBillingPeriod

    // Days of the intro phase's ISO 8601 billing period (P3D, P1W, P1M ...)
    fun trialDays(): Int = Regex("(\\d+)([YMWD])").findAll(introBillingPeriod).sumOf {
        it.groupValues[1].toInt() * when (it.groupValues[2]) { "Y" -> 365; "M" -> 30; "W" -> 7; else -> 1 }
    }

    // JSON, as the VIP screen caches it (LocalStore.saveCachedSkuJson) and reads it back with Gson
    override fun toString(): String = gson.toJson(this)
}
