package com.lansanix.shortplay

import com.lansanix.shortplay.common.KV
import com.lansanix.shortplay.common.LocalStore
import com.lansanix.shortplay.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * KV's property delegates store under the property's own name when they are given no key (LocalStore's are
 * not); the VIP screen opens only for a user not stored as subscribed.
 */
class LocalStoreTest : AppHarness() {

    @Test
    fun propertyWithoutKeyIsStoredUnderItsName() {
        LocalStore.saveCachedSkuJson("{\"productId\":\"vip_week\"}")
        assertEquals("{\"productId\":\"vip_week\"}", KV.preferences.getString("cachedSku", null))
        assertEquals("{\"productId\":\"vip_week\"}", LocalStore.cachedSkuJson())
    }

    @Test
    fun vipScreenOpensOnlyForUsersNotStoredAsSubscribed() {
        VipActivity.start(app, "play")
        assertEquals(VipActivity::class.java.name, started().component?.className)

        KV.preferences.edit().putBoolean("subscribed", true).commit()
        VipActivity.start(app, "play")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
