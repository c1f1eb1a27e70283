package com.lansanix.shortplay.common

/**
 * Locally stored pay state of the VIP screen (last shown subscription SKU, subscribed flag)
 */
object LocalStore {
    private var cachedSku by KV.stringProperty()
    private var subscribed by KV.boolProperty()

    fun isSubscribed(): Boolean = subscribed

    fun cachedSkuJson(): String? = cachedSku

    fun saveCachedSkuJson(json: String) {
        cachedSku = json
    }
}
