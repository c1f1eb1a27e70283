/*
 * Forwards an event key and optional data to the analytics tracker in PaySdk.payConfig.
 */
package com.lansanix.shortplay.pro

/**
 * 安全事件回调封装：宿主未注册时不生效；异常静默吞掉，不影响 SDK 主流程。
 */
object EventReporter {
    fun report(eventKey: String, data: Map<String, Any>? = null) {
        runCatching { PaySdk.payConfig.analyticsTracker?.invoke(eventKey, data) }
    }
}
