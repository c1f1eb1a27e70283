package com.lansanix.shortplay.pro

data class PayConfig(
    val baseUrl: String,
    val token: String? = null,
    val isOfferPersonalized: Boolean = true,
    val logEnable:Boolean=false,

    /**
     * 事件回调
     * @param type           事件类型
     * @param advertiseParams 事件参数
     */
    val onEvent: (
        (type: String, advertiseParams: Map<String, Any?>) -> Unit
    )? = null,
)
