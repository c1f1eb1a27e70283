package com.lansanix.shortplay.common

/**
 * Events of the VIP screen, sent through the app's event tracker
 */
object Analytics {
    fun logVipPageShow() {
        app.analytics.Analytics.getInstance().track("vip_page_show", null, true)
    }

    fun logPayClick() {
        app.analytics.Analytics.getInstance().track("vip_pay_click", null, true)
    }
}
