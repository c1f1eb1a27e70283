/*
 * Re-queries subscription status through PayCore, suspending until that query returns.
 */
package com.lansanix.shortplay.pro

suspend fun refreshWhenExpired() {
    PayCore.querySubscription()
}
