/*
 * Shows dramas from the drama API as a vertically paged, full-screen list and plays the first
 * episode of whichever page is selected. ViewPagerLayoutManager reports page selection, change and
 * release, and these callbacks call playAt. playAt pauses every tracked PlayView, makes the
 * selected holder's player current, registers the fragment as its event listener and restarts it.
 * Players are kept in playViews by adapter position, and any that are two or more pages away are
 * released. On pause every player is paused; on resume only the current one restarts, and when an
 * episode ends the list moves to the next page, wrapping to the first.
 */
package com.lansanix.shortplay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ForYouFragmentBinding
import app.ui.binding.FullPlayBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.widget.PlayView
import com.lansanix.shortplay.ui.widget.ViewPagerLayoutManager
import app.list.adapter.BindingViewHolder
import app.list.adapter.EpisodeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.absoluteValue

/**
 * For You fragment
 * Displays video dramas with vertical ViewPager scrolling
 */
class ForYouFragment : Fragment(), PlayView.EventListener {
    private var binding: ForYouFragmentBinding? = null
    /**
     * Set in onPause and used at most once in the next onResume.
     */
    private var resumeOnResume = false
    private var currentPlayView: PlayView? = null
    private var currentHolder: BindingViewHolder<FullPlayBinding>? = null
    /**
     * Lazy because requireActivity() needs an attached fragment; it is first used in
     * onViewCreated.
     */
    private val mViewPagerLayoutManager by lazy {
        ViewPagerLayoutManager(requireActivity(), RecyclerView.VERTICAL)
    }
    private val dramas = ArrayList<DramaInfo>()
    /**
     * Starts at NO_POSITION, which is -1, so the first real page always differs from it.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    /**
     * Players by adapter position. With current position 5, entries at 3 and 7 are released while
     * 4 and 6 stay.
     */
    private val playViews = mutableMapOf<Int, PlayView>()
    private var currentDrama: DramaInfo? = null
    private val adapter = DramaAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ForYouFragmentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    /**
     * Players are released and the map is cleared before the binding is dropped, so no tracked
     * PlayView outlives its view hierarchy.
     */
    override fun onDestroyView() {
        currentPlayView = null
        currentHolder = null
        playViews.forEach {
            it.value.release()
        }
        playViews.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Is false when there is no current player, because both comparisons then see null.
        resumeOnResume = currentPlayView?.isPlaying() == true || currentPlayView?.isPaused() == false
        // Every tracked player is paused and blocked from resuming itself while the fragment is in
        // the background, not only the current one.
        playViews.forEach {
            it.value.pausePlayback()
            it.value.disablePageResuming()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.instance.trackTabShow(StringDecoder.decode("",""))
        playViews.forEach {
            it.value.enablePageResuming()
        }
        // The flag is cleared before resuming, so a later onResume without a playing player does
        // nothing.
        if (resumeOnResume) {
            resumeOnResume = false
            currentPlayView?.resumePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up ViewPager layout manager for vertical scrolling
        var pendingPosition: Int? = 1
        mViewPagerLayoutManager.setPageChangeListener(object : ViewPagerLayoutManager.PageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                pendingPosition?.let {
                    if (currentPosition == it - 1) {
                        playAt(position)
                        pendingPosition = null
                    } else {
                        // Posted so the scroll runs after the current layout pass; the lambda
                        // reads pendingPosition before clearing it.
                        binding?.vertical?.post {
                            mViewPagerLayoutManager.scrollToPosition(pendingPosition!!)
                            pendingPosition = null
                        }
                    }
                } ?: run {
                    playAt(position)
                }
            }

            override fun onPageChanged(position: Int, isNext: Boolean, isBottom: Boolean) {
                // Stops a page that was already selected or played from being restarted when it is
                // also reported as changed.
                if (currentPosition == position) {
                    return
                }
                playAt(position)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Only pauses here; releasing is left to releaseDistantPlayers on the next playAt.
                if (currentPosition == position) {
                    currentPlayView?.pausePlayback()
                }
            }
        })
        binding?.let {
            // Pull-to-refresh reloads the whole list, and loadAllDramas clears the refreshing
            // indicator when it finishes.
            it.swipe.setOnRefreshListener {
                loadAllDramas()
            }
            it.vertical.layoutManager = mViewPagerLayoutManager
            it.vertical.adapter = adapter
            it.loading.show()
        }
        loadAllDramas()
    }

    /**
     * Fetches up to 100 dramas on the IO dispatcher and then moves to Main for every view and list
     * change. The view may be gone by then, so each binding access is null-safe.
     */
    private fun loadAllDramas() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = executeCall(getDramaApi().getAllDramas(100))
            withContext(Dispatchers.Main) {
                binding?.loading?.hide()
                binding?.swipe?.isRefreshing = false
                // A null or empty result shows the retry view and leaves the current dramas and
                // adapter as they were.
                if (list.isNullOrEmpty()) {
                    // No videos found, show placeholder
                    showRetry()
                } else {
                    binding?.swipe?.show()
                    binding?.retry?.root?.hide()
                    dramas.clear()
                    dramas.addAll(list)
                    // The whole list is replaced, so the adapter is notified that everything
                    // changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun playAt(position: Int) {
        // Returns without doing anything if there is no layout manager or the page at position is
        // not laid out.
        val view = (binding?.vertical?.layoutManager?: return)
            .findViewByPosition(position) ?: return
        AppLog.log("onSelected:" + position)
        val holder =
            binding?.vertical?.getChildViewHolder(view) as? BindingViewHolder<FullPlayBinding>
        currentHolder = holder
        holder?.binding?.let { bindingEx ->

            playViews.forEach {
                // Pausing every player first means only the newly selected page makes sound.
                it.value.pausePlayback()
            }
            playViews.values.remove(bindingEx.player)
            releaseDistantPlayers(position)
            // Detaching the old player's listener means only the current player reports playback
            // end to this fragment.
            currentPlayView?.setEventListener(null)
            bindingEx.player.setEventListener(this)
            currentPlayView = bindingEx.player
            // Stores the current player under its position so the distance check on later calls
            // can find it.
            playViews[position] = bindingEx.player
            bindingEx.player.restartPlayback()
            bindingEx.player.showControls()
            currentPosition = position
        }
    }

    private fun releaseDistantPlayers(position: Int) {
        val iterator = playViews.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val playerPosition = next.key
            // Distance is absolute, so pages on either side are treated the same. For example,
            // position 2 and playerPosition 4 gives 2, which is released.
            if ((position - playerPosition).absoluteValue >= 2) {
                next.value.release()
                iterator.remove()
            }
        }
    }

    private fun showRetry() {
        binding?.let {
            it.swipe.hide()
            it.retry.root.show()
            // Shows the loading view again before reloading; a failure comes back here through
            // showRetry.
            it.retry.retryBtn.setOnClickListener {
                binding?.loading?.show()
                loadAllDramas()
            }
        }

    }

    override fun onEpisodeSelected(dramaInfo: DramaInfo, curIndex: Int) {
    }

    override fun onFavorite(drama: DramaInfo) {
    }

    override fun onPlaybackEnded() {
        AppLog.log(StringDecoder.decode("",""))
        // Automatic advance to the next drama when the current episode finishes.
        playNext()
    }

    override fun onPlaybackError(error: PlaybackException) {
    }

    override fun onPlayStateChanged(event: Int, value: Int) {
    }

    private fun playNext() {
        // Wraps around: with 5 items and currentPosition 4, next is 5, which is not below 5, so it
        // becomes 0.
        val nextPos = (currentPosition + 1).let {
            //循环播放
            if (it >= adapter.itemCount) 0 else it
        }
        mViewPagerLayoutManager.scrollToPosition(nextPos)
        playAt(nextPos)
    }

    private val episodeListener = object : EpisodeClickListener {
        override fun onEpisodeSelected(
            episode: EpisodeInfo,
            index: Int,
            locked: Boolean
        ) {
            // Opens PlayActivity for currentDrama's id at the tapped episode's index.
            PlayActivity.start(requireActivity(), currentDrama?.id?:"", index)
        }
    }

    /**
     * Each page shows one drama. On bind the player gets the first episode URL and the cover and
     * is prepared before it is selected; tapping the player toggles play and pause.
     */
    inner class DramaAdapter : RecyclerView.Adapter<BindingViewHolder<FullPlayBinding>>() {
        override fun onBindViewHolder(holder: BindingViewHolder<FullPlayBinding>, position: Int) {
            val bindingEx = holder.binding
            val data = dramas[position]
            bindingEx.player.mSource = StringDecoder.decode("","")
            bindingEx.player.setUrl(data.firstShortPlayEpisode?.url ?: "")
            bindingEx.player.setCover(data.coverImage ?: "")
            bindingEx.player.setDramaInfo(data)

            bindingEx.player.prepare(true)
            bindingEx.player.setOnClickListener {
                bindingEx.player.togglePlayPause()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<FullPlayBinding> {
            // Uses the fragment's layoutInflater and does not attach to parent; RecyclerView adds
            // the view itself.
            val binding = FullPlayBinding.inflate(layoutInflater, parent, false)
            return BindingViewHolder<FullPlayBinding>(binding)
        }

        override fun getItemCount(): Int {
            return dramas.size
        }
    }
}
