/*
 * Plays one drama's episodes as full-screen vertical pages, one PlayView per page. The drama comes
 * from the local database when it already holds episodes, otherwise from the network. Every page
 * change goes through selectEpisode, which makes that page's player current, pauses the others and
 * releases players two or more pages away. Locked episodes go to handleLockedEpisode, which sets
 * unlockPending. The pay-state and account flows collected in onCreate then hide the pay layer and
 * resume the player. playViews tracks the live players, which are paused in onPause and released
 * in onDestroy.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.list.adapter.BindingViewHolder
import app.list.adapter.EpisodeClickListener
import app.list.adapter.EpisodeAdapter as EpisodeGridAdapter
import app.list.adapter.SelectorAdapter
import app.ui.binding.FullPlayBinding
import app.ui.binding.PlayActivityBinding
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.AppPrefs
import com.lansanix.shortplay.common.DramaEpisodeBinder
import com.lansanix.shortplay.common.MilestoneTracker
import com.lansanix.shortplay.common.SubscribeHelper
import com.lansanix.shortplay.common.ToastHelper
import com.lansanix.shortplay.common.applyHeightNavigation
import com.lansanix.shortplay.common.applyPaddingNavigation
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.hideWithAnimation
import com.lansanix.shortplay.db.DramaDB
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.vm.Account
import com.lansanix.shortplay.ui.widget.PlayView
import com.lansanix.shortplay.ui.widget.ViewPagerLayoutManager
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayActivity : BaseActivity(), PlayView.EventListener {

    companion object {
        val EXTRA_DRAMA_ID = StringDecoder.decode("", "")
        val EXTRA_EPISODE_INDEX = StringDecoder.decode("", "")

        /**
         * Builds the launch intent from the drama id, source and episode index. When the context
         * is not an Activity it adds FLAG_ACTIVITY_NEW_TASK, which Android requires for starting
         * an activity from such a context.
         */
        fun start(context: Context, id: String, episodeIndex: Int = 0, source: String = "") {
            AppLog.log("openEpisode $episodeIndex")
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), id)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), episodeIndex)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: PlayActivityBinding
    /**
     * Set in onPause and used only once by onResume, which clears it before resuming.
     */
    private var resumePlayback = false
    private var currentHolder: BindingViewHolder<FullPlayBinding>? = null
    private var currentPlayView: PlayView? = null
    private var currentEpisode: EpisodeInfo? = null
    private var dramaInfo: DramaInfo? = null
    /**
     * True while a locked episode waits for coins or payment. It is cleared by selectEpisode and
     * by either flow collector in onCreate, so a stale unlock never resumes a different page.
     */
    private var unlockPending = false
    private var source = ""
    /**
     * Stays -1 until the first page is selected; after that both onPageSelected and selectEpisode
     * update it.
     */
    private var currentIndex=-1
    /**
     * The episode the screen should land on once pages are laid out. onPageSelected either selects
     * it directly or scrolls to it, and clears it in both cases.
     */
    private var pendingIndex: Int? = null
    /**
     * Keyed by adapter position. onBindViewHolder removes a recycled player before re-adding it,
     * so one player never sits under two positions.
     */
    private val playViews = linkedMapOf<Int, PlayView>()

    override fun onPlayStateChanged(event: Int, value: Int) {
    }

    override fun isEdgeToEdgeEnabled(): Boolean = true

    // Release players that are more than one page away from the given position.
    private fun releaseDistantViews(position: Int) {
        // Uses an explicit iterator because removing entries while looping over the map directly
        // would throw. For example, at position 5 the players at 4, 5 and 6 stay, while 3 and 7
        // are released, since each is a distance of 2.
        val iterator = playViews.entries.iterator()
        while (iterator.hasNext()) {
            val (idx, view) = iterator.next()
            if (abs(position - idx) >= 2) {
                view.release()
                iterator.remove()
            }
        }
    }
   /**
    * Tracks only when source matches one fixed value. The event name joins the outcome, the drama
    * id and index + 1, so index 0 ends the name in _1.
    */
   private fun reportSkipEvent(isSuc:Boolean,id:String,index:Int){
       if(source== StringDecoder.decode("", "")) {
           val name = if(isSuc){StringDecoder.decode("", "")} else StringDecoder.decode(
               "",
               ""
           )
           Analytics.getInstance().track("short_skip_"+name+"_"+id+"_"+(index+1), null, true)
       }
   }
    /**
     * A stored lastWatch replaces the requested index only when that index is 0 or below and the
     * drama exists in the database. Index 0 with lastWatch 7 starts at 7; index 3 starts at 3
     * whatever was watched last.
     */
    private fun loadDrama() {
        currentIndex = intent.getIntExtra(EXTRA_EPISODE_INDEX, 0)
        val dramaId = intent.getStringExtra(EXTRA_DRAMA_ID).orEmpty()
        val dbDrama = DramaDB.getInstance().dramaDao.findById(dramaId, App.lang)
        val startEpisode = if (currentIndex <= 0 && dbDrama != null) {
            dbDrama.lastWatch
        } else {
            currentIndex
        }
        pendingIndex = startEpisode
        AnalyticsEvents.trackEpisodeView(dramaId, startEpisode, source)
        // A cached episode list skips the network and binds straight away.
        if (dbDrama?.shortPlayEpisodeList?.isNotEmpty() == true) {
            reportSkipEvent(true,dramaId,currentIndex)
            dramaInfo = dbDrama
            binding.loading.hide()
            bindDrama(dbDrama, startEpisode)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val api = getDramaApi()
            val call = api.getDrama(dramaId)
            dramaInfo= executeCall(call)
            if (dramaInfo != null) {
                reportSkipEvent(true,dramaId,currentIndex)
                // lifecycleScope.launch runs on the main dispatcher by default, so the views are
                // touched off the IO thread. notifyDataSetChanged lets the adapter read its new
                // item count now that dramaInfo is set.
                lifecycleScope.launch {
                    binding.loading.hide()
                    bindDrama(dramaInfo!!, startEpisode)
                    episodeAdapter.notifyDataSetChanged()
                }
            }else{
                reportSkipEvent(false,dramaId,currentIndex)
            }
        }
    }

    /**
     * Selects the start page first, then fills the episode picker panel with the same drama.
     */
    private fun bindDrama(drama: DramaInfo, current: Int) {
        syncEpisode(current)
        DramaEpisodeBinder.bindDrama(binding.popLayout.episode, drama, episodeClickListener, tabClickListener)
    }

    private fun syncEpisode(current: Int) {
        selectEpisode(current)
    }

    /**
     * Sets unlockPending before anything else so that a later payment or account change can resume
     * the player. With enough coins, the episode unlocks at once when auto-next is both set and
     * enabled; otherwise a confirm panel appears. Both paths report to onUnlockResult. Without
     * enough coins, the subscription layout is tagged "id-position-source" (drama d1, position 4,
     * source home gives "d1-4-home") and the VIP pop is shown.
     */
    private fun handleLockedEpisode(drama: DramaInfo,position:Int) {
        unlockPending = true
        val account = Account
        val freePass = account.hasEnoughGoldCoin
        if (freePass) {
            // get throws on an out-of-range index. Both callers, selectEpisode and onItemClick,
            // check position against the list size first.
            val target: EpisodeInfo? = drama.shortPlayEpisodeList?.get(position)
            if (target == null) return
            if (AppPrefs.isAutoNextSet && AppPrefs.isAutoNext) {
                currentEpisode = target
                account.unlockEpisode(drama.id, target) { suc ->
                    onUnlockResult(suc)
                }
                return
            } else {
                currentEpisode = target
                SubscribeHelper.showEpisodePanel(binding.popLayout, drama, target) { suc ->
                    onUnlockResult(suc)
                }
                return
            }
        }
        val episodeNo = position
        AnalyticsEvents.trackDramaIndexSource(drama.id, episodeNo, source)
        binding.popLayout.pay.subLayout.root.tag = drama.id + "-" + position + "-" + source
        AppLog.log("set tag ${drama.id}-$position-$source")
        SubscribeHelper.showVipPop(binding.popLayout)
    }

    /**
     * Waits for the picker's hide animation to finish before moving. Only the scroll target is
     * clamped: a position outside the adapter range scrolls to page 0.
     */
    private val episodeClickListener = object : EpisodeClickListener {
        override fun onEpisodeSelected(episode: EpisodeInfo, pos: Int, locked: Boolean) {
            binding.popLayout.episode.root.hideWithAnimation {
                binding.popLayout.root.hide()
                val p = if(pos>=episodeAdapter.itemCount||pos<0){0} else pos
                layoutManager.scrollToPosition(p)
                selectEpisode(pos)
            }
        }
    }

    /**
     * Highlights the tapped tab and passes pos * 30 to showPage (tab 2 gives 60), then scrolls the
     * grid back to its top.
     */
    private val tabClickListener = object : SelectorAdapter.OnItemSelectListener {
        override fun onPositionSelected(pos: Int) {
            (binding.popLayout.episode.groupRecycler.adapter as? SelectorAdapter)?.setSelectedPosition(pos)
            (binding.popLayout.episode.episodeRecycler.adapter as? EpisodeGridAdapter)?.let {
                it.showPage(pos * 30)
                binding.popLayout.episode.episodeRecycler.scrollToPosition(0)
            }
        }
    }
    /**
     * Wraps to the first episode after the last. With 10 episodes and currentIndex 9, position
     * becomes 0.
     */
    private fun playNextEpisode() {
        val position = if(currentIndex+1>=episodeAdapter.itemCount){0} else currentIndex+1
        layoutManager.scrollToPosition(position)
        selectEpisode(position)
    }
    /**
     * Ignores callbacks about any other drama. Otherwise it toggles star between 1 and 0 in both
     * the database and the in-memory copy, then pushes the updated info to the current player.
     */
    override fun onFavorite(dramaInfo: DramaInfo) {
        if (dramaInfo.id != this.dramaInfo?.id) {
            return
        }
        if (dramaInfo.star == 1) {
            DramaDB.getInstance().dramaDao.unmarkFavorite(dramaInfo, App.lang)
            this.dramaInfo!!.star = 0
        } else {
            DramaDB.getInstance().dramaDao.markFavorite(dramaInfo, App.lang)
            this.dramaInfo!!.star = 1
        }
        currentPlayView?.setDramaInfo(this.dramaInfo!!)
    }

    override fun onPlaybackError(error: PlaybackException) {
    }

    /**
     * Opens the recharge layout and highlights curIndex in the episode picker.
     */
    override fun onEpisodeSelected(dramaInfo: DramaInfo, curIndex: Int) {
        SubscribeHelper.showRechargeLayout(binding.popLayout)
        DramaEpisodeBinder.selectEpisode(binding.popLayout.episode, curIndex)
    }

    override fun onPlaybackEnded() {
        AppLog.log(StringDecoder.decode("", ""))
        playNextEpisode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = PlayActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // source is read before initViews and loadDrama because adapter binding and analytics both
        // use it.
        source = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        initViews()
        loadDrama()
        // Any emission hides a visible pay panel. The player resumes only for a successful state
        // while an unlock is pending.
        lifecycleScope.launch { PaySdk.userState.collect {
            AppLog.log("PaySdk.subscriptionFlow.collect->"+it?.isSuccess())
            if (binding.popLayout.pay.root.visibility == View.VISIBLE) {
                binding.popLayout.pay.root.hideWithAnimation {
                    binding.popLayout.root.hide()
                }
            }
            if ( it!=null&&it.isSuccess()&&unlockPending) {
                unlockPending = false
                currentPlayView?.resumePlayer()
            }
        } }
        // Unlike the pay collector, any user emission resumes the player while an unlock is
        // pending, whatever its content.
        lifecycleScope.launch { Account.userFlow.collect { user ->
            if (binding.popLayout.pay.root.visibility == View.VISIBLE) {
                binding.popLayout.pay.root.hideWithAnimation {
                    binding.popLayout.root.hide()
                }
            }
            if (unlockPending) {
                unlockPending = false
                currentPlayView?.resumePlayer()
            }
        } }
        binding.naviHolder.applyHeightNavigation()
        binding.popLayout.naviHolder.applyPaddingNavigation()
    }

    /**
     * Drops the current references first, then releases every tracked player and empties the map.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentPlayView = null
        currentHolder = null
        playViews.values.forEach { it.release() }
        playViews.clear()
    }

    /**
     * Only replaces the stored intent; nothing in this class reloads the drama on a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Remember whether the current episode should continue when the screen returns.
        resumePlayback = currentPlayView?.isPlaying() == true || currentPlayView?.isPaused() == false
        playViews.values.forEach {
            it.pausePlayback()
            it.disablePageResuming()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page resuming is enabled again for every player before the current one is resumed.
        playViews.values.forEach { it.enablePageResuming() }
        if (resumePlayback) {
            resumePlayback = false
            currentPlayView?.resumePlayer()
        }
    }

    /**
     * Lazy, so the manager is built on first use inside initViews.
     */
    private val layoutManager by lazy { ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL) }
    private val episodeAdapter = EpisodeAdapter()
    /**
     * Replays the episode saved by handleLockedEpisode once it has been unlocked.
     */
    private fun updateCurrentEpisode() {
        val episode = currentEpisode
        if (episode != null) {
            currentPlayView?.replayEpisode(episode)
        }
    }

    private fun initViews() {
        binding.back.setOnClickListener { finish() }
        SubscribeHelper.bindClickListeners(binding.popLayout)
        layoutManager.setPageChangeListener(object : ViewPagerLayoutManager.PageChangeListener {
            // Suppose the app opens at episode 7 while page 0 is selected first. The scroll to 7
            // is posted so it runs after the current layout pass. When page 7 is then selected,
            // pendingIndex is already null and the else branch selects it.
            override fun onPageSelected(position: Int) {
                currentIndex=position
                if (pendingIndex != null) {
                    if(currentIndex == pendingIndex){
                        selectEpisode(position)
                        pendingIndex = null
                    }else {
                        binding.vertical.post {
                            layoutManager.scrollToPosition(pendingIndex!!)
                            pendingIndex = null
                        }
                    }
                } else {
                    selectEpisode(position)
                }
            }

            // Hides the picker panel. It reselects only when the index differs, so the current
            // episode is not restarted.
            override fun onPageChanged(position: Int, isNext: Boolean, isBottom: Boolean) {
                AppLog.log("onPageSelected:"+position+" current is:"+currentIndex)
                binding.popLayout.episode.root.hideWithAnimation {
                    binding.popLayout.root.hide()
                    if(currentIndex != position) {
                        selectEpisode(position)
                    }
                }
            }

            // Pauses only when the page leaving the screen is the current one.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (currentIndex == position) {
                    currentPlayView?.pausePlayback()
                }
            }
        })
        binding.vertical.layoutManager = layoutManager

        binding.vertical.adapter = episodeAdapter
    }

    /**
     * Returns early when the page has no laid-out view yet, which is why onPageSelected also calls
     * it later. The event listener moves from the old player to the new one, so only the current
     * player sends callbacks. A locked episode for a non-subscriber goes to the unlock flow
     * without starting playback. The player is registered in playViews on both paths.
     */
    private fun selectEpisode(position: Int) {
        AppLog.log("onSelect episode:"+position)
        unlockPending = false
        val view = binding.vertical.layoutManager?.findViewByPosition(position) ?: return
        // An unchecked cast; a holder of another type makes holder null and stops the method.
        val holder = binding.vertical.findContainingViewHolder(view) as? BindingViewHolder<FullPlayBinding>
        currentHolder = holder
        if (holder == null) return
        val itemBinding = holder.binding
        playViews.values.forEach { it.pausePlayback() }
        releaseDistantViews(position)
        currentPlayView?.setEventListener(null)
        itemBinding.player.setEventListener(this)
        currentPlayView = itemBinding.player
        val drama = dramaInfo
        if (drama != null) {
            itemBinding.player.setDramaInfo(drama)
            if (position < (drama.shortPlayEpisodeList?.size ?: 0)) {
                val entity = drama.shortPlayEpisodeList?.get(position)
                if (entity != null) {
                    if (!Account.isSubscribed() && entity.isLocked) {
                        handleLockedEpisode(drama,position)
                    } else {
                        itemBinding.player.restartPlayback()
                        itemBinding.player.showControls()
                    }
                }
            }
        }
        playViews[position] = itemBinding.player
        currentIndex=position
    }

    /**
     * On success it records the milestone and analytics, using episode 1 when no episode is set.
     * It then refetches the drama to get the new lock flags, saves the result and refreshes the
     * picker on the main thread. Meanwhile it hides the episode layout and replays the episode
     * without waiting for the fetch.
     */
    private fun onUnlockResult(suc: Boolean) {
        if (suc) {
            ToastHelper.showToastById(R.string.toast_unlock_success)
            dramaInfo?.let {
                val id = it.id
                val episodeNo = currentEpisode?.episode ?: 1
                MilestoneTracker.recordUnlock(id, episodeNo)
                AnalyticsEvents.trackEpisodeSource(id, episodeNo, source)
                lifecycleScope.launch {
                    val api = getDramaApi()
                    val result = executeCall(api.getDrama(it.id)) ?: return@launch
                    dramaInfo = result
                    DramaDB.getInstance().dramaDao.saveEpisodes(result, App.lang)
                    withContext(Dispatchers.Main) {
                        DramaEpisodeBinder.refreshEpisodes(binding.popLayout.episode, result)
                    }
                }
            }
            SubscribeHelper.hideEpisodeLayout(binding.popLayout)
            updateCurrentEpisode()
        } else {
            ToastHelper.showToastById(R.string.toast_unlock_fail)
        }
    }

    /**
     * Its item count is the episode list size, which is 0 until dramaInfo is loaded.
     */
    inner class EpisodeAdapter : RecyclerView.Adapter<BindingViewHolder<FullPlayBinding>>() {
        /**
         * Every bind prepares and plays its player straight away. A recycled player is removed
         * from its old key and stored under the new position.
         */
        override fun onBindViewHolder(holder: BindingViewHolder<FullPlayBinding>, position: Int) {
            val itemBinding = holder.binding
            val episode = getEpisode(position)
            itemBinding.player.mSource = source
            if (dramaInfo != null) {
                itemBinding.player.setDramaInfo(dramaInfo!!)
            }
            itemBinding.player.setEpisodeIndex(position)
            itemBinding.player.setUrl(episode?.url.orEmpty())
            itemBinding.player.setCover(dramaInfo?.coverImage.orEmpty())
            itemBinding.player.prepareAndPlay()
            playViews.values.remove(itemBinding.player)
            playViews[position] = itemBinding.player
            itemBinding.player.updateNextButton(false, binding.naviHolder.height)
            itemBinding.player.setOnClickListener { onItemClick(position, itemBinding, it) }
        }

        /**
         * While the pop layer is visible, a tap only dismisses it. Otherwise a locked episode for
         * a non-subscriber starts the unlock flow, and any other episode toggles play and pause.
         */
        private fun onItemClick(
            i: Int,
            itemBinding: FullPlayBinding,
            view: View
        ) {
            if (binding.popLayout.root.visibility == View.VISIBLE) {
                SubscribeHelper.hideBottomIfVisible(binding.popLayout)
            } else {
                if((dramaInfo!!.shortPlayEpisodeList?.size ?: 0)<=i)
                    return
                val targetEpisode = dramaInfo!!.shortPlayEpisodeList?.get(i)
                if (targetEpisode == null)
                    return
                if (!Account.isSubscribed() && targetEpisode.isLocked) {
                    handleLockedEpisode(dramaInfo!!, i)
                } else {
                    itemBinding.player.togglePlayPause()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<FullPlayBinding> {
            return BindingViewHolder(FullPlayBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int = dramaInfo?.shortPlayEpisodeList?.size ?: 0

        /**
         * Positions come from the range set by getItemCount, so get stays in bounds.
         */
        private fun getEpisode(position: Int): EpisodeInfo? {
            return dramaInfo?.shortPlayEpisodeList?.get(position)
        }
    }
}
