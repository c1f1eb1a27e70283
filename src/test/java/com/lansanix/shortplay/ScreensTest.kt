package com.lansanix.shortplay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.list.adapter.DramaCardAdapter
import app.list.adapter.TagAdapter
import com.lansanix.shortplay.http.bean.DramaInfo
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.lansanix.shortplay.ui.AboutActivity
import com.lansanix.shortplay.ui.BaseActivity
import com.lansanix.shortplay.ui.ContinueWatchActivity
import com.lansanix.shortplay.ui.DramaFragment
import com.lansanix.shortplay.ui.DramaListActivity
import com.lansanix.shortplay.ui.ForYouFragment
import com.lansanix.shortplay.ui.LanguageActivity
import com.lansanix.shortplay.ui.ProfileFragment
import com.lansanix.shortplay.ui.SearchActivity
import com.lansanix.shortplay.ui.SubscribeActivity
import com.lansanix.shortplay.ui.WebActivity
import com.lansanix.shortplay.ui.vm.Account
import com.lansanix.shortplay.pro.PaySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The screens a user reaches from the tabs and the profile, each opened through the app's own start functions.
 * The tab fragments can't be reached through MainActivity here (every tab tag is a hidden, empty string, so each
 * tab finds the Discover fragment), so they are added to the app's BaseActivity (MainActivity's base class) by a
 * transaction like MainActivity's.
 * No drama server answers: its requests go out through hidden URLs and ciphers, so every content call fails.
 */
class ScreensTest : AppHarness() {

    private fun <T : Fragment> show(fragment: T): BaseActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    private fun View.shown() = visibility == View.VISIBLE

    // The For You pager has nothing to page when the server call fails: it offers a retry.
    @Test
    fun forYouRetryLoadsAgain() {
        val host = show(ForYouFragment())
        waitFor { host.findViewById<View>(R.id.retry).shown() }
        assertFalse(host.findViewById<View>(R.id.swipe).shown())
        host.findViewById<View>(R.id.retry_btn).performClick()
        assertTrue(host.findViewById<View>(R.id.loading).shown())
        waitFor { !host.findViewById<View>(R.id.loading).shown() }
        assertTrue(host.findViewById<View>(R.id.retry).shown())
    }

    // The Drama tab, pulled to refresh: the loads fail (no server), and the refresh ends on the main thread; ending it
    // on the loading thread throws there (a crash on a device).
    @Test
    fun dramaTabPullToRefreshEndsOnTheMainThread() {
        val errors = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            val swipe = show(DramaFragment()).findViewById<SwipeRefreshLayout>(R.id.swipe)
            val t = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 600f))
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
            assertTrue(swipe.isRefreshing)
            waitFor { !swipe.isRefreshing }
            drainEvents()
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    // Coins and VIP state of the account; each entry opens its screen; cancellation asks first.
    @Test
    fun profileShowsAccountAndOpensItsScreens() {
        Account.updateGoldCoin(12)
        val profile = ProfileFragment()
        show(profile)
        val b = profile.binding!!
        assertEquals(app.getString(R.string.recharge_total_coins, 12), b.userCoins.text.toString())
        assertTrue(b.entryVip.shown())
        assertFalse(b.settingsManage.shown())

        val opens = mapOf(
            b.entryVip to SubscribeActivity::class.java,
            b.userCoins to SubscribeActivity::class.java,
            b.entryRecently to DramaListActivity::class.java,
            b.entryMyDrama to DramaListActivity::class.java,
            b.settingsLanguage to LanguageActivity::class.java,
            b.settingsAbout to AboutActivity::class.java,
        )
        for ((entry, screen) in opens) {
            entry.performClick()
            assertEquals(screen.name, started().component?.className)
        }
        b.settingsAccount.performClick()
        val dialog = ShadowDialog.getLatestDialog() as app.ui.MessageDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.dialog_cancellation_title), dialog.binding.title.text.toString())
    }

    // Search, opened as Discover opens it: its search bar (the first item of Discover's list, put in a list on the
    // app's BaseActivity: the Discover fragment itself stops at LinkHelper.isNetworkAvailable) starts the search
    // screen, its entry the shared element of the transition.
    @Test
    fun discoverSearchBarOpensSearch() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = TagAdapter() }
        host.setContentView(list)
        waitFor { list.findViewById<View>(R.id.search_entry) != null }
        list.findViewById<View>(R.id.search_entry).performClick()
        assertEquals(SearchActivity::class.java.name, started().component?.className)
    }

    // A search by word shows the result list (empty: the server call fails) in place of the hot words; the
    // list then shows just what each later search finds (handed to it as searchDrama hands a server's answer).
    @Test
    fun searchByWordShowsEachSearchsResults() {
        SearchActivity.start(app, "discover", arrayListOf("love"))
        val search = open<SearchActivity>(started())
        search.findViewById<android.widget.EditText>(R.id.input).setText("revenge")
        search.findViewById<View>(R.id.btn_search).performClick()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { results.shown() }
        assertFalse(search.findViewById<View>(R.id.hot_words_layout).shown())
        assertEquals(0, results.adapter!!.itemCount)

        for (found in listOf(listOf("A", "B", "C"), listOf("D"))) {
            (results.adapter as DramaCardAdapter).setDramas(ArrayList(found.map { DramaInfo().apply { name = it } }))
            shadowOf(search.mainLooper).idleFor(Duration.ofMillis(100))
            assertEquals(found, (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
        }
    }

    // The drama list, opened as Profile opens "recently played": the list can't be loaded, so it shows its retry view.
    @Test
    fun dramaListShowsRetryWhenTheListFailsToLoad() {
        val profile = ProfileFragment()
        show(profile)
        profile.binding!!.entryRecently.performClick()
        val list = open<DramaListActivity>(started())
        val retry = list.findViewById<View>(R.id.retry_btn)
        waitFor { retry.hasOnClickListeners() }
        assertTrue(list.findViewById<View>(R.id.empty).shown())
        assertFalse(list.findViewById<View>(R.id.recycler_view).shown())
    }

    // About opens the privacy policy and the terms in the Web screen.
    @Test
    fun aboutOpensPrivacyAndTermsInTheWebScreen() {
        AboutActivity.launch(app)
        val about = open<AboutActivity>(started())
        val b = about.binding
        for (link in listOf(b.privacy, b.termsOfService)) {
            link.performClick()
            assertEquals(WebActivity::class.java.name, started().component?.className)
        }
    }

    // Restoring purchases with Play Billing unavailable finds nothing bought.
    @Test
    fun subscribeRestoreFindsNothingBought() {
        SubscribeActivity.start(app, "profile")
        val subscribe = open<SubscribeActivity>(started())
        subscribe.findViewById<View>(R.id.restore).performClick()
        assertSame(subscribe.getLoadingDialog(), ShadowDialog.getLatestDialog())
        waitFor { !subscribe.getLoadingDialog().isShowing }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(PaySdk.userState.value)
        assertFalse(Account.isSubscribed())
    }

    // The continue-watching screen opens directly; with no recommendations it stops loading.
    @Test
    fun continueWatchingOpensOnTheEndState() {
        ContinueWatchActivity.start(app, "d1", true)
        val screen = open<ContinueWatchActivity>(started())
        assertEquals(app.getString(R.string.drama_state_end), screen.findViewById<android.widget.TextView>(R.id.state_text).text.toString())
        waitFor { !screen.findViewById<View>(R.id.progress_bar).shown() }
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }
}
