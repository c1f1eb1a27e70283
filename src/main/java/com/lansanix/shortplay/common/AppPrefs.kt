/*
 * Keeps the app's language, auto-next choice, watched and unlocked drama and episode records, and
 * total watch time as properties whose reads and writes go through KV delegates, each keyed by a
 * string from StringDecoder.a.
 */
package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

object AppPrefs {
    val instance: AppPrefs get() = this
    var language by KV.stringProperty(StringDecoder.a("", ""))
    var isAutoNextSet by KV.boolProperty(StringDecoder.a("", ""))
    var isAutoNext by KV.boolProperty(StringDecoder.a("", ""))
    var watchedDramaIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var watchedEpisodeKeys by KV.stringSetProperty(StringDecoder.a("", ""))
    var unlockedDramaIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var unlockedEpisodeKeys by KV.stringSetProperty(StringDecoder.a("", ""))
    var totalWatchTime by KV.longProperty(StringDecoder.a("", ""))
}
