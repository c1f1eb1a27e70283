/*
 * Shows a two-column grid of up to four recommended dramas and counts down to auto-playing the
 * first one. loadRecommend fetches on the IO dispatcher, then fills the list on the main thread
 * and stores its first entry in pendingDrama. countdownTask, posted on countdownText, ticks once a
 * second until playDrama opens the player and closes this screen. onStop cancels the queued tick
 * and onStart reposts it, so the countdown pauses while the screen is hidden.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AppLog.Logger
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.pro.StringDecoder
import app.list.adapter.DramaAdapter
import databinding.ActivityContinueWatchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContinueWatchActivity : BaseActivity() {

    private lateinit var binding: ActivityContinueWatchBinding
    private var adapter: DramaAdapter? = null
    private var dramaId = ""
    /**
     * Defaults to true when the extra is absent, and picks which state string is shown.
     */
    private var isEnd = true
    private var countdown = 5

    private var pendingDrama: DramaInfo? = null

    /**
     * A single shared Runnable, so removeCallbacks can cancel whichever tick is queued.
     */
    private val countdownTask = Runnable { onCountdownTick() }
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityContinueWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dramaId = intent.getStringExtra(EXTRA_DRAMA_ID) ?: ""
        isEnd = intent.getBooleanExtra(EXTRA_IS_END, true)
        binding.backButton.setOnClickListener { finish() }
        binding.stateText.text = getString(
            if (isEnd) R.string.drama_state_end
            else R.string.drama_state_tbc
        )
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        adapter = DramaAdapter(false, false, StringDecoder.decode("", "")) { drama ->
            binding.countdownText.removeCallbacks(countdownTask)
            playDrama(drama)
        }
        binding.recyclerView.adapter = adapter
        loadRecommend()
    }

    override fun onStart() {
        super.onStart()
        // Before the load finishes pendingDrama is null, so nothing is posted.
        if (pendingDrama != null) binding.countdownText.postDelayed(countdownTask, 1000)
    }

    override fun onStop() {
        super.onStop()
        binding.countdownText.removeCallbacks(countdownTask)
    }

    private fun playDrama(drama: DramaInfo) {
        // The player is started after finish; the Activity can still start another Activity during
        // this call.
        finish()
        PlayActivity.start(this@ContinueWatchActivity, drama.id, drama.lastWatch, StringDecoder.decode("", ""))

    }

    private fun onCountdownTick() {
        // Zero triggers playback instead of another tick, so "0" stays visible for one second.
        if (countdown <= 0) {
            // countdown 到 0，播放推荐第一项
            pendingDrama?.let { playDrama(it) }
            return
        }
        tickCountdown()
    }

    private fun tickCountdown() {
        countdown--
        updateCountdownText()
        // Removing before posting keeps at most one tick queued, even when onStart already posted
        // one.
        binding.countdownText.removeCallbacks(countdownTask)
        binding.countdownText.postDelayed(countdownTask, 1000)
    }

    private fun restartCountdown() {
        // Set to 6 because tickCountdown decrements first: the text shows 5, 4 … 0, and playback
        // starts about 6 seconds after the list appears.
        countdown = 6
        tickCountdown()
    }

    private fun updateCountdownText() {
        binding.countdownText.text =
            getString(R.string.continue_watch_next_drama) +
                    getString(R.string.continue_watch_count_down, countdown)
    }


    private fun loadRecommend() {
        binding.progressBar.show()
        Logger.d(StringDecoder.decode("", ""))
        lifecycleScope.launch(Dispatchers.IO) {
            val response = getDramaApi().getAllDramas(5).executeCall()
            // Inherits lifecycleScope's main dispatcher, so the views are updated on the main
            // thread.
            lifecycleScope.launch {
                binding.progressBar.hide()
                if (response != null) {
                    //过滤dramaId
                    Logger.d("filter randomlist:$dramaId")
                    // With one or no results, nothing is shown and no countdown starts.
                    if(response.size > 1) {
                        // Drops the drama just watched, then keeps at most four; for example, six
                        // results with one match give four.
                        val rs = response.filter { it.id!=dramaId }
                        val rs1 = if(rs.size > 4) {
                            rs.subList(0,4)
                        }else rs
                        adapter?.submitList(rs1)

                        pendingDrama = rs1[0]
                        restartCountdown()
                    }

                }
            }
        }
    }

    companion object Launcher {
        val EXTRA_IS_END = StringDecoder.decode("", "")
        val EXTRA_DRAMA_ID = StringDecoder.decode("", "")
        fun start(context: Context, id: String, isEnd: Boolean) {
            val intent = Intent(context, ContinueWatchActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), isEnd)
            intent.putExtra(StringDecoder.decode("", ""), id)
            // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is needed.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
