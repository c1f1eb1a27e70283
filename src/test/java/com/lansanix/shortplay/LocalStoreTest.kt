/*
 * Runs VipActivity.start twice on one app, before and after committing the subscribed flag to
 * KV.preferences, and checks which intent the shadow application recorded each time.
 */
package com.lansanix.shortplay

import com.lansanix.shortplay.common.KV
import com.lansanix.shortplay.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The VIP screen opens only for a user not stored as subscribed. */
class LocalStoreTest : AppHarness() {

    @Test
    fun vipScreenOpensOnlyForUsersNotStoredAsSubscribed() {
        VipActivity.start(app, "play")
        assertEquals(VipActivity::class.java.name, started().component?.className)

        KV.preferences.edit().putBoolean("subscribed", true).commit()
        VipActivity.start(app, "play")
        // started() already consumed the first intent, so null here means the second call started
        // nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
