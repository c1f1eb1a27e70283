/*
 * A ConstraintLayout widget that owns one ExoPlayer shown in a PlayerView, with an overlay for the
 * drama title, episode label, progress seekbar and share, favorite and episode actions. Callers
 * set the url, cover, drama info and episode index, then call prepare or prepareAndPlay.
 * startPlayback loads the media and sets prepared, which keeps the loading state until
 * onRenderedFirstFrame clears it. The flags prepared, buffering and paused decide what
 * updateControls shows and whether PlayTimeTracker starts or stops timing the url. Progress is
 * polled every 200 ms by a runnable posted on the root view, and player events go out through
 * EventListener.
 */
package com.lansanix.shortplay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ui.binding.VideoPlayerBinding
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.LinkHelper
import com.lansanix.shortplay.common.PlayTimeTracker
import com.lansanix.shortplay.common.formatStarCount
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.loadBlur
import com.lansanix.shortplay.common.loadImage
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.db.DramaDB
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity

/** 播放器组件：负责封装 ExoPlayer 与控件更新 */
class PlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), Player.Listener {
    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    /**
     * In this class onPlayStateChanged is called with state 0 after the first frame, 1 on
     * buffering and 2 on ready, and progress is always 0.
     */
    interface EventListener {
        fun onPlayStateChanged(state: Int, progress: Int)
        fun onPlaybackError(error: PlaybackException)
        fun onPlaybackEnded()
        fun onFavorite(info: DramaInfo)
        fun onEpisodeSelected(drama: DramaInfo, curIndex: Int)
    }

    private val binding: VideoPlayerBinding
    private val playerView: PlayerView
    private var eventListener: EventListener? = null
    private var url: String? = null
    private var cover: String? = ""
    /** 已调用 prepare，等待首帧渲染 */
    private var prepared: Boolean = false
    private var buffering = false
    private var paused = false
    private var finished: Boolean = false
    /**
     * Starts at -1 so the first real player state always counts as a change; release resets it to
     * STATE_IDLE.
     */
    private var lastPlaybackState = -1
    private var dramaInfo: DramaInfo? = null
    /**
     * Passed to every analytics call and compared in updateControls to decide whether the
     * drama-only event is sent.
     */
    var mSource = ""
    private var episodeIndex = 0
    /**
     * Gates the watch record written in onRenderedFirstFrame; init turns it on.
     */
    private var resumeEnabled = true
    private var playRecord: PlayTimeTracker = PlayTimeTracker.getInstance()
    private var lastPosition = 0L
    private var released = false
    /**
     * Reading this getter also stores the value in lastPosition; it is 0 when no player is
     * attached.
     */
    private val currentPosition: Long
        get() = (playerView.player?.currentPosition ?: 0L).also { lastPosition = it }
    /**
     * ExoPlayer reports a negative value while the duration is unknown, which updateProgressBar
     * ignores.
     */
    private val duration: Long get() = playerView.player?.duration ?: 0L
    private var progressScheduled = false
    /**
     * One shared instance is used by post and postDelayed, so a single removeCallbacks cancels
     * whichever run is pending.
     */
    private val progressRunnable = Runnable { tickProgress() }

    init {
        inflate(context, R.layout.layout_video_view_play, this)
        binding = VideoPlayerBinding.bind(this)
        playerView = binding.playerView
        // The seekbar works in milliseconds because updateProgressBar sets its max to the
        // duration.
        binding.floatMask.progressSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeks only when the drag ends, not on each progress change, so dragging does not
            // stream seeks to the player.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { seekTo(it.progress.toLong()) }
            }
        })
        // Does nothing until setDramaInfo has stored a drama.
        binding.floatMask.btnEpisode.setOnClickListener { v ->
            dramaInfo?.let { info ->
                AnalyticsEvents.trackDrama(info.id)
                PlayActivity.start(v.context, info.id, 1, StringDecoder.decode("", ""))
            }
        }

        binding.floatMask.actionShare.setOnClickListener { v ->
            dramaInfo?.let { info ->
                AnalyticsEvents.trackClick(StringDecoder.decode("", ""), info.id, episodeIndex, mSource, null)
                LinkHelper.shareDrama(v.context, info.id, episodeIndex)
            }
        }
        setPageResuming(true)
    }

    /**
     * Safe to call repeatedly, because a player is built only when none is attached. Registering
     * this view as listener routes the override callbacks below; release removes it.
     */
    fun initPlayer() {
        if (playerView.player == null) {
            AppLog.write(TAG, "init player $episodeIndex==>$this")
            val exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer.addListener(this)
            playerView.player = exoPlayer
        }
    }

    fun disablePageResuming() {
        setPageResuming(false)
    }

    fun enablePageResuming() {
        setPageResuming(true)
    }

    /**
     * paused is set only when a player exists, but the controls are refreshed either way.
     */
    fun pausePlayback() {
        playerView.player?.let { exoPlayer ->
            paused = true
            exoPlayer.pause()
            stopProgressUpdate()
        }
        updateControls()
    }

    fun stopProgressUpdate() {
        if (!progressScheduled) {
            return
        }
        binding.root.removeCallbacks(progressRunnable)
        progressScheduled = false
    }

    /**
     * A stall while playWhenReady is set still counts as playing, so the progress loop keeps
     * running and togglePlayPause pauses rather than resumes.
     */
    fun isPlaying(): Boolean {
        val player = playerView.player ?: return false
        val state = player.playbackState
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING) && player.playWhenReady
    }

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Clearing prepared ends the loading phase. From here on, onPlaybackStateChanged handles state
     * changes and updateControls can leave the loading branch.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        if (prepared) {
            prepared = false
        }
        paused = false
        eventListener?.onPlayStateChanged(0, 0)
        updateControls()
        postProgressUpdate()
        dramaInfo?.takeIf { resumeEnabled }?.let {
            DramaDB.getInstance().dramaDao.recordWatch(it, App.lang, episodeIndex)
        }
    }

    /**
     * Reschedules itself every 200 ms only while isPlaying holds; otherwise the loop stops until
     * the next postProgressUpdate.
     */
    private fun tickProgress() {
        updateProgressBar(currentPosition, duration)
        if (isPlaying()) {
            scheduleProgressUpdate()
        } else {
            progressScheduled = false
        }
    }

    /**
     * Resumes only when the episode carries the same url that is already loaded. Any other url is
     * ignored, so the caller must setUrl and prepare for a new one.
     */
    fun replayEpisode(episode: EpisodeInfo) {
        if (episode.url == url && !url.isNullOrEmpty()) {
            playerView.player?.let {
                it.play()
                paused = false
                updateControls()
                postProgressUpdate()
            }
        }
    }

    fun scheduleProgressUpdate() {
        binding.root.postDelayed(progressRunnable, 200L)
    }

    fun prepareAndPlay() {
        initPlayer()
        startPlayback()
    }

    /**
     * With startNow false, the player is built but no media is loaded.
     */
    fun prepare(startNow: Boolean) {
        if (startNow) prepareAndPlay() else initPlayer()
    }

    /**
     * The episode label uses the current episodeIndex, so index 0 shows episode 1. The star
     * listener reads the field at click time, while the list listener keeps the passed object.
     */
    fun setDramaInfo(dramaInfo: DramaInfo) {
        binding.floatMask.apply {
            name.text = dramaInfo.name
            desc.text = dramaInfo.description
            currentEpisode.text = context.getString(R.string.episode_index, episodeIndex + 1)
            actionStar.text = formatStarCount(this@PlayView.dramaInfo?.id ?: "")
            actionStar.isSelected = dramaInfo.star == 1
            actionStar.setOnClickListener {
                this@PlayView.dramaInfo?.let { info ->
                    AnalyticsEvents.trackClick(StringDecoder.decode("", ""), info.id, episodeIndex, mSource, actionStar.isSelected)
                    eventListener?.onFavorite(info)
                }

            }
            actionList.setOnClickListener {
                AnalyticsEvents.trackClick(StringDecoder.decode("", ""), dramaInfo.id, episodeIndex, mSource, null)
                eventListener?.onEpisodeSelected(dramaInfo, episodeIndex)
            }
        }
        this.dramaInfo = dramaInfo
    }

    /**
     * Loads and prepares the current url but calls no play(). The prepared flag set here stays
     * true until the first frame is rendered.
     */
    fun startPlayback() {
        playerView.player?.apply {
            setMediaItem(MediaItem.fromUri(url ?: ""))
            prepare()
            prepared = true
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * The labels refresh only when a drama with an episode list is set. The episode description
     * falls back to the drama description.
     */
    fun setEpisodeIndex(episodeIndex: Int) {
        this.episodeIndex = episodeIndex
        dramaInfo?.shortPlayEpisodeList?.get(episodeIndex)?.let {
            binding.floatMask.desc.text = it.description ?: dramaInfo?.description ?: ""
            binding.floatMask.currentEpisode.text = context.getString(R.string.episode_index, this.episodeIndex + 1)
        }
    }

    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    /**
     * The cover stays visible only when the player is neither playing nor paused, for example
     * before the first frame.
     */
    fun setCover(url: String) {
        this.cover = url
        binding.blur.loadBlur(this.cover)
        binding.cover.loadImage(this.cover)
        if (isPlaying()) {
            binding.cover.hide()
        } else if (paused) {
            binding.cover.hide()
        } else {
            binding.cover.show()
        }
    }

    /**
     * max changes only for a known duration; for example, 90000 ms gives max 90000, and progress
     * 45000 sits at the midpoint.
     */
    fun updateProgressBar(currentPosition: Long, duration: Long) {
        if (duration > 0) {
            binding.floatMask.progressSeekbar.max = duration.toInt()
        }
        binding.floatMask.progressSeekbar.progress =
            currentPosition.toInt()
    }

    /**
     * Rebuilds the media item from the current url and starts it from the beginning.
     */
    fun restartPlayback() {
        prepareAndPlay()
        playerView.player?.play()
        updateControls()
        postProgressUpdate()
    }

    /**
     * The released flag stops a pending hideControls from touching the overlay after teardown. A
     * later initPlayer builds a fresh player.
     */
    fun release() {
        released = true
        playerView.player?.apply {
            AppLog.write(TAG, "release player $episodeIndex==>${this@PlayView}")
            removeListener(this@PlayView)
            release()
            playerView.player = null
        }
        url?.let { playRecord.endTracking(it) }
        stopProgressUpdate()
        prepared = false
        buffering = false
        lastPlaybackState = Player.STATE_IDLE
        finished = false
    }

    /**
     * Showing the overlay here also schedules it to hide again after 5 seconds.
     */
    fun togglePlayPause() {
        if (isPlaying()) {
            pausePlayback()
        } else {
            resumePlayer()
        }
        if (binding.floatMask.root.visibility != VISIBLE) {
            showControls()
        }
    }

    fun resumePlayer() {
        playerView.player?.let {
            it.play()
            paused = false
            postProgressUpdate()
            updateControls()
        }
    }

    /**
     * Runs one tick on the next pass of the main loop; the tick then decides whether to keep
     * polling.
     */
    fun postProgressUpdate() {
        binding.root.post(progressRunnable)
    }

    /** 跳转到指定位置并继续播放 */
    fun seekTo(pos: Long) {
        // pos is in milliseconds, the same unit as the seekbar progress.
        playerView.player?.seekTo(pos)
        playerView.player?.play()
    }

    /** 播放状态变化统一更新播放/暂停按钮 */
    fun updateControls() {
        // Loading branch: prepared or buffering shows the spinner, with the cover shown only while
        // prepared. Otherwise, a paused player shows the pause icon and a playing one starts time
        // tracking.
        if (!prepared && !buffering) {
            if (paused) {
                binding.loading.visibility = View.INVISIBLE
                binding.pause.show()
                binding.cover.hide()
                url?.let { playRecord.stopIfPlaying(it) }
            } else {
                binding.loading.visibility = View.INVISIBLE
                binding.pause.visibility = View.INVISIBLE
                binding.cover.hide()
                url?.let {
                    // Runs each time the controls refresh in the playing state, for example after
                    // every resume.
                    playRecord.startTracking(it, dramaInfo?.id ?: "", episodeIndex)
                    AppLog.log("report start Play from $mSource")
                    if (mSource == StringDecoder.decode("", "")) {
                        AnalyticsEvents.trackDramaOnly(dramaInfo?.id ?: "")
                    }
                }
            }
        } else {
            binding.loading.show()
            binding.pause.visibility = View.INVISIBLE
            if (prepared) {
                binding.cover.show()
            } else {
                binding.cover.hide()
            }
            url?.let { playRecord.stopIfPlaying(it) }
        }
    }

    /**
     * show true swaps the action group for the next-episode button. padding is applied to the
     * navigation spacer only when show is false.
     */
    fun updateNextButton(show: Boolean, padding: Int = 0) {
        if (show) {
            binding.floatMask.btnEpisode.show()
            binding.floatMask.actionGroup.hide()
        } else {
            binding.floatMask.btnEpisode.hide()
            binding.floatMask.actionGroup.show()
            (binding.floatMask.naviHolder.layoutParams as LayoutParams).height = padding
            binding.floatMask.naviHolder.requestLayout()
        }
    }

    fun showControls() {
        binding.floatMask.root.show()
        // Each call posts its own delayed hide.
        binding.floatMask.root.postDelayed({ hideControls() }, 5000)
    }

    private fun hideControls() {
        if (!released) {
            binding.floatMask.root.hide()
        }
    }

    /** 设置是否开启进度存储 */
    fun setPageResuming(enable: Boolean) {
        resumeEnabled = enable
    }

    // Player.Listener
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (prepared) {
            return
        }
        // A repeated state sends no event but still refreshes the controls and progress.
        if (lastPlaybackState != playbackState) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    eventListener?.onPlayStateChanged(1, 0)
                    buffering = true
                }

                Player.STATE_READY -> {
                    eventListener?.onPlayStateChanged(2, 0)
                    buffering = false
                }

                // Ending closes the time tracking for this url before the listener can move on to
                // another episode.
                Player.STATE_ENDED -> {
                    url?.let { playRecord.endTracking(it) }
                    AnalyticsEvents.trackEpisodeShow(dramaInfo?.id ?: "", episodeIndex)
                    eventListener?.onPlaybackEnded()
                }
            }
        }
        lastPlaybackState = playbackState
        updateControls()
        postProgressUpdate()
    }

    /**
     * Only forwards the error; no flag or tracking state is reset here.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        eventListener?.onPlaybackError(error)
    }
}
