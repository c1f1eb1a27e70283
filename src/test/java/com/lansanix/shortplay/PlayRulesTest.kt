/*
 * Binds hand-built dramas into the episode panel of the play screen's pop-up and reads back texts,
 * selection states and lock icons. It then exercises ViewPagerLayoutManager with a plain
 * three-page adapter. Episode items are bound by calling the adapters directly instead of laying
 * out the recyclers, so any position can be inspected whether or not it would be on screen. Which
 * episodes are free follows Account.configFlow's freeCount, read the same way when building the
 * data and when checking it.
 */
package com.lansanix.shortplay

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.EpisodeClickListener
import app.ui.binding.EpisodeListBinding
import app.ui.binding.PayPopupBinding
import app.ui.binding.PlayActivityBinding
import com.lansanix.shortplay.common.DramaEpisodeBinder
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.ui.BaseActivity
import com.lansanix.shortplay.ui.vm.Account
import com.lansanix.shortplay.ui.widget.ViewPagerLayoutManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The play screen's rules: the play screen itself can't open here (PlayActivity.loadDrama opens DramaDB, whose name is a
 * hidden, empty string), so its pop-up layout (play_activity's pop_layout) is driven through the same helpers the
 * screen calls: DramaEpisodeBinder for the episode panel.
 */
class PlayRulesTest : AppHarness() {

    /**
     * Lazy, so the BaseActivity is built only when a test first needs it; JUnit makes a new
     * instance per test, so each test gets its own host.
     */
    private val host by lazy { Robolectric.buildActivity(BaseActivity::class.java).setup().get() }
    // The play screen's layout, set as PlayActivity sets it; its pop-up is what the helpers work on.
    private fun popup(): PayPopupBinding =
        PlayActivityBinding.inflate(host.layoutInflater).also { host.setContentView(it.root) }.popLayout

    /**
     * Episodes run 1..total; those numbered up to freeCount get locked = 0 and the rest 1. With a
     * freeCount of 3, episode 3 is free and episode 4 is locked.
     */
    private fun drama(total: Int) = DramaInfo().apply {
        id = "d1"
        name = "Drama"
        shortPlayEpisodeList = ArrayList((1..total).map { n ->
            EpisodeInfo().apply { episode = n; locked = if (n <= Account.configFlow.value.freeCount) 0 else 1 }
        })
    }

    private fun bound(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val adapter = recycler.adapter!!
        return adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }
    }

    private fun groups(panel: EpisodeListBinding) =
        (0 until panel.groupRecycler.adapter!!.itemCount).map { (bound(panel.groupRecycler, it).itemView as TextView).text.toString() }

    private fun episodeLabel(panel: EpisodeListBinding, position: Int) =
        bound(panel.episodeRecycler, position).itemView.findViewById<TextView>(R.id.episode_index).text.toString()

    @Test
    fun episodePanelGroupsEpisodesByThirty() {
        val panel = popup().episode
        DramaEpisodeBinder.bindDramaInfo(panel, drama(65), null, null)
        assertEquals(app.getString(R.string.episode_total, 65), panel.episodeCount.text.toString())
        // 65 episodes split into groups of 30 give 1-30, 31-60 and a short 61-65, and the episode
        // list holds only the first group.
        assertEquals(listOf("1-30", "31-60", "61-65"), groups(panel))
        assertEquals(30, panel.episodeRecycler.adapter!!.itemCount)

        // Episode 62 lies in the third group, so that group is selected and the list switches to
        // its five episodes, the first being EP 61.
        DramaEpisodeBinder.selectEpisode(panel, 62)
        assertTrue(bound(panel.groupRecycler, 2).itemView.isSelected)
        assertFalse(bound(panel.groupRecycler, 0).itemView.isSelected)
        assertEquals(5, panel.episodeRecycler.adapter!!.itemCount)
        assertEquals("EP 61", episodeLabel(panel, 0))

        DramaEpisodeBinder.bindDramaInfo(panel, drama(60), null, null)
        // 60 divides evenly, so no empty third group is added.
        assertEquals(listOf("1-30", "31-60"), groups(panel))
    }

    @Test
    fun episodesPastTheFreeOnesShowLockedForNonSubscribers() {
        val panel = popup().episode
        val picked = mutableListOf<Pair<Int, Boolean>>()
        DramaEpisodeBinder.bindDramaInfo(panel, drama(10), object : EpisodeClickListener {
            override fun onEpisodeSelected(episode: EpisodeInfo, pos: Int, lock: Boolean) {
                picked += pos to lock
            }
        }, null)
        val free = Account.configFlow.value.freeCount
        // Position free - 1 holds the last free episode and position free the first locked one, so
        // this loop needs a freeCount of at least 1.
        for (position in listOf(free - 1, free)) {
            val item = bound(panel.episodeRecycler, position).itemView
            val icon = shadowOf(item.findViewById<android.widget.ImageView>(R.id.state).drawable).createdFromResId
            assertEquals(if (position < free) R.drawable.ic_episode_play else R.drawable.ic_episode_locked, icon)
            item.performClick()
        }
        // Each click reports its adapter position and whether that episode was locked.
        assertEquals(listOf(free - 1 to false, free to true), picked)
    }

    // The vertical pager of the play screen and For You: the first page laid out is selected, a settled scroll
    // reports the new page (going down, not the last), and the page scrolled away is released.
    @Test
    fun pagerReportsSelectedChangedAndReleasedPages() {
        val recycler = RecyclerView(host)
        host.setContentView(recycler)
        val events = mutableListOf<String>()
        val manager = ViewPagerLayoutManager(host, RecyclerView.VERTICAL)
        manager.setPageChangeListener(object : ViewPagerLayoutManager.PageChangeListener {
            override fun onPageSelected(position: Int) { events += "selected $position" }
            override fun onPageChanged(position: Int, isNext: Boolean, isBottom: Boolean) { events += "changed $position $isNext $isBottom" }
            override fun onPageRelease(isNext: Boolean, position: Int) { events += "released $position $isNext" }
        })
        recycler.layoutManager = manager
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            // Each page matches the parent in both directions, so one page fills the recycler at a
            // time.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        shadowOf(host.mainLooper).idle()
        // Idling lets the first layout run, which reports page 0 as selected and nothing else.
        assertEquals(listOf("selected 0"), events)

        recycler.smoothScrollToPosition(1)
        // Two seconds of looper time let the smooth scroll finish and settle. Page 0 is released
        // before page 1 is reported as moving forward and not at the bottom, since page 1 is not
        // the last of three.
        shadowOf(host.mainLooper).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("selected 0", "released 0 true", "changed 1 true false"), events)
    }
}
