/*
 * Suspends while PayCore acknowledges the given billing library purchase.
 */
package com.lansanix.shortplay.pro

import com.android.billingclient.api.Purchase

suspend fun verifyPurchaseAcknowledgement(purchase: Purchase) {
    PayCore.acknowledgePurchase(purchase)
}
