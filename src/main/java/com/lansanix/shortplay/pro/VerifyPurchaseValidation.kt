/*
 * Suspends while PayCore verifies the given billing library purchase.
 */
package com.lansanix.shortplay.pro

import com.android.billingclient.api.Purchase

suspend fun verifyPurchaseValidation(purchase: Purchase) {
    PayCore.verifyPurchase(purchase)
}
