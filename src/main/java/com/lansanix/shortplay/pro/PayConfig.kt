/*
 * Holds the settings given to PaySdk.init: server base URL, optional token, personalization,
 * debug-log and sandbox flags, and an optional event callback.
 */
package com.lansanix.shortplay.pro

data class PayConfig(
    val baseUrl: String,
    val token: String? = null,
    val offerPersonalized: Boolean = true,
    val enableDebugLogs:Boolean=false,
    val enableSandbox: Boolean = false,

    /**
     * 事件回调
     * @param type           事件类型
     * @param advertiseParams 事件参数
     */
    val analyticsTracker: (
        (type: String, advertiseParams: Map<String, Any?>?) -> Unit
    )? = null,
)
