package com.lansanix.shortplay

import app.analytics.EventPrefs
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.MilestoneTracker
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Analytics.track hands each event to the analytics thread, which sends it to the events server of the
 * settings (its local store can't open: EventDatabase's name is a hidden, empty string, so events go out directly).
 * An event sent once only is marked sent when the server accepts it. The server here is a local one on the
 * settings' address that accepts everything.
 */
class AnalyticsTest : AppHarness() {

    private val requests = CopyOnWriteArrayList<String>()

    private fun withEventsServer(block: () -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8091), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestHeaders.getFirst("Content-Type")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            block()
        } finally {
            server.stop(0)
        }
    }

    private fun sent(event: String) = EventPrefs.prefs.getBoolean(EventPrefs.keyPrefix + event, false)

    @Test
    fun trackedEventIsSentToTheEventsServer() = withEventsServer {
        AnalyticsEvents.trackTabShow("profile")
        drainEvents()
        assertEquals(listOf("POST application/json; charset=utf-8"), requests)
        assertFalse(sent("tab_profile_show"))
    }

    @Test
    fun onceOnlyEventIsMarkedSentAndNotSentAgain() = withEventsServer {
        AnalyticsEvents.reportOnce("recharge_success_coins_100")
        waitFor { sent("recharge_success_coins_100") }
        drainEvents()
        assertEquals(1, requests.size)
        AnalyticsEvents.reportOnce("recharge_success_coins_100")
        drainEvents()
        assertEquals(1, requests.size)
    }

    @Test
    fun watchTimeMilestoneReportsOnlyTheHighestThresholdReached() = withEventsServer {
        MilestoneTracker.checkWatchTime(6 * 60 * 1000L)
        waitFor { sent("watch_time_5") }
        drainEvents()
        assertEquals(1, requests.size)
        assertFalse(sent("watch_time_1"))
        assertFalse(sent("watch_time_10"))
    }

}
