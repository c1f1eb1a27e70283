/*
 * Keeps sets in AppPrefs of distinct drama ids and "id-index" episode keys that were unlocked or
 * watched, plus a running watch-time total. After each update it compares the new count with a
 * fixed threshold list. Each check scans its list from largest to smallest and reports only the
 * highest threshold reached, through AnalyticsEvents.reportOnce, with names such as "unlock_sp_5"
 * or "watch_ep_10". Because sets ignore duplicates, recording the same drama or episode again does
 * not raise a count.
 */
package com.lansanix.shortplay.common

/**
 * 记录解锁、观看的剧集和观看时长，达到阈值时上报一次性埋点
 */
object MilestoneTracker {

    /**
     * Counts distinct dramas. Every threshold list must stay in ascending order, because each
     * check scans in reverse and stops at the first match.
     */
    val spUnlockThresholds = listOf(1,3, 5, 10, 20)
    fun recordUnlock(id: String,index:Int) {
        if (AppPrefs.unlockedDramaIds == null) {
            AppPrefs.unlockedDramaIds = LinkedHashSet()
        }
        // Copies into a mutable set, adds the id and assigns the copy back to AppPrefs. An id
        // already present leaves the size unchanged.
        AppPrefs.unlockedDramaIds = AppPrefs.unlockedDramaIds?.toMutableSet()?.apply { add(id) }
        // Runs on every call, so the current highest milestone name is passed again until the next
        // threshold is reached. For example, a 4th distinct drama gives size 4, which reaches 3
        // but not 5, so "unlock_sp_3" is sent.
        checkSpUnlock(AppPrefs.unlockedDramaIds?.size ?: 0)

        // unlockedEpisodeKeys:本质上也是用于记录解锁
        if (AppPrefs.unlockedEpisodeKeys == null) {
            AppPrefs.unlockedEpisodeKeys = LinkedHashSet()
        }
        // The key is id + "-" + index, for example "d7-3", so the same episode number in two
        // dramas counts twice.
        AppPrefs.unlockedEpisodeKeys = AppPrefs.unlockedEpisodeKeys?.toMutableSet()?.apply { add(id+"-"+index) }
        checkEpUnlock(AppPrefs.unlockedEpisodeKeys?.size ?: 0)
    }

    val spWatchThresholds = listOf(1,3, 5, 10, 20)
    fun recordWatch(id: String,index: Int) {
        if (AppPrefs.watchedDramaIds == null) {
            AppPrefs.watchedDramaIds = LinkedHashSet()
        }
        AppPrefs.watchedDramaIds = AppPrefs.watchedDramaIds?.toMutableSet()?.apply { add(id) }
        checkSpWatch(AppPrefs.watchedDramaIds?.size ?: 0)


        if (AppPrefs.watchedEpisodeKeys == null) {
            AppPrefs.watchedEpisodeKeys = LinkedHashSet()
        }
        AppPrefs.watchedEpisodeKeys = AppPrefs.watchedEpisodeKeys?.toMutableSet()?.apply { add(id+"-"+index) }
        checkEpWatch(AppPrefs.watchedEpisodeKeys?.size ?: 0)

    }

    val epWatchThresholds = listOf(1,5,10,15, 20)
    val epUnlockThresholds = listOf(1,5,10,15, 20)
    /**
     * These values are minutes. checkWatchTime multiplies them by 60*1000, so totalWatchTime is
     * compared as milliseconds; the largest is 120*60*1000 = 7,200,000.
     */
    val watchMinuteThresholds = listOf(1,5, 10,60,120)



    fun addWatchDuration(duration: Long) {
        // Adds to the stored cumulative total before checking, so milestones follow the sum of all
        // durations recorded, not the latest one.
        AppPrefs.totalWatchTime += duration
        checkWatchTime(AppPrefs.totalWatchTime)
    }
    fun checkWatchTime(duration: Long) {
        for (i in watchMinuteThresholds.indices.reversed()) {
            // For example, a total of 700,000 ms fails 120 and 60 but meets 10 (600,000), so
            // "watch_time_10" is reported and the loop stops.
            if (duration >= watchMinuteThresholds[i]*60*1000) {
                AnalyticsEvents.reportOnce("watch_time_"+watchMinuteThresholds[i])
                break
            }
        }
    }

    fun checkEpWatch(size: Int) {
        for (i in epWatchThresholds.indices.reversed()) {

            // A size of 0 meets no threshold, so nothing is reported.
            if (size >= epWatchThresholds[i] ) {
                AnalyticsEvents.reportOnce("watch_ep_"+epWatchThresholds[i])

                break
            }
        }
    }
    fun checkSpWatch(size: Int) {
        for (i in spWatchThresholds.indices.reversed()) {

            if (size >= spWatchThresholds[i]) {
                AnalyticsEvents.reportOnce("watch_sp_"+spWatchThresholds[i])

                break
            }
        }
    }

    fun checkEpUnlock(size: Int) {
        for (i in epUnlockThresholds.indices.reversed()) {
            // Counts distinct "id-index" unlock keys, using the 1, 5, 10, 15, 20 steps instead of
            // the drama-level list.
            if (size >= epUnlockThresholds[i]) {
                AnalyticsEvents.reportOnce("unlock_ep_"+epUnlockThresholds[i])

                break
            }
        }
    }
    fun checkSpUnlock(size: Int) {

        // 从大到小检查，找到已达到的最大阈值
        for (i in spUnlockThresholds.indices.reversed()) {
            if (size >= spUnlockThresholds[i]) {
                AnalyticsEvents.reportOnce("unlock_sp_"+spUnlockThresholds[i])

                break
            }
        }
    }
}
