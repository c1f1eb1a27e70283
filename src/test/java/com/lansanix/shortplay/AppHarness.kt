package com.lansanix.shortplay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.analytics.AnalyticsCore
import app.analytics.ApiRequest
import app.analytics.EventDispatcher
import app.analytics.EventPrefs
import com.lansanix.shortplay.common.KV
import com.lansanix.shortplay.http.bean.CombineUser
import com.lansanix.shortplay.ui.vm.Account
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts the app as Android does (Robolectric creates App and calls onCreate). App.onCreate hands the
 * analytics start-up (advertising id, install and throttled events) to a background thread; every test waits for
 * it so that it always sees the state the app is in once started. The app's preferences and account outlive a test
 * in static holders (KV, EventPrefs, Account), so each test ends, once its background work is done, by clearing them:
 * the next starts as a fresh install.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun awaitStart() = settle()

    @After
    fun clearStore() {
        settle()
        // Nothing of this test may write after the clear: the advertising-id task is let finish, what was handed
        // on is sent, and the flushes still scheduled on the analytics thread are dropped.
        waitFor { (AnalyticsCore.executor as ThreadPoolExecutor).activeCount == 0 }
        drainEvents()
        EventDispatcher.getHandler().removeCallbacksAndMessages(null)
        KV.clear()
        EventPrefs.prefs.edit().clear().commit()
        Account.userFlow.value = CombineUser()
    }

    // The start-up stores its throttle timestamp last, after handing its events to the analytics thread
    // (under PreferenceWriter.prefix + its event name: both hidden, so the key is "").
    private fun settle() {
        waitFor { EventPrefs.prefs.contains("") }
        drainEvents()
    }

    /** Waits until the analytics thread has sent what it was given and handled the server's answers. */
    fun drainEvents() {
        repeat(2) {
            val drained = CountDownLatch(1)
            EventDispatcher.getHandler().post { drained.countDown() }
            drained.await(10, TimeUnit.SECONDS)
            waitFor { ApiRequest.client.dispatcher.runningCallsCount() + ApiRequest.client.dispatcher.queuedCallsCount() == 0 }
        }
    }

    /** Runs the main looper until [done] holds: background work posts its results there. */
    fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15)
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The activity an intent of the app names, started as Android starts it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** What the app last asked Android to start. */
    fun started(): Intent = shadowOf(app).nextStartedActivity
}
