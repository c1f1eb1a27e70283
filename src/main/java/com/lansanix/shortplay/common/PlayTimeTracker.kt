/*
 * Measures how long each episode URL plays and reports the time to analytics and MilestoneTracker.
 * A shared instance tracks one URL at a time. startTracking switches URLs and closes the previous
 * one, pause and resume add play segments into elapsedMillis, and endTracking reports the total
 * and clears the URL. For example, resuming at 1000 ms, pausing at 4500, resuming at 10000 and
 * ending at 10400 gives 3900 ms.
 */
package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

class PlayTimeTracker {
    var elapsedMillis:Long = 0
    var timing :Boolean = false
    var currentUrl :String? = null
    var dramaId :String = ""
    var episodeIndex :Int = 0
    var segmentStart = 0L

    companion object {
        private var instance: PlayTimeTracker? = null
        @JvmStatic fun getInstance(): PlayTimeTracker {
            return ensureInstance()!!
        }
        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun ensureInstance(): PlayTimeTracker?{
            if (instance == null) instance = PlayTimeTracker()
            return instance
        }
    }

    /**
     * Only pauses, keeping the elapsed time and the URL, so a later startTracking with the same
     * URL keeps adding to the total.
     */
    fun stopIfPlaying(url: String) {
        if (url == currentUrl) {
            pauseTiming()
        }
    }

    fun startTracking(url: String, dramaId: String, episodedIndex: Int) {
        // The same URL only resumes. A new URL reports the previous one and starts from zero.
        if (url != currentUrl) {
            currentUrl?.let { endTracking(it) }
            currentUrl = url
            this.dramaId = dramaId
            this.episodeIndex = episodedIndex
            elapsedMillis = 0
            timing = true
            AnalyticsEvents.trackEpisode(dramaId, episodedIndex)
            MilestoneTracker.recordWatch(this.dramaId, this.episodeIndex)
        }
        resumeTiming()
    }

    fun endTracking(url: String) {
        if (url==currentUrl) {
            pauseTiming()
            // Plays of one second or less are logged but not reported.
            if (elapsedMillis > 1000L) {
                AppLog.write(StringDecoder.a("", ""), "==>endTiming and report:${elapsedMillis} for ${dramaId} ${episodeIndex}")
                AnalyticsEvents.trackDuration(dramaId, episodeIndex, elapsedMillis)
                MilestoneTracker.addWatchDuration(elapsedMillis)
            } else {
                AppLog.write(StringDecoder.a("", ""), "==>quit report:${elapsedMillis} for ${dramaId} ${episodeIndex}")
            }
            elapsedMillis = 0L
            currentUrl = null
        }
    }

    fun resumeTiming() {
        AppLog.write(StringDecoder.a("", ""), StringDecoder.a("", ""))
        // Folding in the running segment first keeps a repeated resume from dropping time already
        // played.
        if (timing && segmentStart > 0L) {
            elapsedMillis += System.currentTimeMillis() - segmentStart
        }
        segmentStart = System.currentTimeMillis()
        timing = true
    }

    fun pauseTiming() {
        if (segmentStart > 0L && timing) {
            elapsedMillis += System.currentTimeMillis() - segmentStart
            AppLog.write(StringDecoder.a("", ""), "==>stopTiming:${elapsedMillis} for ${dramaId} ${episodeIndex}")
        }
        timing = false
        segmentStart = 0L
    }
}
