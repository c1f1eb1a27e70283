/*
 * Resolves the manifest's launcher activity and builds MainActivity from that intent through
 * onCreate only. It then checks what App.onCreate left in the static holders, the theme the
 * activity resolves, the initial tab, the measured layout and the double-back exit. Back presses
 * go through the OnBackPressedDispatcher, and the main looper is idled after each one so posted
 * work such as the toast runs. The two-second window is driven by advancing Robolectric's looper
 * clock, not by real waiting.
 */
package com.lansanix.shortplay

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.View
import app.analytics.AnalyticsCore
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.ui.DiscoverFragment
import com.lansanix.shortplay.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start and the launcher screen. MainActivity is created from the launcher intent; its start
 * goes no further here (DiscoverFragment.loadContent -> LinkHelper.isNetworkAvailable asks for a system service by
 * a hidden, empty name), so these tests stop at onCreate.
 */
class MainActivityTest : AppHarness() {

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent, so a
        // second launcher entry in the manifest shows up here.
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(app, info.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).create().get()
    }

    private fun pressBack(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startSetsUpPayAndAnalyticsAndOpensDiscoverOffTheSplashTheme() {
        assertSame(app, App.instance)
        assertSame(app, PaySdk.appContext)
        assertEquals(app.getString(R.string.lang), App.lang)
        assertEquals(app.getString(R.string.events_server_url), AnalyticsCore.config.baseUrl)

        val manifestTheme = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).theme
        assertEquals(R.style.Theme_Main, manifestTheme)
        val activity = launch()
        val primary = TypedValue()
        // The manifest names Theme_Main, but colorPrimary is read from the created activity's own
        // theme, so this checks the theme actually in force after onCreate.
        assertTrue(activity.theme.resolveAttribute(R.attr.colorPrimary, primary, true))
        assertEquals(app.getColor(R.color.purple_700), primary.data)

        // The transaction made in onCreate may still be pending; without running it,
        // findFragmentById can return null.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is DiscoverFragment)
        assertTrue(activity.findViewById<View>(R.id.discover).isSelected)
        assertFalse(activity.findViewById<View>(R.id.profile).isSelected)

        val content = activity.findViewById<View>(android.R.id.content)
        // Measured exactly at 720 by 1280 and laid out at the origin, the bar background must end
        // at the bottom edge (1280) while the container keeps a non-zero height.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 720, 1280)
        assertEquals(1280, activity.findViewById<View>(R.id.bar_bg).bottom)
        assertTrue(activity.findViewById<View>(R.id.container).height > 0)
    }

    @Test
    fun secondBackPressWithinTwoSecondsClosesTheApp() {
        val activity = launch()
        pressBack(activity)
        assertEquals(app.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPressAfterTheTwoSecondWindowOnlyWarnsAgain() {
        val activity = launch()
        pressBack(activity)
        // Advancing the looper clock by exactly 2000 ms puts the second press outside the window:
        // it shows a second toast instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        pressBack(activity)
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
    }
}
