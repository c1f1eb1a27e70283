/*
 * Feeds hand-built BillingResults straight into PayCore's listeners and reads the ApiResults they
 * produce. It then attempts a real subscription purchase through PaySdk with no billing service
 * present. Product queries are awaited by handing the listener a coroutine continuation. Purchase
 * updates are read from a replaying flow placed in PayCore.resultFlow, which is cleared after
 * every test.
 */
package com.lansanix.shortplay

import billing.SkuInfo
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.lansanix.shortplay.pro.ApiResult
import com.lansanix.shortplay.pro.PayCore
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.ui.SubscribeActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The pay module: how Play Billing's answers become ApiResults, and that with Play Billing unavailable
 * (no Play Store under Robolectric) nothing can be bought.
 */
class PayTest : AppHarness() {

    private fun billing(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    /**
     * runBlocking waits until the listener resumes the continuation with its ApiResult; the
     * details list passed in is always empty here.
     */
    private fun productQuery(result: BillingResult) = runBlocking {
        suspendCancellableCoroutine<ApiResult<List<ProductDetails>>> {
            PayCore.ProductDetailsQueryListener("coins_100", it).onProductDetailsResponse(result, emptyList())
        }
    }

    // A purchase in progress waits on resultFlow for what onPurchasesUpdated reports.
    private fun purchaseUpdate(result: BillingResult): ApiResult<Boolean> {
        // replay = 1 keeps the emitted result in replayCache, so it can be read without a
        // collector; waitFor idles the main looper until it arrives.
        val flow = MutableSharedFlow<ApiResult<Boolean>>(replay = 1)
        PayCore.resultFlow = flow
        PayCore.onPurchasesUpdated(result, null)
        waitFor { flow.replayCache.isNotEmpty() }
        return flow.replayCache.single()
    }

    @After
    fun noPurchaseWaiting() {
        // Cleared so that no later purchase report lands in this test's flow.
        PayCore.resultFlow = null
    }

    @Test
    fun productQueryKeepsBillingCodeAndMessageOnFailure() {
        val failed = productQuery(billing(BillingResponseCode.SERVICE_UNAVAILABLE, "service down"))
        assertFalse(failed.isSuccess)
        assertEquals(BillingResponseCode.SERVICE_UNAVAILABLE, failed.code)
        assertEquals("service down", failed.message)

        val found = productQuery(billing(BillingResponseCode.OK))
        assertTrue(found.isSuccess)
        assertEquals(emptyList<ProductDetails>(), found.value)
    }

    @Test
    fun cancelledPurchaseIsReportedAsFailure() {
        val result = purchaseUpdate(billing(BillingResponseCode.USER_CANCELED))
        assertFalse(result.isSuccess)
        assertEquals(-2_000_100, result.code)
    }

    @Test
    fun alreadyOwnedItemIsLookedUpAgainAndFailsWithoutBilling() {
        // ITEM_ALREADY_OWNED is not passed through as the billing code: the result fails with -1.
        val result = purchaseUpdate(billing(BillingResponseCode.ITEM_ALREADY_OWNED))
        assertFalse(result.isSuccess)
        assertEquals(-1, result.code)
    }

    @Test
    fun purchaseFailsWhilePlayBillingIsUnavailable() {
        // A real SubscribeActivity serves as the purchase host. With no billing connection, the
        // purchase fails with -1 and the subscription state stays null rather than false.
        val activity = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val result = runBlocking { PaySdk.purchaseSubscription(activity, SkuInfo()) }
        assertFalse(result.isSuccess)
        assertEquals(-1, result.code)
        assertNull(PaySdk.isSubscribed())
    }
}
